/*
 * Passes a route's summary values (recording, times, distance, elevation, speed and segment
 * figures) to the route DAO in one insertRecording call.
 */
package app.route

import kotlinx.coroutines.CoroutineScope

/** The route's closing write at the End (MapsActivity.endRoute), launched from Java. */

internal class RecordingInsertCoroutine(
    private val viewModel: MapViewModel,
    private val trackId: Long,
    private val recording: String,
    private val startTime: Long,
    private val duration: String,
    private val distance: Double,
    private val elevationCurrent: Long,
    private val maxSpeed: Long,
    private val elevationAccumulated: Long,
    private val elevationLoss: Long,
    private val elevation: Long,
    private val speed: Float,
    private val segmentDuration: Int,
    private val segmentDistance: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // trackId goes last here although the constructor takes it second; the other arguments
        // follow constructor order, so keep both in step with insertRecording's parameters.
        viewModel.repository.routeDao.insertRecording(
            recording, startTime, duration, distance,
            elevationCurrent, maxSpeed, elevationAccumulated, elevationLoss,
            elevation, speed, segmentDuration, segmentDistance, trackId
        )
    }
}
