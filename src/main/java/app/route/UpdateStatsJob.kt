package app.route

import app.dao.DaoHolder
import app.dao.DispatchTask
import app.dao.LocationEntity

/**
 * Does not switch dispatchers itself and runs on the caller's context.
 */
suspend fun MapViewModel.updateStats(background: LocationEntity) {
    val dao = repository.database as DaoHolder
    f3.j_2.c(dao.database, DispatchTask(dao, 1, background))
}
