package app.route

import androidx.room.CoroutinesRoom
import app.dao.InsertTimedEntryTask

/**
 * Same as insertWaypoint without timeStart; routeId goes to the task last, after latLon.
 */
suspend fun MapViewModel.insertTrackPoint(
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
    CoroutinesRoom.execute(
        repository.database.database, true,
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
