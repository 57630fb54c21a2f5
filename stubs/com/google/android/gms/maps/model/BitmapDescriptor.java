// Stand-in for play-services-maps' BitmapDescriptor (see LatLng.java): a marker's icon. Only the
// default marker is made here, so the icon is its hue.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }

    @Override
    public String toString() {
        return "default marker, hue " + hue;
    }
}
