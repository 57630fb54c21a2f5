/*
 * refreshRoute passes its id and three nullable values straight to loadPhotosForDate.
 * RouteRefreshJob wraps that call as a suspend (CoroutineScope) -> Unit function, so it can be
 * handed to a coroutine builder as a block.
 */
package app.route

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun MapViewModel.refreshRoute(id: Long, startDate: Int?, endDate: Int?, sort: Int?) {
        loadPhotosForDate(id,startDate, endDate, sort)
    }

/** Java launch form of [refreshRoute] (RouteListActionHandler, RouteDateSetListener). */
class RouteRefreshJob(
    private val viewModel: MapViewModel,
    private val id: Long,
    private val year: Int?,
    private val month: Int?,
    private val day: Int?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // year, month and day go, in that order, into the startDate, endDate and sort parameters.
        // The completion argument is ignored.
        viewModel.refreshRoute(id, year, month, day)
    }
}
