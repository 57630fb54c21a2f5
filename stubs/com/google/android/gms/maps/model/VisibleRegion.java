// Stand-in for play-services-maps' VisibleRegion (see LatLng.java): the area the map view shows,
// as its bounds.
package com.google.android.gms.maps.model;

public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    /**
     * The real constructor also takes the four corner points ahead of the bounds.
     */
    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
