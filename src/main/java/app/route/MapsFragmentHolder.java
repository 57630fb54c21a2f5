/*
 * Adapts the maps callback to the fragment: when the map is ready, the GoogleMap goes straight to
 * MapsGoogleFragment.onMapReady, with no work here.
 */
package app.route;

import alexander.tolmachev.mycronygps.MapsGoogleFragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

public final class MapsFragmentHolder implements OnMapReadyCallback {
    public final MapsGoogleFragment fragment;

    public MapsFragmentHolder(MapsGoogleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        fragment.onMapReady(map);
    }
}
