package app.route

import app.dao.UpdateRangeTask
import app.storage.StorageCoroutines

suspend fun saveRouteTime(viewModel: MapViewModel, start: Long, duration: Long) {
    val db = viewModel.repository.locationDatabase
    val task = UpdateRangeTask(db, duration, start, 1)
    // Note the argument order: duration is passed before start.
    StorageCoroutines.execute(db.roomDatabase, task)
}
