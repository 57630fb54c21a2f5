/*
 * Runs loadRouteWork on the IO dispatcher, then records the current time in lastSaveTime.
 */
package app.route

import app.dao.CoordsEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MapViewModel.saveRoute(background: CoordsEntity) {
    withContext(Dispatchers.IO) {
        loadRouteWork(repository, background)
    }
    // This line runs only after loadRouteWork has returned, so an exception there leaves
    // lastSaveTime unchanged.
    lastSaveTime.update(System.currentTimeMillis())
}
