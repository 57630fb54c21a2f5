// Stand-in for play-services-maps' UiSettings (see GoogleMap.java): which controls the map shows.
package com.google.android.gms.maps;

/**
 * The setters only store these flags; this stub draws no zoom or location controls.
 */
public final class UiSettings {
    private boolean zoomControlsEnabled;
    private boolean myLocationButtonEnabled = true;

    UiSettings() {
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
