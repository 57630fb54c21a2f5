package app.route

class LoadRouteCoroutine(private val viewModel : MapViewModel, private val manager : Any,  private val selectedId : Int) {
    suspend fun run() {
        // Deletes the location with id selectedId. Nothing is loaded here.
        viewModel.repository.locationDao.deleteLocation(selectedId)
    }
}
