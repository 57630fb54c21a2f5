package app.route

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private suspend fun MapViewModel.startRecordingJob(
    moveTimeStamp: Long,
    lastAcc: Boolean
) {
    // The job launches only after readiness, runs on Dispatchers.Default, and is kept in
    // recordJob.
    awaitRecordingReady()
    recordJob = viewModelScope.launch(Dispatchers.Default) {
        NavigationPointsCoroutine(
            this@startRecordingJob, Unit,
            moveTimeStamp,
            lastAcc
        ).run()
    }
}
