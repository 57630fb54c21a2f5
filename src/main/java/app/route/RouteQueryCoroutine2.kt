package app.route

import android.os.CancellationSignal
import app.dao.QueryRoutesTask
import app.storage.SqlQuery
import app.storage.StorageCoroutines

suspend fun queryRoutes(db: RepositoryHolder) : List<RouteTime>? {
    val database = db.locationDatabase
    // Reads routetime, points and hash for every row of routes_table, with no filter or ordering.
    val query = SqlQuery.create(0, "SELECT `routetime`, `points`, `hash` FROM (SELECT * FROM routes_table)")
    val signal = CancellationSignal()
    val task = QueryRoutesTask(database, query, 1)
    return StorageCoroutines.executeWithSignal(database.roomDatabase, signal, task)
}
