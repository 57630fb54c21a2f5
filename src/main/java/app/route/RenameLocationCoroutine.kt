package app.route

import androidx.room.CoroutinesRoom
import app.dao.InsertCountTask

suspend fun MapViewModel.renameLocationCoroutine(i: Int, s: String) {
    val rd = repository.database
    // The task takes the name before the index, the reverse of this signature.
    CoroutinesRoom.execute(rd.database, true, InsertCountTask(rd, s, i))
}
