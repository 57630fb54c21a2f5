/*
 * Runs one DAO updateRange call with selectedId and the view model's lastRouteId.
 */
package app.route

class LoadCounterCoroutine(private val viewModel : MapViewModel, private val manager : Any,  private val selectedId : Long) {
    suspend fun run() {
        viewModel.repository.locationDao.updateRange(selectedId, viewModel.lastRouteId)
    }
}
