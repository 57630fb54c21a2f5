// Stand-in for Yandex MapKit (served by no registry), written from the app's calls:
// a collection of map objects, kept in insertion order.
package com.yandex.mapkit.map;

import com.yandex.mapkit.ScreenPoint;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMapObjectCollection extends MapObject {
    final List<MapObject> children = new ArrayList<>();

    public void remove(MapObject object) {
        if (children.remove(object)) object.parent = null;
    }

    public void clear() {
        for (MapObject child : children) child.parent = null;
        children.clear();
    }

    /** Walks the children (a copy, so the visitor may remove them). */
    public void traverse(MapObjectVisitor visitor) {
        for (MapObject child : new ArrayList<>(children)) child.accept(visitor);
    }

    @Override
    void collectHits(MapWindow window, ScreenPoint tap, float tolerance, List<MapObject> hits) {
        if (!visible) return;
        // Topmost first: higher z-index, then the later added.
        List<MapObject> order = new ArrayList<>(children);
        java.util.Collections.reverse(order);
        order.sort((a, b) -> Float.compare(b.zIndex, a.zIndex));
        for (MapObject child : order) child.collectHits(window, tap, tolerance, hits);
    }

    void describeChildren(String indent, StringBuilder out) {
        for (MapObject child : children) child.describe(indent, out);
    }
}
