package app.route

import kotlinx.coroutines.CoroutineScope

internal class TrackDeleteCoroutine(
    private val viewModel: MapViewModel,
    private val trackId: Long
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The DAO call goes through pointDao with the given trackId and suspends until it returns.
        viewModel.repository.pointDao.deleteById(trackId)
    }
}
