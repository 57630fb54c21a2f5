package app.route

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.dao.EntityQuery
import app.dao.RouteDaoOperation
import app.storage.SqlQuery
import app.storage.SqlRunner
import java.time.Duration

private suspend fun MapViewModel.fillRoutePointsCoroutine(ids: Long) {
    try {
        Log.d("HeccjNehbcnj", "fillRoutePoints started...")
        // isLoading stays false until the query succeeds. An exception leaves it false and
        // routePoints unchanged.
        isLoading.value = false
        startNanos = System.nanoTime()
        val query = SqlQuery.create(
            1, "SELECT id, title, speedavr, latitude, longitude, altitude, datetime, urilist, flags FROM location_table WHERE route_id=?"
        )
        query.bind(1, ids)
        // The flow watches location_table, but only its first emission is kept.
        routePoints =
            (repository.routeDao as RouteDaoOperation).run { SqlRunner.createFlow(database, arrayOf("location_table"), EntityQuery(this, query, 3)) }.firstWithContext(viewModelScope)
        // The route id is recorded only after its points have loaded.
        lastItemIndex = ids

        val duration: Duration = Duration.ofNanos(System.nanoTime() - startNanos)
        Log.w("HeccjNehbcnj", "fillRoutePoints took... $duration ${routePoints.value?.size}")

        isLoading.value = true
    } catch (e: Exception) {
        val text: String = "Database error! ${e.message}"
        Log.d("HeccjNehbcnj", text)
    }
}
