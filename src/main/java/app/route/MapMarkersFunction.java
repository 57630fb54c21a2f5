/*
 * Adds markers to a MapsGoogleFragment's map from its view model's current values. Kind 0 marks up
 * to 100 saved coordinates and a home point, coloured by whether each equals the current location.
 * The argument passed to invoke is cast but never read; the data comes from LiveData values read
 * at call time. Each addMarker is guarded, so nothing is drawn while mapController is null.
 */
package app.route;

import alexander.tolmachev.mycronygps.MapsGoogleFragment;
import alexander.tolmachev.mycronygps.R;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import app.dao.CoordsEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * A one-argument function whose work depends on kind: 0 draws coordinate and home markers, and
 * any other value reads pendingPhotosLiveData.
 */
public final class MapMarkersFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final MapsGoogleFragment fragment;

    public MapMarkersFunction(MapsGoogleFragment fragment, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object argument) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        LatLng location = null;
        MapsGoogleFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                List list = (List) argument;
                String[] permissions = MapsGoogleFragment.LOCATION_PERMISSIONS;
                // Coordinate markers are drawn only when resultCoordinates holds a non-empty collection.
                // With null or empty, the code goes straight to the home marker.
                if (fragment.getViewModel().resultCoordinates.getValue() != null) {
                    Object value = fragment.getViewModel().resultCoordinates.getValue();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(value);
                    if (!((Collection) value).isEmpty()) {
                        Object coords = fragment.getViewModel().resultCoordinates.getValue();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(coords);
                        int count = 0;
                        // count rises before any drawing, so a coordinate that meets a null map
                        // still uses one of the 100 slots. With 150 coordinates, the first 100 are
                        // considered and the last 50 hit continue.
                        for (CoordsEntity coord : (Iterable<CoordsEntity>) coords) {
                            double lat = coord.latitude;
                            double lng = coord.longitude;
                            String title = coord.title;
                            LatLng latLng = new LatLng(lat, lng);

                            // A Location with provider "fused" is built only to compare the
                            // coordinate with currentLocation.
                            Location current = new Location("fused");

                            if (count < 100) { // Limiting markers count
                                count++;
                            } else continue;

                            LatLng pos = new LatLng(lat, lng);
                            current.setLatitude(lat);
                            current.setLongitude(lng);

                            MapViewModel viewModel = fragment.getViewModel();
                            Location last = viewModel.currentLocation;

                            // Unequal to currentLocation gives a green marker (hue 120), equal
                            // gives blue (hue 240). With currentLocation null, areEqual is false,
                            // so every coordinate is green.
                            if (!kotlin.jvm.internal.Intrinsics.areEqual(last, current)) {
                                com.google.android.gms.maps.GoogleMap map = fragment.mapController;
                                if (map == null) continue;

                                com.google.android.gms.maps.model.MarkerOptions markerOptions = new com.google.android.gms.maps.model.MarkerOptions();
                                markerOptions.position(pos);
                                markerOptions.title(title);
                                markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.defaultMarker(120.0F));
                                // The snippet shows the same coordinates through LatLng.toString.
                                markerOptions.snippet(latLng.toString());

                                map.addMarker(markerOptions);
                            } else {
                                com.google.android.gms.maps.GoogleMap map = fragment.mapController;
                                if (map == null) continue;

                                com.google.android.gms.maps.model.MarkerOptions markerOptions = new com.google.android.gms.maps.model.MarkerOptions();
                                markerOptions.position(pos);
                                markerOptions.title(title);
                                markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.defaultMarker(240.0F));
                                markerOptions.snippet(latLng.toString());

                                map.addMarker(markerOptions);
                            }
                        }
                    }
                }

                String home = fragment.getString(R.string.sayhome);

                // Latitude and longitude are read separately and boxed, so a null homeLocation
                // makes both null and location stays null.
                Location current = fragment.getViewModel().homeLocation;
                Double lat = current != null ? current.getLatitude() : null;

                current = fragment.getViewModel().homeLocation;
                Double lng = current != null ? current.getLongitude() : null;

                LatLng homeLatLng = lat != null && lng != null ? new LatLng(lat, lng) : null;

                if (lat != null && lng != null) {
                    location = new LatLng(lat, lng);
                } else {
                    location = null;
                }

                // With no home there is no home marker.
                if (location == null) return unit;
                // Home is non-null here. Its marker is blue (hue 240) when currentLocation equals
                // it and azure (hue 210) otherwise. It is titled with the sayhome string and
                // carries homeLatLng as its snippet.
                if (kotlin.jvm.internal.Intrinsics.areEqual(fragment.getViewModel().currentLocation, fragment.getViewModel().homeLocation)) {
                    com.google.android.gms.maps.GoogleMap map = fragment.mapController;
                    if (map != null) {
                        com.google.android.gms.maps.model.MarkerOptions markerOptions = new com.google.android.gms.maps.model.MarkerOptions();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(location);
                        markerOptions.position(location);
                        markerOptions.title(home);
                        markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.defaultMarker(240.0F));
                        markerOptions.snippet(String.valueOf(homeLatLng));
                        map.addMarker(markerOptions);
                    }
                } else {
                    com.google.android.gms.maps.GoogleMap map = fragment.mapController;
                    if (map != null) {
                        com.google.android.gms.maps.model.MarkerOptions markerOptions = new com.google.android.gms.maps.model.MarkerOptions();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(location);
                        markerOptions.position(location);
                        markerOptions.title(home);
                        markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.defaultMarker(210.0F));
                        markerOptions.snippet(String.valueOf(homeLatLng));
                        map.addMarker(markerOptions);
                    }
                }
                return unit;
            }
            // Does nothing when pendingPhotosLiveData is null or empty.
            default: {
                // Otherwise the first pending item goes to FileNameFormatter.fail, and this branch
                // does not return normally along that path.
                ArrayList list = (ArrayList) argument;
                String[] permissions = MapsGoogleFragment.LOCATION_PERMISSIONS;
                if (fragment.getViewModel().pendingPhotosLiveData.getValue() != null) {
                    Object value = fragment.getViewModel().pendingPhotosLiveData.getValue();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(value);
                    if (!((Collection) value).isEmpty()) {
                        Object items = fragment.getViewModel().pendingPhotosLiveData.getValue();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(items);
                        Iterator iterator = ((Iterable) items).iterator();
                        if (iterator.hasNext()) {
                            FileNameFormatter.fail(iterator.next());
                            throw null;
                        }
                    }
                }
                return unit;
            }
        }
    }
}
