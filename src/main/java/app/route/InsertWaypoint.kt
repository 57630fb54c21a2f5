package app.route

import androidx.room.CoroutinesRoom
import app.dao.InsertEntryTask

/**
 * Same fields as insertTrackPoint plus timeStart, passed after routeId; argument order must match
 * InsertEntryTask.
 */
internal suspend fun MapViewModel.insertWaypoint(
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
    CoroutinesRoom.execute(
        repository.database.database, true,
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
