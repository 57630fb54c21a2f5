package app.route

import kotlinx.coroutines.CoroutineScope

internal class TrackDeleteCoroutine(
    private val viewModel: MapViewModel,
    private val trackId: Long
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The DAO call goes through routeDao with the given trackId and suspends until it returns.
        viewModel.repository.routeDao.deleteById(trackId)
    }
}

/** Deletes a route from the routes list (RouteListActionHandler case 7), launched from Java. */
internal class DeleteRouteTask(
    private val viewModel: MapViewModel,
    private val trackId: Long,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = TrackDeleteCoroutine(viewModel, trackId)(scope)
}
