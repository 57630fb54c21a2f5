/*
 * Writes one location entry through InsertEntryTask in a Room transaction on the location DAO's
 * database, passing the fields in the order that task expects.
 */
package app.route

import androidx.room.CoroutinesRoom
import app.dao.InsertEntryTask

/**
 * Same fields as insertTrackPoint plus pointId, passed after routeId; argument order must match
 * InsertEntryTask.
 */
internal suspend fun MapViewModel.insertWaypoint(
    routeId: Long,
    title: String,
    distance: Double,
    maxSpeed: Float,
    seconds: Int,
    uris: String,
    minAlt: Int,
    maxAlt: Int,
    flags: Long,
    pointId: Long
) {
    // Suspends until the transactional insert finishes.
    CoroutinesRoom.execute(
        repository.locationDao.database, true,
        InsertEntryTask(
            repository.locationDao,
            title,
            distance,
            maxSpeed,
            seconds,
            uris,
            minAlt,
            maxAlt,
            flags,
            routeId,
            pointId
        )
    )
}
