/*
 * Sets the view model's messageFlow to message, then on the main dispatcher runs
 * MessagePostedCoroutine on success or ErrorToastCoroutine with the thrown exception on failure.
 */
package app.route

import alexander.tolmachev.mycronygps.MapsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PostMessageCoroutine(private val manager : MapsActivity, private val message: String) {
    suspend fun run() {
        runCatching {
            manager.viewModel.messageFlow.value = message
        }.onSuccess {
            withContext(Dispatchers.Main) {
                MessagePostedCoroutine().run()
            }
        }.onFailure { exception ->
            withContext(Dispatchers.Main) {
                ErrorToastCoroutine(manager, exception).run()
            }
        }
    }
}
