package app.route

import androidx.room.CoroutinesRoom
import app.dao.FlushTask

/**
 * Runs ResetTask against the database the point DAO belongs to.
 */
suspend fun MapViewModel.resetDatabase() {
    CoroutinesRoom.execute(
        repository.pointDao.database, true,
        FlushTask(
            0,
            repository.pointDao
        )
    )
}
