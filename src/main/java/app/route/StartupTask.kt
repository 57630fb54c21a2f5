/*
 * Startup work, which consists only of loading the route history.
 */
package app.route

internal suspend fun MapViewModel.startupTask() {
    loadRouteHistory()
}
