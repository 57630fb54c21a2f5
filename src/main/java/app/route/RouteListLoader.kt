/*
 * Loads every route with a non-empty name from Room, newest start time first, and exports each one
 * to the given file, one route at a time. loadRouteList stores the resulting StateFlow and its
 * size on the view model. For each route it then sets currentRoute, starts an IO job and calls
 * awaitExport. RouteListLoader wraps the same work so it can be started as a coroutine block.
 */
package app.route

import android.util.Log
import app.dao.QueryRoutesTask
import androidx.room.RoomSQLiteQuery
import androidx.room.CoroutinesRoom
import androidx.lifecycle.viewModelScope
import java.io.File
import app.dao.RouteEntity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

suspend fun loadRouteList(viewModel: MapViewModel, file: File) {
    val db = viewModel.repository.routeDao
    val sql = "SELECT * FROM routes_table  WHERE routename != '' ORDER BY routeStartTime DESC"
    val query = RoomSQLiteQuery.acquire(sql, 0)
    val tables = arrayOf("routes_table")
    val task = QueryRoutesTask(db, query, 0)

    val flow = CoroutinesRoom.createFlow(db.database, false, tables, task) as Flow<List<RouteEntity>>
    // stateIn suspends until Room emits its first list, so value on the next lines already holds
    // the routes instead of an initial placeholder; the loop walks that one snapshot, and later
    // table changes add no routes to it.
    viewModel.routeList = flow.stateIn(viewModel.viewModelScope)
    viewModel.routeCount = viewModel.routeList.value.size

    // One background job per named route, each followed by awaitExport()
    viewModel.routeList.value.forEach { route ->

        Log.w("HeccjNehbcnj", "Route item : " + route.routeName)
        viewModel.currentRoute = route
        viewModel.routeJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.exportRouteFile(route, file)
        }
        // Runs after routeJob is assigned, so currentRoute and routeJob both refer to the route
        // just launched when awaitExport is called.
        viewModel.awaitExport()
    }
}

/** Export all routes (menu Export, MapsActivity.startFileCopy): `new RouteListLoader(vm, dir, null)`. */
class RouteListLoader(
    private val viewModel: MapViewModel,
    private val file: File,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; the work runs in viewModelScope.
     */
    override suspend operator fun invoke(scope: CoroutineScope) = loadRouteList(viewModel, file)
}
