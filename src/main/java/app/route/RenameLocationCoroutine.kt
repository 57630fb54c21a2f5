package app.route

import app.dao.InsertNamedTask
import app.dao.RouteDaoOperation
import app.storage.SqlRunner

private suspend fun MapViewModel.renameLocationCoroutine(i: Int, s: String) {
    val rd = repository.routeDao as RouteDaoOperation
    // The task takes the name before the index, the reverse of this signature.
    SqlRunner.execute(rd.database, InsertNamedTask(rd, s, i))
}
