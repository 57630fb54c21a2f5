package app.route

import androidx.room.CoroutinesRoom
import app.dao.InsertTimedEntryTask

/**
 * Same as insertWaypoint without pointId, for the route's newest point; routeId goes to the task
 * last, after flags.
 */
suspend fun MapViewModel.insertTrackPoint(
    routeId: Long,
    title: String,
    distance: Double,
    maxSpeed: Float,
    seconds: Int,
    uris: String,
    minAlt: Int,
    maxAlt: Int,
    flags: Long
) {
    CoroutinesRoom.execute(
        repository.locationDao.database, true,
        InsertTimedEntryTask(
            repository.locationDao,
            title,
            distance,
            maxSpeed,
            seconds,
            uris,
            minAlt,
            maxAlt,
            flags,
            routeId
        ),
    )
}
