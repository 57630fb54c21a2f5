package app.route

import kotlinx.coroutines.CoroutineScope

internal class StatsRefreshCoroutine(
    private val viewModel: MapViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // This writes currentRoute's times to the row keyed by lastRouteRef, converted to Long.
        viewModel.repository.pointDao.updateTimes(
            viewModel.currentRoute.routeTimeStamp, viewModel.currentRoute.routeStartTime,
            viewModel.lastRouteRef.toLong()
        )
    }
}
