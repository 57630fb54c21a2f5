package app.route

import android.util.Log
import androidx.room.CoroutinesRoom
import app.dao.DispatchTask
import app.dao.RouteEntity

/**
 * Inserts [route] and makes the returned id the current route id.
 */
suspend fun MapViewModel.insertRouteRecord(route: RouteEntity) {
        val routeDao = repository.routeDao
        newRouteId = CoroutinesRoom.execute(routeDao.database, true, DispatchTask(routeDao, 2, route)) as Long
        Log.d("HeccjNehbcnj", "insertToRoutesDatabase returned newrouteid = $newRouteId")
        // The current id and the route entity both take the new id to stay in step.
        currentRouteId = newRouteId
        currentRoute.entityId = newRouteId
}

/** The launchable form of insertRouteRecord (the new-route dialog, DialogButtonHandler 3). */
internal class InsertRouteTask(
    private val viewModel: MapViewModel,
    private val route: RouteEntity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.insertRouteRecord(route)
    }
}
