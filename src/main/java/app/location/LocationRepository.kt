package app.location

import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The app's location singleton (provider id 3): the fused client, the last location the view
 * model posts, and the state of the foreground location service.
 */
class LocationRepository(val client: FusedLocationProviderClient) {
    /** The last location, written by the view model's updateLocation. */
    val currentLocation = MutableStateFlow<Location?>(null)

    /** The location service is running. */
    @Volatile
    var isActive = false

    /** The location service has been asked to start. */
    @Volatile
    var running = false
}
