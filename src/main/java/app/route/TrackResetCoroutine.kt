package app.route

import kotlinx.coroutines.CoroutineScope

internal class TrackResetCoroutine(
    private val viewModel: MapViewModel,
    private val trackId: Long
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // This calls routeDao.deletePointsById, unlike TrackDeleteCoroutine, which calls
        // pointDao.deleteById with the same trackId.
        viewModel.repository.routeDao.deletePointsById(trackId)
    }
}
