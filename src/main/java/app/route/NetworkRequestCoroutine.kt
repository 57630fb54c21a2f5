/*
 * Loads the places inside a box given by four floats into places. A failed request is logged and
 * leaves places unchanged.
 */
package app.route

import android.util.Log

private suspend fun MapViewModel.networkRequestCoroutine(d: Float, d2: Float, d3: Float, d4: Float) {
    try {
        places.value = OpenTripMapClient.placesApi.getPlacesInBox(
            d, d2, d3, d4, "YOUR_API_KEY"
        )
    } catch (e: Exception) {
        val text: String = "Network error! ${e.message}"
        Log.d("HeccjNehbcnj", text)
    }
}
