package app.route

import kotlinx.coroutines.delay

class DelayedFlagCoroutine(private val viewModel : MapViewModel, private val manager : Any) {
    suspend fun run() {
        // Updates are ignored and pendingFlag is false for two seconds, then both are restored.
        viewModel.ignoreUpdates = true
        viewModel.pendingFlag.postValue(false)
        delay(2000L)
        viewModel.pendingFlag.postValue(true)
        viewModel.ignoreUpdates = false
    }
}
