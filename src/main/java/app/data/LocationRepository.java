/*
 * Holds location state shared across the app: a fused-location client, two flags and a state flow
 * that carries the latest fix to its collectors.
 */
package app.data;

import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The app-wide location state shared by the view model and LocationUpdateService (provider id 3).
 * The view model writes each fix into currentLocation; the service's notification shows it.
 */
public final class LocationRepository {
    public final FusedLocationProviderClient client;
    /** True while LocationUpdateService runs (set in its onStartCommand, cleared in onDestroy). */
    public boolean active;
    /** True once the service start has been requested. */
    public boolean running;
    /**
     * Starts at null, so collectors must handle the case where no fix has arrived yet.
     */
    public final MutableStateFlow<Location> currentLocation = StateFlowKt.MutableStateFlow(null);

    public LocationRepository(FusedLocationProviderClient client) {
        this.client = client;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Returns this same instance, so callers asking for the location source get the repository
     * itself.
     */
    public LocationRepository getLocationSource() {
        return this;
    }

    /**
     * Returns the mutable flow itself, not a read-only view, so holders of it can also write
     * values.
     */
    public MutableStateFlow<Location> getLocationState() {
        return currentLocation;
    }
}
