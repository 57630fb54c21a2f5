package app.route

/**
 * Null dates and sort are passed on unchanged.
 */
suspend fun MapViewModel.refreshRoute(id: Long, startDate: Int?, endDate: Int?, sort: Int?) {
        loadPhotosForDate(id,startDate, endDate, sort)
    }
