/*
 * Wraps a single repository call as a suspend function of CoroutineScope, usable as a coroutine
 * body; invoke passes fromId and toId to updateRouteStatistics.
 */
package app.route

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class MergePointCoroutine(private val viewModel : MapViewModel, val fromId : Long, val toId : Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both are point ids: fromId's statistics are merged into toId, then fromId is deleted.
        viewModel.repository.updateRouteStatistics(fromId, toId)
    }
}
