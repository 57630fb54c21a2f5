/*
 * Rebuilds the view model's startFlow from the points of routeId, sorted by ascending.
 * resetPending goes false, pendingPoints is cleared, startFlow is set, then resetPending goes
 * true; any exception is only logged.
 */
package app.route

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.stateIn

class NavigationPointsCoroutine(private val viewModel : MapViewModel, private val manager : Any, private val routeId : Long, private val ascending: Boolean) {
    suspend fun run() {
        try {
            viewModel.resetPending.value = false
            viewModel.pendingPoints.clear()
            val coords = viewModel.repository.observeRoutePointsSorted(routeId, ascending)
            // stateIn given only a scope suspends until the flow emits its first value, so
            // resetPending turns true only after that.
            viewModel.startFlow = coords.stateIn(viewModel.viewModelScope)
            viewModel.resetPending.value = true
        } catch (e: Exception) {
            Log.d("HeccjNehbcnj", "getNavigationPoints exeption! ${e.message}")
        }
    }

}
