package app.route

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// The map's point edits (RouteActionListener, RouteTitleListener), launched from Java with a
// trailing null as the other coroutine blocks are.

/** Deletes the route points whose ids the map collected (markers). */
internal class DeletePointsCoroutine(private val viewModel: MapViewModel, private val ids: List<*>, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.repository.database.deletePoints(ids.toList())
}

/** Stores a closed segment's figures in the titled point that ends it. */
internal class UpdateSegmentCoroutine(private val viewModel: MapViewModel, private val pointId: Long, private val distance: Double,
    private val minAlt: Int, private val maxAlt: Int, private val speed: Float, private val seconds: Int, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        viewModel.repository.database.insertRecord(distance, minAlt, maxAlt, speed, seconds, pointId)
}

/** Stores the route's new distance and max speed. */
internal class UpdateRouteDistanceCoroutine(private val viewModel: MapViewModel, private val routeId: Long, private val distance: Double,
    private val maxSpeed: Float, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = savePoint(viewModel, routeId, distance, maxSpeed)
}

/** The route's max speed fell from oldSpeed: the overall max is taken again over all routes. */
internal class UpdateRouteSpeedCoroutine(private val viewModel: MapViewModel, private val routeId: Long, private val maxSpeed: Float,
    private val oldSpeed: Float, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (oldSpeed >= viewModel.totalMaxSpeed) viewModel.totalMaxSpeed = maxOf(maxSpeed, viewModel.repository.pointDao.getMaxSpeed(routeId))
    }
}

/** Stores a titled point's title, flags and the figures of the segment it ends. */
internal class InsertWaypointCoroutine(private val viewModel: MapViewModel, private val routeId: Long, private val pointId: Int,
    private val title: String, private val distance: Double, private val speed: Float, private val seconds: Int,
    private val uris: String, private val minAlt: Int, private val maxAlt: Int, private val flags: Long, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        viewModel.insertWaypoint(routeId, title, distance, speed, seconds, uris, minAlt, maxAlt, flags, pointId.toLong())
}
