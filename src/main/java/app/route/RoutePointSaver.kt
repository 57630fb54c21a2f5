package app.route

import app.dao.UpdateDistanceTask
import app.storage.StorageCoroutines

suspend fun savePoint(viewModel: MapViewModel, utc: Long, altitude: Double, speed: Float) {
    val database = viewModel.repository.locationDatabase
    val task = UpdateDistanceTask(database, altitude, speed, utc)
    // Argument order differs from this function: altitude, speed, then utc.
    StorageCoroutines.execute(database.roomDatabase, task)
}
