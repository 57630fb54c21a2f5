/*
 * Handles a tap on a map cluster by centring the owning map fragment's camera on the cluster's
 * latitude and longitude and zooming in one step. It then returns true, so the map treats the tap
 * as handled.
 */
package app.route;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.Cluster;
import com.yandex.mapkit.map.ClusterTapListener;

import kotlin.jvm.internal.Intrinsics;

public final class ClusterTapHandler implements ClusterTapListener {
    public final MapFragment owner;

    public ClusterTapHandler(MapFragment owner) {
         this.owner = owner;
    }

    @Override
    public final boolean onClusterTap(Cluster cluster) {
        MapFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(cluster, "it");
        owner.moveCameraTo(new Point(cluster.getAppearance().getGeometry().getLatitude(), cluster.getAppearance().getGeometry().getLongitude()));
        owner.zoomBy(1.0f);
        return true;
    }
}
