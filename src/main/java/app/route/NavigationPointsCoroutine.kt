package app.route

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.stateIn

class NavigationPointsCoroutine(private val viewModel : MapViewModel, private val manager : Any, private val maxDistance : Long, private val doCorrectSpeed: Boolean) {
    suspend fun run() {
        try {
            // resetPending stays false from clearing pendingPoints until startFlow holds the new
            // flow. If anything throws, it remains false and the exception is only logged.
            viewModel.resetPending.value = false
            viewModel.pendingPoints.clear()
            val coords = viewModel.repository.observeRoutePointsSorted(maxDistance, doCorrectSpeed)
            viewModel.startFlow = coords.stateIn(viewModel.viewModelScope)
            viewModel.resetPending.value = true
        } catch (e: Exception) {
            Log.d("HeccjNehbcnj", "getNavigationPoints exeption! ${e.message}")
        }
    }

}
