// Stand-in for Yandex MapKit (served by no registry), written from the app's calls:
// turns a visible region into a geometry.
// The geometry is the box around the four corners (the part of the polygon the app reads).
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.mapkit.geometry.Geometry;
import com.yandex.mapkit.geometry.Point;

public final class VisibleRegionUtils {
    private VisibleRegionUtils() { }

    public static Geometry toPolygon(VisibleRegion region) {
        Point[] corners = {region.getTopLeft(), region.getTopRight(), region.getBottomLeft(), region.getBottomRight()};
        double south = 90, north = -90, west = 180, east = -180;
        for (Point p : corners) {
            south = Math.min(south, p.getLatitude());
            north = Math.max(north, p.getLatitude());
            west = Math.min(west, p.getLongitude());
            east = Math.max(east, p.getLongitude());
        }
        return Geometry.fromBoundingBox(new BoundingBox(new Point(south, west), new Point(north, east)));
    }
}
