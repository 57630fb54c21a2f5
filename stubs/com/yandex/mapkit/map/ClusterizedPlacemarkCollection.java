// Stand-in for Yandex MapKit (served by no registry), written from the app's calls:
// a collection whose placemarks are grouped into clusters.
// clusterPlacemarks groups placemarks that lie within the radius (pixels) of each other at the
// current camera, when the zoom is at most minZoom, and hands each new cluster to the listener.
package com.yandex.mapkit.map;

import com.yandex.mapkit.ScreenPoint;

import java.util.ArrayList;
import java.util.List;

public final class ClusterizedPlacemarkCollection extends BaseMapObjectCollection {
    private final ClusterListener listener;
    private final List<Cluster> clusters = new ArrayList<>();

    ClusterizedPlacemarkCollection(ClusterListener listener) {
        this.listener = listener;
    }

    public void clusterPlacemarks(double clusterRadius, int minZoom) {
        // Groups only once, for the camera at the time of the call, and the clusters stay as they
        // are when the camera later moves, whereas MapKit reclusters the placemarks as the zoom
        // changes.
        clusters.clear();
        Map map = parent != null ? parent.owner() : null;
        if (map == null || map.getCameraPosition().getZoom() > minZoom) return;
        List<PlacemarkMapObject> left = new ArrayList<>();
        for (MapObject child : children) if (child instanceof PlacemarkMapObject) left.add((PlacemarkMapObject) child);
        while (!left.isEmpty()) {
            ScreenPoint seed = map.window.worldToScreen(left.get(0).getGeometry());
            List<PlacemarkMapObject> group = new ArrayList<>();
            for (PlacemarkMapObject placemark : left) {
                ScreenPoint p = map.window.worldToScreen(placemark.getGeometry());
                if (Math.hypot(p.getX() - seed.getX(), p.getY() - seed.getY()) <= clusterRadius) group.add(placemark);
            }
            left.removeAll(group);
            if (group.size() > 1) {
                Cluster cluster = new Cluster(group);
                clusters.add(cluster);
                listener.onClusterAdded(cluster);
            }
        }
    }

    private boolean clustered(MapObject object) {
        for (Cluster cluster : clusters) if (cluster.getPlacemarks().contains(object)) return true;
        return false;
    }

    @Override
    void accept(MapObjectVisitor visitor) {
        if (visitor.onClusterizedCollectionVisitStart(this)) {
            traverse(visitor);
            visitor.onClusterizedCollectionVisitEnd(this);
        }
    }

    @Override
    void collectHits(MapWindow window, ScreenPoint tap, float tolerance, List<MapObject> hits) {
        if (!visible) return;
        for (Cluster cluster : clusters) cluster.getAppearance().collectHits(window, tap, tolerance, hits);
        List<MapObject> single = new ArrayList<>();
        super.collectHits(window, tap, tolerance, single);
        for (MapObject object : single) if (!clustered(object)) hits.add(object);
    }

    @Override
    void describe(String indent, StringBuilder out) {
        out.append(indent).append("clusterized collection, ").append(clusters.size()).append(" clusters\n");
        for (Cluster cluster : clusters) {
            out.append(indent).append("  cluster of ").append(cluster.getSize()).append(": ");
            cluster.getAppearance().describe("", out);
        }
        for (MapObject child : children) if (!clustered(child)) child.describe(indent + "  ", out);
    }
}
