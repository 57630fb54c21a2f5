package app.route

import kotlinx.coroutines.CoroutineScope

internal class TrackResetCoroutine(
    private val viewModel: MapViewModel,
    private val pointId: Long
) : suspend (CoroutineScope) -> Unit {
    /** Launched from Java (RemovePointClickListener) with a trailing null. */
    constructor(viewModel: MapViewModel, pointId: Long, completion: kotlin.coroutines.Continuation<*>?) : this(viewModel, pointId)
    override suspend fun invoke(scope: CoroutineScope) = deletePoint(scope)
    suspend fun deletePoint(scope: CoroutineScope) {
        // pointId is the id of one point (RemovePointClickListener), which is deleted alone.
        viewModel.repository.locationDao.deleteById(pointId)
    }
}
