package app.route

import app.dao.UpdateRangeTask
import androidx.room.CoroutinesRoom

suspend fun saveRouteTime(viewModel: MapViewModel, routeId: Long, routeTime: Long) {
    val db = viewModel.repository.routeDao
    val task = UpdateRangeTask(db, routeTime, routeId, 1)
    // Note the argument order: routeTime is passed before routeId.
    CoroutinesRoom.execute(db.database, true, task)
}

/** The launchable form of saveRouteTime (ActionClickListener creates it from Java on the first start). */
internal class RouteTimeSaver(
    private val viewModel: MapViewModel,
    private val routeId: Long,
    private val routeTime: Long,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        saveRouteTime(viewModel, routeId, routeTime)
    }
}
