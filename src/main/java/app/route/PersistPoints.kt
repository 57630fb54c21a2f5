package app.route

import app.dao.CoordsEntity
import app.dao.LocationBatchTask
import app.dao.DaoHolder

/**
 * All points go in one batch task; an empty list is still submitted.
 */
suspend fun MapViewModel.persistPoints(points: List<CoordsEntity>) {
    val dao = repository.database as DaoHolder
    val task = LocationBatchTask(dao, points, 0)
    f3.j_2.c(dao.database, task)
}
