package app.route

import app.dao.SaveRouteTask
import androidx.room.CoroutinesRoom

suspend fun MapViewModel.trackStatsCoroutine(
    routeId: Long, distance: Double, altitudeAbs: Double,
    altDistance: Double, travelTimeSec: Long, travelTimeSecTotal: Long,
    maxSpeed: Float, pauseTimeTotalSec: Long, pauseStartTime: Long,
    timeStamp: Long, breakTime: Long
) {
    // Arguments are passed in a different order from the parameters: routeId moves from first to last.
    val saveRoute = SaveRouteTask(
        repository.routeDao, distance,
        altitudeAbs, altDistance, travelTimeSec, travelTimeSecTotal, maxSpeed, pauseTimeTotalSec, pauseStartTime, timeStamp, breakTime, routeId
    )
    CoroutinesRoom.execute(repository.routeDao.database, true, saveRoute)
}
