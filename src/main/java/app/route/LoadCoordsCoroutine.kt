package app.route

import android.util.Log

suspend fun MapViewModel.loadCoords(
) {
    // Any exception is logged and swallowed, so callers never see database failures.
    try {
        coordsLiveData.value = database.coordsDao.getPolyLineCoords()
    } catch (e: Exception) {
        Log.d("HeccjNehbcnj", "Database error! ${e.message}")
    }
}
