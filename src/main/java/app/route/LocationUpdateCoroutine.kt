/*
 * Stores one recorded position and its timestamp as a point row through the location DAO when the
 * function object is invoked.
 */
package app.route

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class LocationUpdateCoroutine(
    private val viewModel: MapViewModel,
    private val latitude: Double,
    private val longitude: Double,
    private val timestamp: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The DAO takes timestamp, latitude, longitude, which is not the constructor's order.
        viewModel.repository.locationDao.insertPoint(
            timestamp,
            latitude,
            longitude
        )
    }
}
