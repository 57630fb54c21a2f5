// Stand-in for Yandex MapKit (served by no registry), written from the app's calls:
// a geometry that is a point or an area.
// An area is kept as its bounding box, the only thing the app reads from one. The stand-in
// makes no point geometries (it has no base-map objects), so getPoint answers null.
package com.yandex.mapkit.geometry;

public final class Geometry {
    private final BoundingBox boundingBox;

    private Geometry(BoundingBox boundingBox) {
        this.boundingBox = boundingBox;
    }

    public static Geometry fromBoundingBox(BoundingBox boundingBox) {
        return new Geometry(boundingBox);
    }

    /** The point, or null when this geometry is an area. */
    public Point getPoint() {
        return null;
    }

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }
}
