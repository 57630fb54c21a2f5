/*
 * Flips the view model's loading state: the loader gets 1 when not loading and 0 otherwise, then
 * the tracks are reloaded on a background thread with the matching flag.
 */
package app.route

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LoadingToggleCoroutine(
    private val viewModel: MapViewModel,
    private val loading: Boolean
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (!loading) {
            viewModel.loader.load(1)

            // The launch is not awaited, so invoke returns before loadTracks finishes.
            viewModel.viewModelScope.launch(Dispatchers.Default) {
                loadTracks(viewModel, true)
            }
        } else {
            viewModel.loader.load(0)

            viewModel.viewModelScope.launch(Dispatchers.Default) {
                loadTracks(viewModel, false)
            }
        }
    }
}
