// Stand-in for Yandex MapKit (served by no registry), written from the app's calls:
// a tap on a base-map object.
package com.yandex.mapkit.layers;

import com.yandex.mapkit.GeoObject;

public final class GeoObjectTapEvent {
    private final GeoObject geoObject;

    public GeoObjectTapEvent(GeoObject geoObject) {
        this.geoObject = geoObject;
    }

    public GeoObject getGeoObject() {
        return geoObject;
    }
}
