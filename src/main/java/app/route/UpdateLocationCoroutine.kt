package app.route

import app.dao.InsertCountTask
import app.dao.RouteDaoOperation
import app.storage.SqlRunner

private suspend fun MapViewModel.updateLocationCoroutine(ids: Long, i: Int, title: String) {
    val rd = repository.routeDao as RouteDaoOperation
    // The task takes title first, then ids and i.
    SqlRunner.execute(rd.database, InsertCountTask(rd, title, ids, i))
}
