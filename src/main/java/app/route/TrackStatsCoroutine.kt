package app.route

import app.dao.SaveRouteTask
import androidx.room.CoroutinesRoom

suspend fun MapViewModel.trackStatsCoroutine(
    i: Long, s: Double, d: Double,
    a: Double, s2: Long, s3: Long,
    d4: Float, l: Long, l2: Long,
    l3: Long, l4: Long
) {
    // Arguments are passed in a different order from the parameters: i moves from first to last.
    val saveRoute = SaveRouteTask(
        repository.pointDao, s,
        d, a, s2, s3, d4, l, l2, l3, l4, i
    )
    CoroutinesRoom.execute(repository.pointDao.database, true, saveRoute)
}
