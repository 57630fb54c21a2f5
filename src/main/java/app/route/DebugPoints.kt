/*
 * Plain value holders: two coordinate-pair classes, an empty class, and MapPoint with colour id,
 * position, title, photo URIs and id.
 */
package app.route

// The point types of MapFragment's debug layer (viewModel.debug); nothing fills their lists
// outside a debug run.
class DLestablishmentsProjection
data class APIRoutePointsMap(val geoXRoute: Double, val geoYRoute: Double)
data class APITrackPointsMap(val geoXTrack: Double, val geoYTrack: Double)
/** A point of MapFragment's pointFlow layer. */
data class MapPoint(val markerColorId: Int?, val geoX: Double, val geoY: Double, val title: String, val photoURIs: String?, val id: Int?)
