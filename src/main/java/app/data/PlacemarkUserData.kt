/*
 * Holds what a placemark carries for its bottom sheet. The tap handler reads color and description
 * to choose the summary text and buttons, and reads lines to fill the list.
 */
package app.data

/**
 * The user data of a map placemark: its title, photo URIs, route point id, the formatted
 * latitude and longitude lines and the colour tag. Its description is its title: a red placemark
 * without one (a route point) shows the track summary up to its point.
 */
data class PlacemarkUserData(
    @JvmField val title: String,
    @JvmField val lines: List<String>?,
    @JvmField val pointId: Int?,
    @JvmField val latitude: String,
    @JvmField val longitude: String,
    @JvmField val color: PlacemarkColor,
) {
    /**
     * Read by MapObjectTapHandler, where an empty title on a RED placemark swaps the title for the
     * computed track summary.
     */
    val description: String get() = title
}
