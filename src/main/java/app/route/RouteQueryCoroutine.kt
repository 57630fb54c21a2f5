package app.route

import androidx.room.CoroutinesRoom
import app.dao.UpdateTimestampTask

suspend fun MapViewModel.updatePointFlags(pointId: Int, flags: Long) {
    val rd = repository.locationDao
    // The task receives flags before pointId, the reverse of this signature.
    CoroutinesRoom.execute(rd.database, true, UpdateTimestampTask(rd, flags, pointId))
}
