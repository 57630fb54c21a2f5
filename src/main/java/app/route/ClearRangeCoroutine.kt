package app.route

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ClearRangeCoroutine(private val viewModel : MapViewModel, val startId : Long, val endId : Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both bounds are record ids, passed to clearRange as given.
        viewModel.repository.updateRouteStatistics(startId, endId)
    }
}
