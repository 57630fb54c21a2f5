// Stand-in for Yandex MapKit (served by no registry), written from the app's calls:
// the listener of taps on a cluster; true consumes the tap.
package com.yandex.mapkit.map;

public interface ClusterTapListener {
    boolean onClusterTap(Cluster cluster);
}
