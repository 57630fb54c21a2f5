/*
 * Waits for recording readiness, then launches NavigationPointsCoroutine for one route on
 * Dispatchers.Default in viewModelScope and keeps the Job in recordJob. A wrapper class exposes
 * this as a launchable suspend function.
 */
package app.route

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun MapViewModel.startRecordingJob(
    routeId: Long,
    ascending: Boolean
) {
    awaitRecordingReady()
    // The function returns once the job is launched, without waiting for it. Cancelling
    // viewModelScope cancels the job.
    recordJob = viewModelScope.launch(Dispatchers.Default) {
        NavigationPointsCoroutine(
            this@startRecordingJob, Unit,
            routeId,
            ascending
        ).run()
    }
}

/** Follows a saved route forward or back (the routes list's navigation button). */
internal class StartRecordingJob(
    private val viewModel: MapViewModel,
    private val routeId: Long,
    private val ascending: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.startRecordingJob(routeId, ascending)
}
