package app.route

class SaveRouteCoroutine(private val viewModel : RouteViewModel, private val manager : Any, private val fromTime: Long, private val toTime: Long, private val routeName: String, private val routeDistance : Long) {
    suspend fun run() {
        // Stores a named route spanning fromTime to toTime, with its distance.
        viewModel.repository.coordsDao.insertNamedTimed(routeName, routeDistance, fromTime, toTime)
    }
}
