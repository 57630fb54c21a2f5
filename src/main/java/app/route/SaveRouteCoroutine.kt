package app.route

import androidx.room.CoroutinesRoom
import app.dao.UpdateTimestampTask

class SaveRouteCoroutine(private val viewModel : MapViewModel, private val manager : Any, private val routeId: Long, private val pointId: Long, private val title: String, private val flags : Long) {
    suspend fun run() {
        // Stores the point's title; its statement only ORs flags in, so the flags (with bit 4
        // cleared by the caller) are then written as given.
        viewModel.repository.routeDao.insertNamedTimed(title, flags, routeId, pointId)
        val dao = viewModel.repository.database
        CoroutinesRoom.execute(dao.database, true, UpdateTimestampTask(dao, flags, pointId.toInt()))
    }
}
