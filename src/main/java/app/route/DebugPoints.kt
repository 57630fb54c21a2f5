package app.route

// The point types of MapFragment's debug layer (viewModel.debug); nothing fills their lists
// outside a debug run.
class DLestablishmentsProjection
data class APIRoutePointsMap(val geoXRoute: Double, val geoYRoute: Double)
data class APITrackPointsMap(val geoXTrack: Double, val geoYTrack: Double)
