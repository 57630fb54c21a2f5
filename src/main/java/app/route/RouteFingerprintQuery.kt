/*
 * Runs a suspending Room query that returns routetime, points and hash for every route: the SQL
 * goes into a RoomSQLiteQuery, which a QueryRoutesTask executes on the route DAO's database.
 */
package app.route

import android.os.CancellationSignal
import app.dao.QueryRoutesTask
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery

@Suppress("UNCHECKED_CAST")
suspend fun queryRoutes(db: RoutePointQueries) : List<RouteItem> {
    val routeDao = db.routeDao
    // Reads routetime, points and hash for every row of routes_table, with no filter or ordering.
    val query = RoomSQLiteQuery.acquire("SELECT `routetime`, `points`, `hash` FROM (SELECT * FROM routes_table)", 0)
    val signal = CancellationSignal()
    val task = QueryRoutesTask(routeDao, query, 1)
    // Runs outside a transaction; the untyped result is cast unchecked.
    return CoroutinesRoom.execute(routeDao.database, false, signal, task) as List<RouteItem>
}
