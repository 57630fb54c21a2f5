package app.route

import androidx.room.CoroutinesRoom
import app.dao.UpdateTimestampTask

class SaveRouteCoroutine(private val viewModel : MapViewModel, private val manager : Any, private val routeId: Long, private val pointId: Long, private val title: String, private val flags : Long) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** Launched from Java (RemovePointClickListener) with a trailing null. */
    constructor(viewModel: MapViewModel, routeId: Long, pointId: Long, title: String, flags: Long, completion: kotlin.coroutines.Continuation<*>?) :
        this(viewModel, Unit, routeId, pointId, title, flags)
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()
    suspend fun run() {
        // Stores the point's title; its statement only ORs flags in, so the flags (with bit 4
        // cleared by the caller) are then written as given.
        viewModel.repository.locationDao.insertNamedTimed(title, flags, routeId, pointId)
        val dao = viewModel.repository.locationDao
        CoroutinesRoom.execute(dao.database, true, UpdateTimestampTask(dao, flags, pointId.toInt()))
    }
}
