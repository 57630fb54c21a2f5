// Stand-in for Yandex MapKit (served by no registry), written from the app's calls:
// the listener of taps on a map object; true consumes the tap.
package com.yandex.mapkit.map;

public interface MapObjectTapListener {
    boolean onMapObjectTap(MapObject mapObject, com.yandex.mapkit.geometry.Point point);
}
