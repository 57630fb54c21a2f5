package app.route

import android.util.Log
import kotlinx.coroutines.CoroutineScope

class SpeedCorrectionCoroutine(val viewModel : MapViewModel, val manager : Any?, val lastRouteId : Long, val routeSpeed : Float, val prevSpeedCorrection: Float) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // highest max speed among routes other than lastRouteId
        val thisRouteMaxSpeed = viewModel.repository.pointDao.getMaxSpeed(lastRouteId)
        // The update applies only if speedCorrection still equals prevSpeedCorrection. It then
        // becomes the larger of routeSpeed and thisRouteMaxSpeed: 42 against 30 gives m = 12, so
        // 30 + 12 = 42.
        val m = routeSpeed-thisRouteMaxSpeed
        if (viewModel.totalMaxSpeed == prevSpeedCorrection && m > 0.0) {
            viewModel.totalMaxSpeed = thisRouteMaxSpeed+m
        } else {
            if (viewModel.totalMaxSpeed == prevSpeedCorrection) {
                viewModel.totalMaxSpeed = thisRouteMaxSpeed
            }
        }
        Log.w("HeccjNehbcnj", "SPEED correction: $thisRouteMaxSpeed ${m} total = ${viewModel.totalMaxSpeed}")
    }
}
