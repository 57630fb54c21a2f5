package app.route

import kotlinx.coroutines.CoroutineScope

internal class TrackResetCoroutine(
    private val viewModel: MapViewModel,
    private val trackId: Long
) : suspend (CoroutineScope) -> Unit {
    /** Launched from Java (RemovePointClickListener) with a trailing null. */
    constructor(viewModel: MapViewModel, trackId: Long, completion: kotlin.coroutines.Continuation<*>?) : this(viewModel, trackId)
    override suspend fun invoke(scope: CoroutineScope) = reset(scope)
    suspend fun reset(scope: CoroutineScope) {
        // trackId is the id of one point (RemovePointClickListener), which is deleted alone.
        viewModel.repository.routeDao.deleteById(trackId)
    }
}
