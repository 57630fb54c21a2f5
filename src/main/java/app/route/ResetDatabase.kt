package app.route

import app.dao.ResetTask

/**
 * Runs ResetTask against the database the point DAO belongs to.
 */
private suspend fun RouteViewModel.resetDatabase() {
    f3.j_2.c(
        repository.pointDao.roomDatabase,
        ResetTask(
            0,
            repository.pointDao
        )
    )
}
