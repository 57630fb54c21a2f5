package app.route

import androidx.room.CoroutinesRoom
import app.dao.InsertNamedTask
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Renames one point of a route (the point dialog, DialogButtonHandler case 0). */
internal class RenamePointTask(
    private val viewModel: MapViewModel,
    private val routeId: Long,
    private val pointId: Int,
    private val name: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dao = viewModel.repository.database
        CoroutinesRoom.execute(dao.database, true, InsertNamedTask(dao, name, routeId, pointId))
    }
}
