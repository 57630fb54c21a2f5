package app.route

import app.dao.CoordsEntity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Saves a named place (the coordinates dialog's OK) and reloads the saved places. */
class InsertCoordsTask(
    private val viewModel: MapViewModel,
    private val coords: CoordsEntity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.repository.locationDao.insertCoord(coords)
        viewModel.loadCoords()
    }
}
