// Stand-in for Yandex MapKit (served by no registry), written from the app's calls:
// the listener of map window size changes.
package com.yandex.mapkit.map;

public interface SizeChangedListener {
    void onMapWindowSizeChanged(MapWindow mapWindow, int newWidth, int newHeight);
}
