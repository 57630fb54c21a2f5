package app.route

import kotlinx.coroutines.CoroutineScope

internal class TrackResetCoroutine(
    private val viewModel: MapViewModel,
    private val trackId: Long
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // trackId is the id of one point (RemovePointClickListener), which is deleted alone.
        viewModel.repository.routeDao.deleteById(trackId)
    }
}
