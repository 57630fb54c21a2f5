package app.route

import android.os.CancellationSignal
import app.dao.QueryRoutesTask
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery

@Suppress("UNCHECKED_CAST")
suspend fun queryRoutes(db: RoutePointQueries) : List<RouteItem> {
    val database = db.pointDao
    // Reads routetime, points and hash for every row of routes_table, with no filter or ordering.
    val query = RoomSQLiteQuery.acquire("SELECT `routetime`, `points`, `hash` FROM (SELECT * FROM routes_table)", 0)
    val signal = CancellationSignal()
    val task = QueryRoutesTask(database, query, 1)
    return CoroutinesRoom.execute(database.database, false, signal, task) as List<RouteItem>
}
