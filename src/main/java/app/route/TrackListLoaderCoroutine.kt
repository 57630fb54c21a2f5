/*
 * Inserts a batch of location rows through the location DAO in one call.
 */
package app.route

import app.dao.LocationEntity
import kotlinx.coroutines.CoroutineScope

internal class TrackListLoaderCoroutine(
    private val viewModel: MapViewModel,
    private val tracks: List<LocationEntity>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.repository.locationDao.insertLocationBatch(tracks)
    }
}
