/*
 * Writes the current route's timestamp and start time into the route row identified by the view
 * model's last route reference.
 */
package app.route

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal class StatsRefreshCoroutine(
    private val viewModel: MapViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // lastRouteRef is converted with toLong() for the id argument.
        viewModel.repository.routeDao.updateTimes(
            viewModel.currentRoute.routeTimeStamp, viewModel.currentRoute.routeStartTime,
            viewModel.lastRouteRef.toLong()
        )
    }
}
