package app.route

import app.dao.UpdateDistanceTask
import androidx.room.CoroutinesRoom

suspend fun savePoint(viewModel: MapViewModel, utc: Long, altitude: Double, speed: Float) {
    val routeDao = viewModel.repository.routeDao
    val task = UpdateDistanceTask(routeDao, altitude, speed, utc)
    // Argument order differs from this function: altitude, speed, then utc.
    CoroutinesRoom.execute(routeDao.database, true, task)
}
