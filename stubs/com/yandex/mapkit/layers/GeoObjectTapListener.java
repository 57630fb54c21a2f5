// Stand-in for Yandex MapKit (served by no registry), written from the app's calls:
// the listener of taps on base-map objects.
package com.yandex.mapkit.layers;

public interface GeoObjectTapListener {
    boolean onObjectTap(GeoObjectTapEvent event);
}
