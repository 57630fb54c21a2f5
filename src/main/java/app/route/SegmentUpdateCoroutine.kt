package app.route

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** A closed segment's figures stored in the titled point that ends it (the map's save, RouteActionListener). */

internal class SegmentUpdateCoroutine(
    private val viewModel: MapViewModel,
    private val pointId: Long,
    private val distance: Double,
    private val minAltitude: Int,
    private val maxAltitude: Int,
    private val maxSpeed: Float,
    private val segmentDuration: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // pointId goes last here although it comes first in the constructor, so keep this order
        // in step with insertRecord's parameters.
        viewModel.repository.locationDao.insertRecord(
            distance,
            minAltitude, maxAltitude, maxSpeed, segmentDuration,
            pointId
        )
    }
}
