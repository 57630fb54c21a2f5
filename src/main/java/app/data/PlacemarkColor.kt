package app.data

/** The colour tag of a map placemark; it picks the pin icon and the bottom sheet's buttons. */
enum class PlacemarkColor { GREEN, YELLOW, RED }
