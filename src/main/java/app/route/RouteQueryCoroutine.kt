package app.route

import app.dao.RouteDaoOperation
import app.dao.RouteQueryTask
import app.storage.SqlRunner

private suspend fun MapViewModel.routeQueryCoroutine(i: Int, i2: Long) {
    val rd = repository.routeDao as RouteDaoOperation
    // The task receives i2 before i, the reverse of this signature.
    SqlRunner.execute(rd.database, RouteQueryTask(rd, i2, i))
}
