package app.route

import kotlinx.coroutines.CoroutineScope

internal class TrackRenameCoroutine(
    private val viewModel: MapViewModel,
    private val trackId: Long,
    private val name: String,
    private val description: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The DAO takes name and description first, then trackId last.
        viewModel.repository.pointDao.renameTrack(name, description, trackId)
    }
}
