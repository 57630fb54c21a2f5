package app.route

import app.dao.RouteEntity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// BUILD-ONLY placeholder (branch coords): DialogButtonHandler cases 0, 1 and 3 belong to the
// `routes` and `rec` branches, which write these tasks for real. They are here only so that the
// shared DialogButtonHandler compiles on this branch; at merge keep theirs and delete this file.

class StartRouteTask(vm: MapViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {}
}
