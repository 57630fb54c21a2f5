/*
 * Exports one route to a file. It stores the route and directory on the view model, builds the
 * file name from routeName and exportFlags, and deletes any file of that name in
 * exportDirectory(). It then takes a snapshot of the route's points into exportPoints and calls
 * the KML or GPX writer.
 */
package app.route

import androidx.lifecycle.viewModelScope
import app.dao.RouteEntity
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

suspend fun MapViewModel.exportTrackCoroutine(
    currentRoute: RouteEntity,
    dir: File
) {
    selectedRoute = currentRoute
    routeToExport = currentRoute
    selectedDir = dir

    // 0x10 selects KML, 0x20 selects KMZ, anything else exports GPX
    val fileName =
        if ((exportFlags and 0x10) > 0) buildString {
            append(currentRoute.routeName).append(".kml")
        } else if ((exportFlags and 0x20) > 0) buildString {
            append(currentRoute.routeName).append(".kmz")
        } else buildString {
            append(currentRoute.routeName).append(".gpx")
        }

    // The name comes from routeName alone, so exporting another route with the same name and
    // format deletes the earlier file.
    val existFile = File(exportDirectory(), fileName)
    if (existFile.exists()) existFile.delete()
    // first() takes only the current list, so exportPoints holds a fixed snapshot that later edits
    // to the route do not change.
    exportPoints =
        MutableStateFlow(repository.observeRoutePoints(currentRoute.entityId).first())

    // KMZ also goes through exportKmlFile, which gets the file name and the export directory.
    if ((exportFlags and 0x10) > 0 || (exportFlags and 0x20) > 0) {
        exportKmlFile(exportContext(), fileName, exportDirectory(), false)
    } else {
        exportGpxFile(exportContext(), fileName, false)
    }
}

/** The export of one route as Java launches it: `new ExportTrackCoroutine(vm, route, dir, null)`. */
internal class ExportTrackCoroutine(
    private val viewModel: MapViewModel,
    private val route: RouteEntity,
    private val dir: File,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used; each invocation runs one export of the stored route to the
     * stored directory.
     */
    override suspend operator fun invoke(scope: CoroutineScope) = viewModel.exportTrackCoroutine(route, dir)
}
