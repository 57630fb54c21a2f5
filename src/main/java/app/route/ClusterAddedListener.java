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

    /**
     * Replaces the cluster's default look with a custom icon view, raises it above other objects,
     * and hands taps to fragment.zoomListener.
     */
    @Override
    public final void onClusterAdded(final Cluster cluster) {
        final MapFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        final Cluster cluster2 = cluster;
        Intrinsics.checkNotNullParameter(cluster2, "cluster");
        final Iterable<PlacemarkMapObject> placemarks = cluster2.getPlacemarks();
        Intrinsics.checkNotNullExpressionValue(placemarks, "getPlacemarks(...)");
        // Sized from the placemark count when it is known, so the list holds exactly one color
        // entry per placemark.
        final ArrayList arrayList =
                new ArrayList(CollectionsKt.collectionSizeOrDefault(placemarks, 10));
        final Iterator<PlacemarkMapObject> iterator = placemarks.iterator();
        final ArrayList sourceCollection = arrayList;
        // every placemark of a cluster is drawn green
        while (iterator.hasNext()) {
            iterator.next();
            sourceCollection.add(PlacemarkColor.GREEN);
        }

        final PlacemarkMapObject appearance = cluster2.getAppearance();
        final ClusterIconView clusterIconView = new ClusterIconView(fragment.requireContext());
        clusterIconView.setData(sourceCollection);
        final ViewProvider viewProvider = new ViewProvider(clusterIconView);
        appearance.setView(viewProvider);
        // Z-index 100 draws the cluster above map objects with a lower z-index.
        cluster2.getAppearance().setZIndex(100.0f);
        cluster2.addClusterTapListener(fragment.zoomListener);
    }
}
