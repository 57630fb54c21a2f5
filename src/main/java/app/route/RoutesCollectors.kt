/*
 * Shows each event from the routes screen's flow as a short toast, using toString, so a null event
 * is shown as the text null.
 */
package app.route

import android.widget.Toast
import kotlin.coroutines.Continuation

/** Messages for the routes screen (eventsFlow), shown as a toast. */
class ObserveCoroutine(
    private val fragment: RoutesFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (Any?) -> Unit {
    override suspend fun invoke(event: Any?) {
        Toast.makeText(fragment.requireContext(), event.toString(), Toast.LENGTH_SHORT).show()
    }
}

