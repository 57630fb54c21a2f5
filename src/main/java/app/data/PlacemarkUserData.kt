package app.data

/**
 * The user data of a map placemark: its title, photo URIs, route point id, the formatted
 * latitude and longitude lines and the colour tag. A placemark without a description of its own
 * has "" there, and a red one then shows the track summary up to its point.
 */
data class PlacemarkUserData(
    val title: String,
    val lines: List<String>?,
    val pointId: Int?,
    val latitude: String,
    val longitude: String,
    val color: PlacemarkColor,
    val description: String = "",
)
