package app.route

import androidx.room.CoroutinesRoom
import app.dao.UpdateTimestampTask

suspend fun MapViewModel.routeQueryCoroutine(i: Int, i2: Long) {
    val rd = repository.database
    // The task receives i2 before i, the reverse of this signature.
    CoroutinesRoom.execute(rd.database, true, UpdateTimestampTask(rd, i2, i))
}
