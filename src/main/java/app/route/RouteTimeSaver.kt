package app.route

import app.dao.UpdateRangeTask
import androidx.room.CoroutinesRoom

suspend fun saveRouteTime(viewModel: MapViewModel, start: Long, duration: Long) {
    val db = viewModel.repository.pointDao
    val task = UpdateRangeTask(db, duration, start, 1)
    // Note the argument order: duration is passed before start.
    CoroutinesRoom.execute(db.database, true, task)
}
