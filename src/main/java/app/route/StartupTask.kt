package app.route

/**
 * Startup only loads the route history; nothing else runs here.
 */
internal suspend fun RouteViewModel.startupTask() {
    loadRouteHistory()
}
