package app.route

class ClearRangeCoroutine(private val viewModel : MapViewModel, private val manager : Any, val startId : Long, val endId : Long) {
    suspend fun run() {
        // Both bounds are record ids, passed to clearRange as given.
        viewModel.repository.updateRouteStatistics(startId, endId)
    }
}
