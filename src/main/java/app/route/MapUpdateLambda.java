/*
 * A one-argument Kotlin function object whose index picks one of two map-drawing jobs on a
 * MapFragment, returning Unit either way. With index 0 it draws a marker for each saved point in
 * the view model and then, when a home location exists, one home marker; the argument is cast to a
 * list but not otherwise read. Any other index rebuilds the fragment's placemark state: it resets
 * the count and lists, adds a new clusterized placemark collection to the fragment's collection
 * and prepares green, yellow and red pin icons. Both paths read live data through getValue, so
 * they see whatever snapshot is current at call time.
 */
package app.route;

import alexander.tolmachev.mycronygps.R;

import android.location.Location;

import app.dao.CoordsEntity;
import app.data.PlacemarkColor;

import com.google.android.gms.maps.model.LatLng;
import com.yandex.mapkit.map.ClusterizedPlacemarkCollection;
import com.yandex.mapkit.map.MapObjectCollection;
import com.yandex.runtime.image.ImageProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

public final class MapUpdateLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    /**
     * Shared fragment whose view model, marker helper and placemark fields both branches read and
     * write.
     */
    public final MapFragment mapFragment;

    /**
     * 0 selects marker drawing; any other value selects the placemark rebuild.
     */
    public final int index;

    public MapUpdateLambda(final MapFragment mapFragment, final int index) {
        // super(1) gives the Lambda base its arity of one argument.
        super(1);
        this.index = index;
        this.mapFragment = mapFragment;
    }

    @Override
    public final Object invoke(Object object) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int i = this.index;
        MapFragment fragment = this.mapFragment;
        LatLng homePosition = null;
        switch (i) {
            case 0: {
                List points = (List) object;
                // A null or empty savedPoints list draws no saved markers, but the code still goes
                // on to the home marker.
                if (fragment.getViewModel().savedPoints.getValue() != null) {
                    Object poiList = fragment.getViewModel().savedPoints.getValue();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(poiList);
                    if (!(((Collection<?>) poiList).isEmpty())) {
                        Object savedPoints = fragment.getViewModel().savedPoints.getValue();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(savedPoints);
                        for (final CoordsEntity point : (Iterable<CoordsEntity>) savedPoints) {
                            double lat = point.latitude;
                            double lng = point.longitude;
                            String title = point.title;
                            // Each saved point gets the same fixed leading arguments 1 and 0.17F,
                            // its own coordinates and its stored title.
                            fragment.addPointMarker(1, 0.17F, new LatLng(lat, lng), title, null, null);
                        }
                    }
                }
                // The home title is looked up before checking for a home location, so it is
                // fetched even when no home marker is drawn.
                String homeTitle = fragment.getString(R.string.sayhome);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(homeTitle, "getString(...)");
                Location homeLocation = fragment.getViewModel().homeLocation;
                // Coordinates are boxed as Number so that null can stand for a missing home
                // location.
                Number latitude;
                if (homeLocation != null) {
                    latitude = homeLocation.getLatitude();
                } else {
                    latitude = null;
                }
                Location gpsLocation2 = fragment.getViewModel().homeLocation;
                Number longitude;
                if (gpsLocation2 != null) {
                    longitude = gpsLocation2.getLongitude();
                } else {
                    longitude = null;
                }
                if (latitude != null) {
                    double homeLat = latitude.doubleValue();
                    if (longitude != null) {
                        double homeLng = longitude.doubleValue();
                        new LatLng(homeLat, homeLng);
                    }
                }
                // homePosition stays null unless homeLocation is set.
                if (latitude != null) {
                    double homeLat = latitude.doubleValue();
                    if (longitude != null) {
                        double homeLng = longitude.doubleValue();
                        homePosition = new LatLng(homeLat, homeLng);
                    }
                }
                // With no home there is no home mark.
                if (homePosition == null) return unit;
                kotlin.jvm.internal.Intrinsics.checkNotNull(homePosition);
                // The home marker passes 2 and 0.06F where saved points pass 1 and 0.17F.
                fragment.addPointMarker(2, 0.06F, homePosition, homeTitle, null, null);
                return unit;
            }

            default: {
                // The argument is cast to ArrayList and not used further; a non-ArrayList argument
                // throws ClassCastException here.
                ArrayList poiList = (ArrayList) object;
                if (fragment.getViewModel().clusterPoints.getValue() != null) {
                    Object poiListData = fragment.getViewModel().clusterPoints.getValue();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(poiListData);

                    if (!((Collection<?>) poiListData).isEmpty()) {
                        // Resetting the count to zero and replacing both lists with fresh empty
                        // mutable lists means this pass replaces earlier placemark state instead
                        // of appending to it.
                        fragment.placemarkCount = 0;
                        kotlin.collections.EmptyList emptyKindList = kotlin.collections.EmptyList.INSTANCE;
                        fragment.placemarks = kotlin.collections.CollectionsKt.toMutableList(emptyKindList);
                        fragment.placemarkPoints = kotlin.collections.CollectionsKt.toMutableList(emptyKindList);

                        MapObjectCollection geoObjects = fragment.collection;
                        // collection is a late-initialised property; if it is still unset,
                        // Kotlin's uninitialised-property exception is thrown instead of a
                        // NullPointerException.
                        if (geoObjects == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("collection");
                            throw null;
                        }
                        // Each pass adds a new clusterized collection that reports to the
                        // fragment's clusterListener, and stores it on the fragment.
                        ClusterizedPlacemarkCollection clusterizedPlacemarkCollection = geoObjects.addClusterizedPlacemarkCollection(fragment.clusterListener);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(clusterizedPlacemarkCollection, "addClusterizedPlacemarkCollection(...)");
                        fragment.clusterizedCollection = clusterizedPlacemarkCollection;

                        kotlin.Pair[] colorProviders = new kotlin.Pair[3];

                        PlacemarkColor greenColor = PlacemarkColor.GREEN;
                        // requireContext throws IllegalStateException if the fragment is not
                        // attached, so this branch needs an attached fragment.
                        ImageProvider greenProvider = ImageProvider.fromResource(fragment.requireContext(), R.drawable.pin_green);
                        colorProviders[0] = new kotlin.Pair(greenColor, greenProvider);

                        PlacemarkColor yellowColor = PlacemarkColor.YELLOW;
                        ImageProvider yellowProvider = ImageProvider.fromResource(fragment.requireContext(), R.drawable.pin_yellow);
                        colorProviders[1] = new kotlin.Pair(yellowColor, yellowProvider);

                        PlacemarkColor redColor = PlacemarkColor.RED;
                        ImageProvider redProvider = ImageProvider.fromResource(fragment.requireContext(), R.drawable.pin_red);
                        colorProviders[2] = new kotlin.Pair(redColor, redProvider);

                        kotlin.collections.MapsKt.putAll(new LinkedHashMap<>(kotlin.collections.MapsKt.mapCapacity(3)), colorProviders);

                        Object curPoiListData = fragment.getViewModel().clusterPoints.getValue();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(curPoiListData);

                        for (Object poi : (Iterable) curPoiListData) {
                            FileNameFormatter.fail(poi);
                            throw null;
                        }

                        ClusterizedPlacemarkCollection clusterizedCollection = fragment.clusterizedCollection;
                        // clusterizedCollection was assigned above in this pass, so the else path
                        // only runs if it was cleared in between.
                        if (clusterizedCollection != null) {
                            clusterizedCollection.clusterPlacemarks(60.0, 15);
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("clusterizedCollection");
                            throw null;
                        }
                    }
                }

                // Unit is also returned when clusterPoints is null or empty, leaving the
                // fragment's placemark fields untouched.
                return unit;
            }
        }
    }
}
