// Stand-in for play-services-maps' LatLngBounds (see LatLng.java): the south-west and north-east
// corners of an area, as the map's visible region gives them.
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        // No check here; the real constructor throws IllegalArgumentException when the south-west
        // corner lies north of the north-east one.
        this.southwest = southwest;
        this.northeast = northeast;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LatLngBounds && southwest.equals(((LatLngBounds) other).southwest)
                && northeast.equals(((LatLngBounds) other).northeast);
    }

    @Override
    public int hashCode() {
        return 31 * southwest.hashCode() + northeast.hashCode();
    }

    @Override
    public String toString() {
        return southwest + " - " + northeast;
    }
}
