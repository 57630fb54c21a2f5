/*
 * Saves a point's photo list. savePhotoList hands InsertCountTask to Room's CoroutinesRoom.execute
 * with the in-transaction flag set. SavePhotoListCoroutine wraps that call as a suspend function
 * taking a CoroutineScope.
 */
package app.route

import androidx.room.CoroutinesRoom
import app.dao.InsertCountTask
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun MapViewModel.savePhotoList(pointId: Int, uriList: String) {
    val rd = repository.locationDao
    // The task takes the list before the id, the reverse of this signature.
    CoroutinesRoom.execute(rd.database, true, InsertCountTask(rd, uriList, pointId))
}

/** The photo list of point pointId saved as the photo viewer's opener launches it from Java (ImageUriHandler). */
class SavePhotoListCoroutine(
    private val viewModel: MapViewModel,
    private val pointId: Int,
    private val uriList: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used; the call only suspends until the transaction finishes.
     */
    override suspend operator fun invoke(scope: CoroutineScope) = viewModel.savePhotoList(pointId, uriList)
}
