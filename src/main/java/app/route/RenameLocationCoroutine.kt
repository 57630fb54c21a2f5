package app.route

import androidx.room.CoroutinesRoom
import app.dao.InsertCountTask
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun MapViewModel.renameLocationCoroutine(i: Int, s: String) {
    val rd = repository.database
    // The task takes the name before the index, the reverse of this signature.
    CoroutinesRoom.execute(rd.database, true, InsertCountTask(rd, s, i))
}

/** The photo list of point i saved as the photo viewer's opener launches it from Java (ImageUriHandler). */
class RenameLocationCoroutine(
    private val viewModel: MapViewModel,
    private val i: Int,
    private val s: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) = viewModel.renameLocationCoroutine(i, s)
}
