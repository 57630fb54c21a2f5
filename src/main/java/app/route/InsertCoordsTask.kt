/*
 * A coroutine body that saves the entity through savePoint, on the location DAO's database cast to
 * AppDatabase, and then calls loadCoords.
 */
package app.route

import alexander.tolmachev.mycronygps.AppDatabase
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
        savePoint(viewModel.repository.locationDao.database as AppDatabase, coords)
        // Runs after the save has returned, so the reload includes the new place.
        viewModel.loadCoords()
    }
}
