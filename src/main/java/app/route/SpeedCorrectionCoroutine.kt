package app.route

import android.util.Log
import kotlinx.coroutines.CoroutineScope

class SpeedCorrectionCoroutine(val viewModel : MapViewModel, val manager : Any?, val lastRouteId : Long, val routeSpeed : Float, val prevSpeedCorrection: Float) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // highest max speed among routes other than lastRouteId
        val otherRoutesMaxSpeed = viewModel.repository.routeDao.getMaxSpeed(lastRouteId)
        // The update applies only if speedCorrection still equals prevSpeedCorrection. It then
        // becomes the larger of routeSpeed and otherRoutesMaxSpeed: 42 against 30 gives excess = 12, so
        // 30 + 12 = 42.
        val excess = routeSpeed-otherRoutesMaxSpeed
        if (viewModel.totalMaxSpeed == prevSpeedCorrection && excess > 0.0) {
            viewModel.totalMaxSpeed = otherRoutesMaxSpeed+excess
        } else {
            if (viewModel.totalMaxSpeed == prevSpeedCorrection) {
                viewModel.totalMaxSpeed = otherRoutesMaxSpeed
            }
        }
        Log.w("HeccjNehbcnj", "SPEED correction: $otherRoutesMaxSpeed ${excess} total = ${viewModel.totalMaxSpeed}")
    }
}
