// Stand-in for Yandex MapKit (served by no registry), written from the app's calls:
// the object MapKitFactory.getInstance() returns.
// Nothing renders and no tiles load, so starting and stopping have nothing to do.
package com.yandex.mapkit;

public final class MapKit {
    MapKit() { }

    public void onStart() { }

    public void onStop() { }
}
