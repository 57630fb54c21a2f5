package app.route

import androidx.room.CoroutinesRoom
import app.dao.DispatchTask
import app.dao.LocationEntity

/**
 * Writes one point through DispatchTask code 1 in a Room write transaction, with no null check on
 * the point.
 */
suspend fun MapViewModel.updateStats(point: LocationEntity) {
    val dao = repository.locationDao
    CoroutinesRoom.execute(dao.database, true, DispatchTask(dao, 1, point))
}
