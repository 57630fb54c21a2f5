package app.route

import app.dao.UpdateDistanceTask
import androidx.room.CoroutinesRoom

suspend fun savePoint(viewModel: MapViewModel, routeId: Long, distance: Double, maxSpeed: Float) {
    val routeDao = viewModel.repository.routeDao
    val task = UpdateDistanceTask(routeDao, distance, maxSpeed, routeId)
    // Argument order differs from this function: distance, maxSpeed, then routeId.
    CoroutinesRoom.execute(routeDao.database, true, task)
}
