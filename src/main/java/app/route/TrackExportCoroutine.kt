/*
 * Exports one stored route: it records the route and directory on the view model, picks the
 * extension from the export flags, replaces any existing file, snapshots the route's points into
 * exportPoints, then calls the KML or GPX writer.
 */
package app.route

import androidx.lifecycle.viewModelScope
import app.dao.RouteEntity
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

internal class TrackExportCoroutine(
    private val viewModel: MapViewModel,
    private val track: RouteEntity,
    private val file: File,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.routeToExport = track
        viewModel.selectedDir = file
        // Gereedmaken voor juiste formaat
        val fileName = if ((viewModel.exportFlags and 0x10) > 0) {
            track.routeName + ".kml"
        } else if ((viewModel.exportFlags and 0x20) > 0) {
            track.routeName + ".kmz"
        } else {
            track.routeName + ".gpx"
        }
        // The path is built from getExportDir(), not from the constructor's file, which only
        // reaches selectedDir.
        val file = File(viewModel.getExportDir(), fileName)
        // Bestaand bestand eerst verwijderen
        if (file.exists()) file.delete()
        // Punten ophalen en bestand exporteren
        viewModel.exportPoints = MutableStateFlow(viewModel.repository.observeRoutePoints(track.entityId).first())
        if (((viewModel.exportFlags and 0x10) > 0) or ((viewModel.exportFlags and 0x20) > 0)) {
            viewModel.writeKml(viewModel.getContext(), fileName, viewModel.getExportDir(), true)
        } else {
            viewModel.writeGpx(viewModel.getContext(), fileName, true)
        }
    }
}
