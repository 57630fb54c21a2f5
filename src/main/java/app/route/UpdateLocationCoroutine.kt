package app.route

import androidx.room.CoroutinesRoom
import app.dao.InsertNamedTask

suspend fun MapViewModel.updateLocationCoroutine(ids: Long, i: Int, title: String) {
    val rd = repository.database
    // The task takes title first, then ids and i.
    CoroutinesRoom.execute(rd.database, true, InsertNamedTask(rd, title, ids, i))
}
