/*
 * A coroutine body that deletes one coords_table row through the coords DAO. Its completion
 * argument is accepted for launching from Java and is not kept.
 */
package app.route

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class DeleteLocationCoroutine(private val viewModel : MapViewModel, private val selectedId : Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Deletes the location with id selectedId. Nothing is loaded here.
        viewModel.repository.coordsDao.deleteLocation(selectedId)
    }
}
