package app.route;

import alexander.tolmachev.mycronygps.R;

import android.location.Location;

import app.dao.CoordsEntity;
import app.data.PlacemarkColor;

import com.google.android.gms.maps.model.LatLng;
import com.yandex.mapkit.Animation;
import com.yandex.mapkit.map.ClusterizedPlacemarkCollection;
import com.yandex.mapkit.map.MapObjectCollection;
import com.yandex.runtime.image.ImageProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Callback with one argument. index 0 draws the saved points and the home mark. Any other index
 * rebuilds the clustered placemarks. The argument is cast to List or ArrayList, so another type
 * throws.
 */
public final class MapUpdateLambda extends g8.j_2 implements f8.l_2 {

    public final MapFragment mapFragment;

    public final int index;

    public MapUpdateLambda(final MapFragment mapFragment, final int index) {
        super(1);
        this.index = index;
        this.mapFragment = mapFragment;
    }

    @Override
    public final Object i(Object object) {
        v7.i_2 unit = v7.i_2.a;
        int i = this.index;
        MapFragment fragment = this.mapFragment;
        LatLng homePosition = null;
        switch (i) {
            case 0: {
                List positivePoints = (List) object;
                Animation sPositionAnimation = MapFragment.SMOOTH_ANIMATION;
                // Saved points are drawn only when the list is non-null and non-empty. Each one
                // uses kind 1 at scale 0.17.
                if (fragment.getViewModel().savedPoints.d() != null) {
                    Object poiList = fragment.getViewModel().savedPoints.d();
                    e6.a_2.e(poiList);
                    if (!(((Collection<?>) poiList).isEmpty())) {
                        Object savedPoints = fragment.getViewModel().savedPoints.d();
                        e6.a_2.e(savedPoints);
                        MapFragment pointsTarget = this.mapFragment;
                        for (final CoordsEntity point : (Iterable<CoordsEntity>) savedPoints) {
                            double lat = point.latitude;
                            double lng = point.longitude;
                            String title = point.title;
                            pointsTarget.addPlacemark(1, 0.17F, new LatLng(lat, lng), title, null, null);
                        }
                    }
                }
                String homeTitle = fragment.r(R.string.sayhome);
                e6.a_2.g(homeTitle, "getString(...)");
                Location gpsLocation = fragment.getViewModel().gpsLocation;
                Number latitude;
                if (gpsLocation != null) {
                    latitude = gpsLocation.getLatitude();
                } else {
                    latitude = null;
                }
                Location gpsLocation2 = fragment.getViewModel().gpsLocation;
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
                // homePosition stays null unless gpsLocation is set.
                if (latitude != null) {
                    double homeLat = latitude.doubleValue();
                    if (longitude != null) {
                        double homeLng = longitude.doubleValue();
                        homePosition = new LatLng(homeLat, homeLng);
                    }
                }
                MapFragment homeTarget = this.mapFragment;
                e6.a_2.e(homePosition);
                // The home mark uses kind 2 at scale 0.06.
                homeTarget.addPlacemark(2, 0.06F, homePosition, homeTitle, null, null);
                return unit;
            }

            default: {
                ArrayList poiList = (ArrayList) object;
                Animation loginScreenAnimation = MapFragment.SMOOTH_ANIMATION;
                // An empty or null cluster list leaves the current placemarks untouched.
                if (fragment.getViewModel().clusterPoints.d() != null) {
                    Object poiListData = fragment.getViewModel().clusterPoints.d();
                    e6.a_2.e(poiListData);

                    if (!((Collection<?>) poiListData).isEmpty()) {
                        // The count and both lists are cleared before a new clustered collection
                        // is added. collection must already be set.
                        fragment.placemarkCount = 0;
                        w7.o_2 emptyKindList = w7.o_2.l;
                        fragment.placemarks = w7.m_2.E(emptyKindList);
                        fragment.placemarkPoints = w7.m_2.E(emptyKindList);

                        MapObjectCollection geoObjects = fragment.collection;
                        if (geoObjects == null) {
                            e6.a_2.C("collection");
                            throw null;
                        }
                        ClusterizedPlacemarkCollection clusterizedPlacemarkCollection = geoObjects.addClusterizedPlacemarkCollection(fragment.locationListener);
                        e6.a_2.g(clusterizedPlacemarkCollection, "addClusterizedPlacemarkCollection(...)");
                        fragment.clasterizedCollection = clusterizedPlacemarkCollection;

                        // Three colour and icon pairs: green, yellow and red.
                        v7.c_2[] colorProviders = new v7.c_2[3];

                        PlacemarkColor greenColor = PlacemarkColor.GREEN;
                        ImageProvider greenProvider = ImageProvider.fromResource(fragment.V(), R.drawable.pin_green);
                        colorProviders[0] = new v7.c_2(greenColor, greenProvider);

                        PlacemarkColor yellowColor = PlacemarkColor.YELLOW;
                        ImageProvider yellowProvider = ImageProvider.fromResource(fragment.V(), R.drawable.pin_yellow);
                        colorProviders[1] = new v7.c_2(yellowColor, yellowProvider);

                        PlacemarkColor redColor = PlacemarkColor.RED;
                        ImageProvider redProvider = ImageProvider.fromResource(fragment.V(), R.drawable.pin_red);
                        colorProviders[2] = new v7.c_2(redColor, redProvider);

                        w7.s_2.F(new LinkedHashMap<>(e6.a_2.w(3)), colorProviders);

                        Object curPoiListData = fragment.getViewModel().clusterPoints.d();
                        e6.a_2.e(curPoiListData);

                        for (Object poi : (Iterable) curPoiListData) {
                            FileNameFormatter.fail(poi);
                            throw null;
                        }

                        ClusterizedPlacemarkCollection clasterizedCollection = fragment.clasterizedCollection;
                        if (clasterizedCollection != null) {
                            // In MapKit's clusterPlacemarks(clusterRadius, minZoom), 60 is the
                            // cluster radius and 15 the minimum zoom.
                            clasterizedCollection.clusterPlacemarks(60.0, 15);
                        } else {
                            e6.a_2.C("clasterizedCollection");
                            throw null;
                        }
                    }
                }

                return unit;
            }
        }
    }
}
