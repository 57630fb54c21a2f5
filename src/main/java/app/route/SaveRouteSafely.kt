/*
 * Imports a route into a fresh RouteEntity and posts progress, logging SQL errors instead of
 * rethrowing them.
 */
package app.route

import android.database.SQLException
import android.util.Log
import app.dao.RouteEntity

internal suspend fun MapViewModel.saveRouteSafely(request: RouteNames) {
    try {
        // Save the route
        importRoute(
            RouteEntity(), request
        )
        // Progress only advances when the import did not throw.
        saveProgress += 1.0f
        routeLiveData.postValue(saveProgress)
    } catch (e: SQLException) {
        e.localizedMessage?.let { Log.e("HeccjNehbcnj", it) }
    }
}
