/*
 * Posts false to busy, waits one second, then posts true. A wrapper class lets Java launch this.
 */
package app.route

import kotlinx.coroutines.delay

internal suspend fun MapViewModel.toggleBusyFlag() {
    busy.postValue(false)
    // With this gap, observers receive false and then true as separate updates.
    delay(1000)
    busy.postValue(true)
}

/** The launchable form of toggleBusyFlag (MapsActivityCallback 4 creates it from Java). */
internal class ToggleBusyFlag(
    private val viewModel: MapViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.toggleBusyFlag()
    }
}
