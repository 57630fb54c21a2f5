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
 * A one-argument function whose work depends on offset: 0 draws coordinate and home markers, and
 * any other value reads markerItems.
 */
public final class MapMarkersFunction extends g8.j_2 implements f8.l_2 {
    public final int offset;
    public final MapsGoogleFragment fragment;

    public MapMarkersFunction(MapsGoogleFragment fragment, int offset) {
        this.offset = offset;
        this.fragment = fragment;
        super(1);
    }

    @Override
    public final Object i(Object p0) {
        v7.i_2 unit = v7.i_2.a;
        LatLng location = null;
        MapsGoogleFragment fragment = this.fragment;
        switch (offset) {
            case 0: {
                List list = (List) p0;
                String[] permissions = MapsGoogleFragment.REQUIRED_PERMISSIONS;
                // Coordinate markers are drawn only when coordsList holds a non-empty collection.
                // With null or empty, the code goes straight to the home marker.
                if (fragment.getViewModel().coordsList.d() != null) {
                    Object value = fragment.getViewModel().coordsList.d();
                    e6.a_2.e(value);
                    if (!((Collection) value).isEmpty()) {
                        Object coords = fragment.getViewModel().coordsList.d();
                        e6.a_2.e(coords);
                        int count = 0;
                        for (CoordsEntity coord : (Iterable<CoordsEntity>) coords) {
                            double lat = coord.latitude;
                            double lng = coord.longitude;
                            String title = coord.title;
                            LatLng latLng = new LatLng(lat, lng);

                            Location current = new Location("fused");

                            // Only the first 100 coordinates are considered, so a list of 250
                            // gives at most 100 markers.
                            if (count < 100) { // Limiting markers count
                                count++;
                            } else continue;

                            LatLng pos = new LatLng(lat, lng);
                            current.setLatitude(lat);
                            current.setLongitude(lng);

                            MapViewModel viewModel = fragment.getViewModel();
                            Location last = viewModel.currentLocation;

                            // A coordinate equal to currentLocation is drawn with 240. Every other
                            // coordinate is drawn with 120.
                            if (!e6.a_2.c(last, current)) {
                                c0_2 map = fragment.map;
                                // While map is null, markers are skipped, but count has already
                                // grown, so those coordinates still use up the 100 slots.
                                if (map == null) continue;

                                p5.a_2 markerOptions = new p5.a_2();
                                markerOptions.l = pos;
                                markerOptions.m = title;
                                markerOptions.o = com.bumptech.glide.e_2.j(120.0F);
                                // The snippet is the text form of the coordinate's LatLng.
                                markerOptions.n = latLng.toString();

                                map.j(markerOptions);
                            } else {
                                c0_2 map = fragment.map;
                                if (map == null) continue;

                                p5.a_2 markerOptions = new p5.a_2();
                                markerOptions.l = pos;
                                markerOptions.m = title;
                                markerOptions.o = com.bumptech.glide.e_2.j(240.0F);
                                markerOptions.n = latLng.toString();

                                map.j(markerOptions);
                            }
                        }
                    }
                }

                String home = fragment.r(R.string.sayhome);

                // Latitude and longitude both come from homeLocation. If homeLocation is null,
                // both stay null and homeLatLng is null.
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

                // The home marker is drawn with 240 when the current location equals home, and
                // with 210 otherwise.
                if (e6.a_2.c(fragment.getViewModel().currentLocation, fragment.getViewModel().homeLocation)) {
                    c0_2 map = fragment.map;
                    if (map != null) {
                        p5.a_2 markerOptions = new p5.a_2();
                        e6.a_2.e(location);
                        markerOptions.l = location;
                        markerOptions.m = home;
                        markerOptions.o = com.bumptech.glide.e_2.j(240.0F);
                        markerOptions.n = String.valueOf(homeLatLng);
                        map.j(markerOptions);
                    }
                } else {
                    c0_2 map = fragment.map;
                    if (map != null) {
                        p5.a_2 markerOptions = new p5.a_2();
                        e6.a_2.e(location);
                        markerOptions.l = location;
                        markerOptions.m = home;
                        markerOptions.o = com.bumptech.glide.e_2.j(210.0F);
                        markerOptions.n = String.valueOf(homeLatLng);
                        map.j(markerOptions);
                    }
                }
                return unit;
            }
            // Does nothing when markerItems is null or empty.
            default: {
                ArrayList list = (ArrayList) p0;
                String[] permissions = MapsGoogleFragment.REQUIRED_PERMISSIONS;
                if (fragment.getViewModel().markerItems.d() != null) {
                    Object value = fragment.getViewModel().markerItems.d();
                    e6.a_2.e(value);
                    if (!((Collection) value).isEmpty()) {
                        Object items = fragment.getViewModel().markerItems.d();
                        e6.a_2.e(items);
                        Iterator iterator = ((Iterable) items).iterator();
                        if (iterator.hasNext()) {
                            FileNameFormatter.failCast(iterator.next());
                            throw null;
                        }
                    }
                }
                return unit;
            }
        }
    }
}
