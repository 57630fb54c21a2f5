// Stand-in for Yandex MapKit (served by no registry), written from the app's calls:
// a rectangle on the map view in pixels.
package com.yandex.mapkit;

public final class ScreenRect {
    private final ScreenPoint topLeft;
    private final ScreenPoint bottomRight;

    public ScreenRect(ScreenPoint topLeft, ScreenPoint bottomRight) {
        this.topLeft = topLeft;
        this.bottomRight = bottomRight;
    }

    public ScreenPoint getTopLeft() {
        return topLeft;
    }

    public ScreenPoint getBottomRight() {
        return bottomRight;
    }
}
