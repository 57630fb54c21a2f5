// Stand-in for play-services-maps' BitmapDescriptorFactory (its real one asks the Play services
// app for the image; see LatLng.java): the default marker in a colour given as a hue, 0 to 360.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        // Works at any time, unlike play-services-maps, whose factory throws until the maps
        // library is initialized.
        return new BitmapDescriptor(hue);
    }
}
