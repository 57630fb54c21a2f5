/*
 * Keeps the map fragment redrawn with the latest route published by the view model.
 */
package app.route

import androidx.core.view.isVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class FragmentRefreshCoroutine(
    private val fragment: MapFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // A newer route cancels a refresh still running; null routes, and routes arriving while
        // the progress indicator shows, are dropped rather than queued.
        fragment.viewModel.routeLiveData.collectLatest { route ->
            if (route != null && !fragment.progressIndicator.isVisible) {
                fragment.refresh(route)
            }
        }
    }
}
