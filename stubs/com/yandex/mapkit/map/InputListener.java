// Stand-in for Yandex MapKit (served by no registry), written from the app's calls:
// the listener of taps and long taps on the map.
package com.yandex.mapkit.map;

public interface InputListener {
    void onMapTap(Map map, com.yandex.mapkit.geometry.Point point);

    void onMapLongTap(Map map, com.yandex.mapkit.geometry.Point point);
}
