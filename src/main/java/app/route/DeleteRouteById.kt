/*
 * Runs UpdateTimestampTask for one route inside a Room write transaction on the route DAO's
 * database.
 */
package app.route

import androidx.room.CoroutinesRoom
import app.dao.UpdateTimestampTask

internal suspend fun MapViewModel.deleteRouteById(routeId: Long, timeStamp: Int) {
    CoroutinesRoom.execute(
        repository.routeDao.database, true,
        UpdateTimestampTask(
            repository.routeDao,
            timeStamp,
            routeId
        )
    )
}
