/*
 * Pauses updates for two seconds: sets ignoreUpdates, posts false to pendingFlag, waits 2000 ms,
 * then posts true and clears ignoreUpdates.
 */
package app.route

import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class DelayedFlagCoroutine(private val viewModel : MapViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.ignoreUpdates = true
        viewModel.pendingFlag.postValue(false)
        delay(2000L)
        viewModel.pendingFlag.postValue(true)
        viewModel.ignoreUpdates = false
    }
}
