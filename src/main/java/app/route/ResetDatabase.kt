/*
 * Runs FlushTask with argument 0 on the route DAO in a Room transaction, and wraps that call in a
 * suspend-function class that Java code can construct and launch.
 */
package app.route

import androidx.room.CoroutinesRoom
import app.dao.FlushTask
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun MapViewModel.resetDatabase() {
    CoroutinesRoom.execute(
        repository.routeDao.database, true,
        FlushTask(
            0,
            repository.routeDao
        )
    )
}

/** The reset as the clear-routes dialog launches it from Java. */
class ResetDatabase(
    private val viewModel: MapViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is ignored, and the reset runs in the caller's coroutine.
     */
    override suspend operator fun invoke(scope: CoroutineScope) = viewModel.resetDatabase()
}
