/*
 * Points the view model's routePoints at a Room query of one route's rows in location_table and
 * marks that route as the active one. The query becomes a Flow, which stateIn holds in
 * viewModelScope. isLoading is cleared first and set again only once the StateFlow is in place. An
 * exception thrown on the way is logged and leaves isLoading false.
 */
package app.route

import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.dao.EntityQuery
import java.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.stateIn

@Suppress("UNCHECKED_CAST")
suspend fun MapViewModel.fillRoutePointsCoroutine(routeId: Long) {
    try {
        Log.d("HeccjNehbcnj", "fillRoutePoints started...")
        isLoading.value = false
        startNanos = System.nanoTime()
        // acquire's second argument is the number of ? placeholders, here just route_id.
        val query = RoomSQLiteQuery.acquire(
            "SELECT id, title, speedavr, latitude, longitude, altitude, datetime, urilist, flags FROM location_table WHERE route_id=?", 1
        )
        query.bindLong(1, routeId)
        // createFlow re-runs the query whenever location_table changes, so routePoints follows
        // later inserts and edits. stateIn without an initial value suspends until the first
        // result arrives.
        routePoints =
            (repository.locationDao).run { CoroutinesRoom.createFlow(database, false, arrayOf("location_table"), EntityQuery(this, query, 3)) as Flow<ArrayList<RoutePoint>> }.stateIn(viewModelScope)
        lastItemIndex = routeId
        // The map edits this route (activeRouteId).
        activeRouteId = routeId

        // Because stateIn waited for the first result, this duration includes the first query, and
        // routePoints.value already holds its list.
        val duration: Duration = Duration.ofNanos(System.nanoTime() - startNanos)
        Log.w("HeccjNehbcnj", "fillRoutePoints took... $duration ${routePoints.value?.size}")

        isLoading.value = true
    } catch (e: Exception) {
        val text: String = "Database error! ${e.message}"
        Log.d("HeccjNehbcnj", text)
    }
}

/** Loads a route's points for the map ("show" on the routes list and the current route's card). */
internal class FillRoutePointsCoroutine(
    private val viewModel: MapViewModel,
    private val routeId: Long,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.fillRoutePointsCoroutine(routeId)
}
