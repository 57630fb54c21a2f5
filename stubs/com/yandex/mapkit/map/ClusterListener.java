// Stand-in for Yandex MapKit (served by no registry), written from the app's calls:
// the listener of clusters made by ClusterizedPlacemarkCollection.clusterPlacemarks.
package com.yandex.mapkit.map;

public interface ClusterListener {
    void onClusterAdded(Cluster cluster);
}
