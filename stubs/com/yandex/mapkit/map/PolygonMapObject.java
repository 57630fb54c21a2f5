// Stand-in for Yandex MapKit (served by no registry), written from the app's calls:
// a polygon, known to the app only as a visitor case.
// Nothing in the app adds polygons, so the stand-in never makes one.
package com.yandex.mapkit.map;

import com.yandex.mapkit.ScreenPoint;

import java.util.List;

public final class PolygonMapObject extends MapObject {
    private PolygonMapObject() { }

    @Override
    void accept(MapObjectVisitor visitor) {
        visitor.onPolygonVisited(this);
    }

    /**
     * Empty, so a polygon is never hit here; MapKit does report taps on polygons.
     */
    @Override
    void collectHits(MapWindow window, ScreenPoint tap, float tolerance, List<MapObject> hits) { }

    @Override
    void describe(String indent, StringBuilder out) { }
}
