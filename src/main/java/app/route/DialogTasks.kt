/*
 * A coroutine body that only posts true to viewModel.busy. The observer named above does the rest.
 */
package app.route

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Starts recording the new route right away (DialogButtonHandler case 3, when the settings ask for
 * it): raises the busy flag, whose observer (MapsActivityCallback 4) presses Go once the route is
 * active and otherwise checks again a second later (ToggleBusyFlag).
 */
class StartRouteTask(
    private val viewModel: MapViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // postValue may be called from any thread and reaches observers on the main thread later.
        // Several posts before then deliver only the last value.
        viewModel.busy.postValue(true)
    }
}
