// Stand-in for Yandex MapKit (served by no registry), written from the app's calls:
// a line through geographic points.
package com.yandex.mapkit.geometry;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<Point> points;

    public Polyline(List<Point> points) {
        this.points = new ArrayList<>(points);
    }

    public List<Point> getPoints() {
        return points;
    }
}
