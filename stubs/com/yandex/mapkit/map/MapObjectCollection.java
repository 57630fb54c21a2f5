// Stand-in for Yandex MapKit (served by no registry), written from the app's calls:
// a collection that makes placemarks, polylines, circles and sub-collections.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Circle;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.geometry.Polyline;
import com.yandex.runtime.image.ImageProvider;

public class MapObjectCollection extends BaseMapObjectCollection {
    /** Set on the root collection only; the others reach the map through their parents. */
    Map map;

    MapObjectCollection() { }

    Map owner() {
        return map != null ? map : parent != null ? parent.owner() : null;
    }

    <T extends MapObject> T add(T object) {
        object.parent = this;
        children.add(object);
        return object;
    }

    public PlacemarkMapObject addPlacemark(Point point, ImageProvider image, IconStyle style) {
        return add(new PlacemarkMapObject(point, image, style));
    }

    public PolylineMapObject addPolyline(Polyline polyline) {
        return add(new PolylineMapObject(polyline));
    }

    public CircleMapObject addCircle(Circle circle, int strokeColor, float strokeWidth, int fillColor) {
        return add(new CircleMapObject(circle, strokeColor, strokeWidth, fillColor));
    }

    public MapObjectCollection addCollection() {
        return add(new MapObjectCollection());
    }

    public ClusterizedPlacemarkCollection addClusterizedPlacemarkCollection(ClusterListener listener) {
        return add(new ClusterizedPlacemarkCollection(listener));
    }

    @Override
    void accept(MapObjectVisitor visitor) {
        if (visitor.onCollectionVisitStart(this)) {
            traverse(visitor);
            visitor.onCollectionVisitEnd(this);
        }
    }

    @Override
    void describe(String indent, StringBuilder out) {
        out.append(indent).append("collection").append(visible ? "" : " hidden").append('\n');
        describeChildren(indent + "  ", out);
    }
}
