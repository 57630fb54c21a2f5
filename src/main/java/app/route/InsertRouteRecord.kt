package app.route

import android.util.Log
import app.dao.PointDaoTask
import app.dao.RouteEntity

/**
 * Inserts [route] and makes the returned id the current route id.
 */
private suspend fun RouteViewModel.insertRouteRecord(route: RouteEntity) {
        val pointDao = repository.pointDao
        newRouteId = f3.j_2.c(pointDao.roomDatabase, PointDaoTask(pointDao, 2, route))
        Log.d("HeccjNehbcnj", "insertToRoutesDatabase returned newrouteid = $newRouteId")
        // The current id and the route entity both take the new id to stay in step.
        currentRouteId = newRouteId
        currentRoute.entityId = newRouteId
}
