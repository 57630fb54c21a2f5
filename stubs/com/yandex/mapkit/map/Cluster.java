// Stand-in for Yandex MapKit (served by no registry), written from the app's calls:
// a cluster of placemarks, drawn as one appearance placemark at their mean position.
// A tap on the appearance goes to the cluster's tap listeners.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

import java.util.ArrayList;
import java.util.List;

public final class Cluster {
    private final List<PlacemarkMapObject> placemarks;
    private final PlacemarkMapObject appearance;
    private final List<ClusterTapListener> tapListeners = new ArrayList<>();

    Cluster(List<PlacemarkMapObject> placemarks) {
        this.placemarks = placemarks;
        double lat = 0, lng = 0;
        for (PlacemarkMapObject placemark : placemarks) {
            lat += placemark.getGeometry().getLatitude() / placemarks.size();
            lng += placemark.getGeometry().getLongitude() / placemarks.size();
        }
        appearance = new PlacemarkMapObject(new Point(lat, lng), null, null);
        appearance.addTapListener((object, point) -> {
            for (ClusterTapListener listener : new ArrayList<>(tapListeners)) {
                if (listener.onClusterTap(this)) return true;
            }
            return false;
        });
    }

    public List<PlacemarkMapObject> getPlacemarks() {
        return placemarks;
    }

    public PlacemarkMapObject getAppearance() {
        return appearance;
    }

    public int getSize() {
        return placemarks.size();
    }

    public void addClusterTapListener(ClusterTapListener listener) {
        tapListeners.add(listener);
    }
}
