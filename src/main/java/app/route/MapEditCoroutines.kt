/*
 * Three coroutine bodies, each passing its constructor values to one repository or view-model
 * write. The completion argument lets Java callers build them and is not kept.
 */
package app.route

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// The map's point edits (RouteActionListener, RouteTitleListener), launched from Java with a
// trailing null as the other coroutine blocks are.

/** Deletes the route points whose ids the map collected (markers). */
internal class DeletePointsCoroutine(private val viewModel: MapViewModel, private val ids: List<*>, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * toList copies the ids, so the caller may change its list after the launch without changing
     * what is deleted.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.repository.locationDao.deletePoints(ids.toList())
}

/** Stores the route's new distance and max speed. */
internal class UpdateRouteDistanceCoroutine(private val viewModel: MapViewModel, private val routeId: Long, private val distance: Double,
    private val maxSpeed: Float, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Goes to the savePoint overload that takes the view model, route id, distance and max speed.
     */
    override suspend fun invoke(scope: CoroutineScope) = savePoint(viewModel, routeId, distance, maxSpeed)
}

/** Stores a titled point's title, flags and the figures of the segment it ends. */
internal class InsertWaypointCoroutine(private val viewModel: MapViewModel, private val routeId: Long, private val pointId: Int,
    private val title: String, private val distance: Double, private val speed: Float, private val seconds: Int,
    private val uris: String, private val minAlt: Int, private val maxAlt: Int, private val flags: Long, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The argument order differs from the constructor: title follows routeId, and the Int pointId
     * is widened to Long and passed last.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        viewModel.insertWaypoint(routeId, title, distance, speed, seconds, uris, minAlt, maxAlt, flags, pointId.toLong())
}
