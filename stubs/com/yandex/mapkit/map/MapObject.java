// Stand-in for Yandex MapKit (served by no registry), written from the app's calls:
// the base of every object on the map.
// It keeps the user data, visibility, z-index, parent and tap listeners in memory. Map.tap finds
// the objects under a tap (hits) and offers the tap to their listeners, then to their parents'.
package com.yandex.mapkit.map;

import com.yandex.mapkit.ScreenPoint;
import com.yandex.mapkit.geometry.Point;

import java.util.ArrayList;
import java.util.List;

public abstract class MapObject {
    MapObjectCollection parent;
    boolean visible = true;
    float zIndex;
    private Object userData;
    /**
     * Held strongly here, while MapKit keeps only weak references to map object tap listeners.
     */
    private final List<MapObjectTapListener> tapListeners = new ArrayList<>();

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    public MapObjectCollection getParent() {
        return parent;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void addTapListener(MapObjectTapListener listener) {
        tapListeners.add(listener);
    }

    abstract void accept(MapObjectVisitor visitor);

    /** Adds this object to hits when the screen point falls on it (within tolerance pixels). */
    abstract void collectHits(MapWindow window, ScreenPoint tap, float tolerance, List<MapObject> hits);

    /** Offers a tap on target to this object's listeners, then to its parents'; true once one consumes it. */
    boolean offerTap(MapObject target, Point point) {
        for (MapObjectTapListener listener : new ArrayList<>(tapListeners)) {
            if (listener.onMapObjectTap(target, point)) return true;
        }
        return parent != null && parent.offerTap(target, point);
    }

    /** One line per object for a listing: kind, geometry, text or style. */
    abstract void describe(String indent, StringBuilder out);

    static String color(int argb) {
        return String.format("#%08x", argb);
    }
}
