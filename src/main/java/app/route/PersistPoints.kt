package app.route

import androidx.room.CoroutinesRoom
import app.dao.LocationBatchTask
import app.dao.DaoHolder
import app.dao.LocationEntity

/**
 * Writes a batch of points in one Room write transaction.
 */
suspend fun MapViewModel.persistPoints(points: List<LocationEntity>) {
    // The repository's DAO is cast to DaoHolder to reach its database, and the cast throws if it
    // is another type.
    val dao = repository.locationDao as DaoHolder
    val task = LocationBatchTask(dao, points, 0)
    CoroutinesRoom.execute(dao.database, true, task)
}
