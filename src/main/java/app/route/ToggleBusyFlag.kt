package app.route

import kotlinx.coroutines.delay

internal suspend fun MapViewModel.toggleBusyFlag() {
    // busy.k receives false, then true after a one-second delay.
    busy.postValue(false)
    delay(1000)
    busy.postValue(true)
}
