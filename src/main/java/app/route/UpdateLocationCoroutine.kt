package app.route

import androidx.room.CoroutinesRoom
import app.dao.InsertNamedTask
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun MapViewModel.updateLocationCoroutine(routeId: Long, pointId: Int, title: String) {
    val dao = repository.locationDao
    // The task takes title first, then routeId and pointId.
    CoroutinesRoom.execute(dao.database, true, InsertNamedTask(dao, title, routeId, pointId))
}

/** Renames one point of a route (the point dialog, DialogButtonHandler case 0), launched from Java. */
internal class RenamePointTask(
    private val viewModel: MapViewModel,
    private val routeId: Long,
    private val pointId: Int,
    private val name: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.updateLocationCoroutine(routeId, pointId, name)
}
