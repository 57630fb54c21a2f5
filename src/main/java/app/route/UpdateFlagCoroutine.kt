/*
 * Emits value into the view model's flagFlow when invoked; the scope argument is not used.
 */
package app.route

import kotlinx.coroutines.CoroutineScope

class UpdateFlagCoroutine(private val viewModel : MapViewModel, private val manager : Any?, private val value: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.flagFlow.emit(value)
    }
}
