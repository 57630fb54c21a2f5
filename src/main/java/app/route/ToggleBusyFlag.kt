package app.route

import kotlinx.coroutines.delay

internal suspend fun RouteViewModel.toggleBusyFlag() {
    // busy.k receives false, then true after a one-second delay.
    busy.k(false)
    delay(1000)
    busy.k(true)
}
