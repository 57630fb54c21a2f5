/*
 * Starts two flow collectors tied to the activity's lifecycleScope, so both stop when the activity
 * is destroyed. A non-null exportedRoute goes to copyExport, and every shared value goes to
 * ShareFileSender.
 */
package app.route

import alexander.tolmachev.mycronygps.MapsActivity
import androidx.lifecycle.lifecycleScope
import app.dao.RouteEntity
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * MapsActivity's export collectors, for as long as it lives: a route written for the picked folder
 * goes to ExportCollector, a finished export for sharing to ShareFileSender.
 */
fun collectExports(activity: MapsActivity) {
    val viewModel = activity.viewModel
    // filterNotNull skips the null that exportedRoute holds when no route is waiting.
    viewModel.exportedRoute.filterNotNull().onEach { copyExport(activity, it) }.launchIn(activity.lifecycleScope)
    viewModel.shared.onEach(ShareFileSender(activity, null) as suspend (Boolean) -> Unit).launchIn(activity.lifecycleScope)
}

/**
 * Copies a written route into the picked folder (ExportCollector). Without a folder it asks for one,
 * and the route waits in exportedRoute for the pick; once copied it is taken out, so that the next
 * export of the same route is seen again.
 */
fun copyExport(activity: MapsActivity, route: RouteEntity) {
    ExportCollector(activity, null).invoke(route, null)
    // compareAndSet clears the slot only while it still holds this route, so a newer route set in
    // the meantime is kept. Without a folder the route stays in the slot.
    if (activity.viewModel.exportFolder != null) activity.viewModel.exportedRoute.compareAndSet(route, null)
}
