/*
 * Imports a list of markers one after another. Each marker gets its own task, launched on the IO
 * dispatcher in viewModelScope, and awaitImport is called before the loop moves on. An empty list
 * sets filesToImport to 0 and launches nothing.
 */
package app.route

import android.util.Log
import app.route.RouteNames as ImportItemTask
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun MapViewModel.importRoutes(allMarkers: androidx.documentfile.provider.DocumentFile, markers: MutableList<String>, extra: MutableMap<String, Any>, fileUri: File?) {
    // The total count is stored as a Float before any import starts.
    filesToImport = markers.size.toFloat()
    for (marker in markers)
    {
        Log.w("HeccjNehbcnj", "Imported item: $marker")
        val task = ImportItemTask(allMarkers, marker, extra, fileUri)
        // importJob holds only the job launched most recently.
        importJob = viewModelScope.launch(context = Dispatchers.IO) {
            importItemWork(task)
        }
        awaitImport()
    }
}
