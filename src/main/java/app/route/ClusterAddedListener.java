/*
 * Styles each cluster as the map adds it. It builds one colour entry per placemark, hands that
 * list to a custom icon view that becomes the cluster's appearance, and raises the cluster's
 * z-index. It then routes taps on the cluster to the fragment's zoom listener. The fragment
 * supplies both the view context and the tap listener, so it must be attached when a cluster is
 * added, or requireContext throws.
 */
package app.route;

import com.yandex.mapkit.map.Cluster;
import com.yandex.mapkit.map.ClusterListener;
import com.yandex.mapkit.map.PlacemarkMapObject;
import com.yandex.runtime.ui_view.ViewProvider;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.data.PlacemarkColor;

import java.util.ArrayList;
import java.util.Iterator;

public final class ClusterAddedListener implements ClusterListener {
    public final MapFragment fragment;

    public ClusterAddedListener(final MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClusterAdded(final Cluster cluster) {
        final MapFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(cluster, "cluster");
        final Iterable<PlacemarkMapObject> placemarks = cluster.getPlacemarks();
        Intrinsics.checkNotNullExpressionValue(placemarks, "getPlacemarks(...)");
        // Capacity hint: the placemark count when the iterable is a collection, otherwise 10.
        final ArrayList colors =
                new ArrayList(CollectionsKt.collectionSizeOrDefault(placemarks, 10));
        final Iterator<PlacemarkMapObject> iterator = placemarks.iterator();
        // every placemark of a cluster is drawn green
        while (iterator.hasNext()) {
            iterator.next();
            colors.add(PlacemarkColor.GREEN);
        }

        final PlacemarkMapObject appearance = cluster.getAppearance();
        final ClusterIconView clusterIconView = new ClusterIconView(fragment.requireContext());
        // The list's size equals the cluster's placemark count, since one entry is added per
        // placemark.
        clusterIconView.setData(colors);
        final ViewProvider viewProvider = new ViewProvider(clusterIconView);
        appearance.setView(viewProvider);
        // A z-index of 100 draws the cluster icon over map objects with a lower z-index.
        cluster.getAppearance().setZIndex(100.0f);
        cluster.addClusterTapListener(fragment.zoomListener);
    }
}
