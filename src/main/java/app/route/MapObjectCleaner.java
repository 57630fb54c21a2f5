/*
 * Walking a map object collection with this visitor removes every placemark and polyline met in it
 * and in its nested plain collections. Circles and polygons are left in place, and clusterized
 * collections are not entered, so their placemarks stay.
 */
package app.route;

import com.yandex.mapkit.map.CircleMapObject;
import com.yandex.mapkit.map.ClusterizedPlacemarkCollection;
import com.yandex.mapkit.map.MapObjectCollection;
import com.yandex.mapkit.map.MapObjectVisitor;
import com.yandex.mapkit.map.PlacemarkMapObject;
import com.yandex.mapkit.map.PolygonMapObject;
import com.yandex.mapkit.map.PolylineMapObject;

// Implement MapObjectVisitor to properly handle cleanup
public final class MapObjectCleaner implements MapObjectVisitor {
    @Override
    public void onCircleVisited(CircleMapObject circle) { }

    @Override
    public void onClusterizedCollectionVisitEnd(ClusterizedPlacemarkCollection group) { }

    @Override
    public boolean onClusterizedCollectionVisitStart(ClusterizedPlacemarkCollection group) {
        // False skips the cluster's contents, so its placemarks are neither visited nor removed.
        return false;
    }

    @Override
    public void onCollectionVisitEnd(MapObjectCollection group) { }

    @Override
    public boolean onCollectionVisitStart(MapObjectCollection collection) {
        return true; // Continue visiting child objects
    }

    @Override
    public void onPlacemarkVisited(PlacemarkMapObject object) {
        // Properly remove each placemark
        MapObjectCollection parent = object.getParent();
        // Each object is removed from its own parent, which may be a nested collection rather than
        // the one the walk began from.
        parent.remove(object);
    }

    @Override
    public void onPolygonVisited(PolygonMapObject polygon) { }

    @Override
    public void onPolylineVisited(PolylineMapObject object) {
        // Properly remove each polyline
        MapObjectCollection parent = object.getParent();
        parent.remove(object);
    }
}
