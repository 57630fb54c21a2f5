package app.route

import app.dao.UpdateDistanceTask
import androidx.room.CoroutinesRoom

suspend fun savePoint(viewModel: MapViewModel, utc: Long, altitude: Double, speed: Float) {
    val database = viewModel.repository.pointDao
    val task = UpdateDistanceTask(database, altitude, speed, utc)
    // Argument order differs from this function: altitude, speed, then utc.
    CoroutinesRoom.execute(database.database, true, task)
}
