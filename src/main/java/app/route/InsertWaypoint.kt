package app.route

import app.dao.InsertEntryTask

/**
 * Same fields as insertTrackPoint plus timeStart, passed after routeId; argument order must match
 * InsertEntryTask.
 */
internal suspend fun RouteViewModel.insertWaypoint(
    routeId: Long,
    routeName: String,
    distance: Double,
    speed: Float,
    deltaHeight: Int,
    strhrmode: String,
    ptn: Int,
    lastPointType: Int,
    latLon: Long,
    timeStart: Long
) {
    f3.j_2.c(
        repository.database.roomDatabase,
        InsertEntryTask(
            repository.database,
            routeName,
            distance,
            speed,
            deltaHeight,
            strhrmode,
            ptn,
            lastPointType,
            latLon,
            routeId,
            timeStart
        )
    )
}
