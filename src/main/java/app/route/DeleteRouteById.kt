package app.route

import app.dao.UpdateTimestampTask

/**
 * Runs only an UpdateTimestampTask with timeStamp for routeId here.
 */
internal suspend fun RouteViewModel.deleteRouteById(routeId: Long, timeStamp: Int) {
    f3.j_2.c(
        repository.pointDao.roomDatabase,
        UpdateTimestampTask(
            repository.pointDao,
            timeStamp,
            routeId
        )
    )
}
