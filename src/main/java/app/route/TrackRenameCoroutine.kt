/*
 * Renames a stored route and sets its description through the route DAO; UpdateRouteTask adapts
 * the same update to the suspend (CoroutineScope) -> Unit type and ignores its continuation
 * argument.
 */
package app.route

import kotlinx.coroutines.CoroutineScope

internal class TrackRenameCoroutine(
    private val viewModel: MapViewModel,
    private val trackId: Long,
    private val name: String,
    private val description: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The DAO takes name and description first and the id last, unlike the constructor.
        viewModel.repository.routeDao.renameTrack(name, description, trackId)
    }
}

/** Renames a route from the route edit dialog (DialogButtonHandler case 1), launched from Java. */
internal class UpdateRouteTask(
    private val viewModel: MapViewModel,
    private val trackId: Long,
    private val name: String,
    private val description: String,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = TrackRenameCoroutine(viewModel, trackId, name, description)(scope)
}
