// Stand-in for Yandex MapKit (served by no registry), written from the app's calls:
// why the camera moved: a user's gesture or the app's call.
package com.yandex.mapkit.map;

public enum CameraUpdateReason { GESTURES, APPLICATION }
