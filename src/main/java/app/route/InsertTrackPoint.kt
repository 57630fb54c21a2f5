package app.route

import app.dao.InsertTimedEntryTask

/**
 * Same as insertWaypoint without timeStart; routeId goes to the task last, after latLon.
 */
private suspend fun RouteViewModel.insertTrackPoint(
    routeId: Long,
    routeName: String,
    distance: Double,
    speed: Float,
    deltaHeight: Int,
    strhrmode: String,
    ptn: Int,
    lastPointType: Int,
    latLon: Long
) {
    f3.j_2.c(
        repository.database.roomDatabase,
        InsertTimedEntryTask(
            repository.database,
            routeName,
            distance,
            speed,
            deltaHeight,
            strhrmode,
            ptn,
            lastPointType,
            latLon,
            routeId
        ),
    )
}
