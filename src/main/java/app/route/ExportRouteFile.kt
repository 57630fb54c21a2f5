package app.route

import androidx.lifecycle.viewModelScope
import app.dao.RouteEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import java.io.File

/**
 * KML is checked before KMZ, so with both bits set the export is KML.
 */
internal suspend fun MapViewModel.exportRouteFile(exportRoute: RouteEntity, file: File) {
    selectedRoute = exportRoute
    routeToExport = exportRoute
    exportFile = file

    // Bit 0x10 selects KML, bit 0x20 selects KMZ, otherwise GPX
    val outputFile = when {
        // KML export
        (exportFlags and 0x10) > 0 -> {
            "${exportRoute.routeName}.kml"
        }
        // KMZ export
        (exportFlags and 0x20) > 0 -> {
            "${exportRoute.routeName}.kmz"
        }
        else -> {
            // GPX export
            "${exportRoute.routeName}.gpx"
        }
    }

    // Remove an earlier export file of the same name
    val newFile = File(filePath, outputFile)
    // Deleting first makes a repeated export of a route replace its old file.
    if (newFile.exists()) {
        newFile.delete()
    }

    // The first list of points is taken before any writer runs; no collector outlives the export.
    exportPoints = MutableStateFlow(repository.observeRoutePoints(exportRoute.entityId).first())
    // Pass the list of points to create a track
    when {
        // KML file type
        (exportFlags and 0x10) > 0 -> {
            exportRouteWithFile(
                selectedRoute,
                outputFile,
                file,
                false
            )
        }
        // KMZ file type
        (exportFlags and 0x20) > 0 -> {
            exportRouteWithFile(
                selectedRoute,
                outputFile,
                file,
                false
            )
        }
        // GPX file
        else -> exportRoute(selectedRoute, outputFile, false)
    }

    // Progress grows by one per route, whatever the format.
    exportProgress += 1.0f
    exportProgressLive.postValue(exportProgress)
}
