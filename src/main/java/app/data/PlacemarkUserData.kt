package app.data

/**
 * The user data of a map placemark: its title, photo URIs, route point id, the formatted
 * latitude and longitude lines and the colour tag. A placemark without a description of its own
 * has "" there, and a red one then shows the track summary up to its point.
 */
data class PlacemarkUserData(
    @JvmField val title: String,
    @JvmField val lines: List<String>?,
    @JvmField val pointId: Int?,
    @JvmField val latitude: String,
    @JvmField val longitude: String,
    @JvmField val color: PlacemarkColor,
    @JvmField val description: String = "",
)
