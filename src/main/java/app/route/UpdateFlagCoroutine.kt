package app.route

class UpdateFlagCoroutine(private val viewModel : MapViewModel, private val manager : Any, private val value: Boolean) {
    suspend fun run() {
        // Sends value to flagFlow from the calling coroutine.
        viewModel.flagFlow.emit(value)
    }
}
