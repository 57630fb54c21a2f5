// Stand-in for Yandex MapKit (served by no registry), written from the app's calls:
// the listener of camera moves.
package com.yandex.mapkit.map;

public interface CameraListener {
    void onCameraPositionChanged(Map map, CameraPosition cameraPosition, CameraUpdateReason reason, boolean finished);
}
