package app.route

import kotlinx.coroutines.CoroutineScope

internal class SegmentUpdateCoroutine(
    private val viewModel: MapViewModel,
    private val startTime: Long,
    private val distance: Double,
    private val maxElevation: Int,
    private val minElevation: Int,
    private val elevationLoss: Float,
    private val segmentDuration: Int
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // startTime goes last here although it comes first in the constructor, so keep this order
        // in step with insertRecord's parameters.
        viewModel.repository.routeDao.insertRecord(
            distance,
            maxElevation, minElevation, elevationLoss, segmentDuration,
            startTime
        )
    }
}
