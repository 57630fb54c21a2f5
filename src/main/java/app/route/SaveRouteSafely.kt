package app.route

import android.database.SQLException
import android.util.Log
import app.dao.RouteEntity

internal suspend fun RouteViewModel.saveRouteSafely(request: RouteNames) {
    try {
        // Save the route
        saveRouteData(
            RouteEntity(), request
        )
        saveProgress += 1.0f
        routeLiveData.k(saveProgress)
    } catch (e: SQLException) {
        e.localizedMessage?.let { Log.e("HeccjNehbcnj", it) }
    }
}
