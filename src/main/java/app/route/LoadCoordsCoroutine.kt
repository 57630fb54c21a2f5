/*
 * Loads the stored polyline coordinates into the view model's resultCoordinates; a failing query
 * is only logged, so the previous value stays. LoadCoordsCoroutine exposes this load as a suspend
 * function of a scope.
 */
package app.route

import android.util.Log
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun MapViewModel.loadCoords(
) {
    try {
        resultCoordinates.value = repository.coordsDao.getPolyLineCoords()
    } catch (e: Exception) {
        Log.d("HeccjNehbcnj", "Database error! ${e.message}")
    }
}

/** The load as CoordinatesFragment launches it from Java. */
internal class LoadCoordsCoroutine(
    private val viewModel: MapViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored.
     */
    override suspend operator fun invoke(scope: CoroutineScope) = viewModel.loadCoords()
}
