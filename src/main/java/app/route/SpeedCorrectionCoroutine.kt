package app.route

import android.util.Log

class SpeedCorrectionCoroutine(val viewModel : MapViewModel, val manager : Any, val lastRouteId : Long, val routeSpeed : Float, val prevSpeedCorrection: Float) {
    suspend fun run() {
        // highest max speed among routes other than lastRouteId
        val thisRouteMaxSpeed = viewModel.repository.pointDao.getMaxSpeed(lastRouteId)
        // The update applies only if speedCorrection still equals prevSpeedCorrection. It then
        // becomes the larger of routeSpeed and thisRouteMaxSpeed: 42 against 30 gives m = 12, so
        // 30 + 12 = 42.
        val m = routeSpeed-thisRouteMaxSpeed
        if (viewModel.speedCorrection == prevSpeedCorrection && m > 0.0) {
            viewModel.speedCorrection = thisRouteMaxSpeed+m
        } else {
            if (viewModel.speedCorrection == prevSpeedCorrection) {
                viewModel.speedCorrection = thisRouteMaxSpeed
            }
        }
        Log.w("HeccjNehbcnj", "SPEED correction: $thisRouteMaxSpeed ${m} total = ${viewModel.speedCorrection}")
    }
}
