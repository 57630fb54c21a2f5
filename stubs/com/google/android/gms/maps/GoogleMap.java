// Stand-in for play-services-maps' GoogleMap. The real map is drawn by the Play services app, which
// can't run here, so the play-services-maps AAR is left out and the classes the app calls stand
// in for it (this folder; README "Stand-ins"). Written from the app's calls: the markers and the
// camera kept in memory, the map type, the min zoom, the my-location layer and the UI settings, and
// the marker-click and my-location-button listeners. It draws nothing. The visible region is
// worked out from the camera and the MapView's size (Web Mercator, 256 dp tiles).
// clickMyLocationButton is the stand-in's own: the user's tap on the my-location button.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_HYBRID = 4;
    private static final float MAX_ZOOM = 21f;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private float minZoom = 2f;
    private CameraPosition camera = new CameraPosition(new LatLng(0.0, 0.0), minZoom);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private OnMarkerClickListener markerClickListener;
    private OnMyLocationButtonClickListener myLocationButtonClickListener;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** Removes every marker. */
    public void clear() {
        markers.clear();
    }

    /** The markers on the map, oldest first (the stand-in's own, for the console and the tests). */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    public void moveCamera(CameraUpdate update) {
        // Zoom is held between minZoom and a fixed 21, whereas the real map's upper limit depends
        // on the place and the map type.
        camera = new CameraPosition(update.target, Math.max(minZoom, Math.min(MAX_ZOOM, update.zoom)));
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight(), view.getResources().getDisplayMetrics().density);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    /** The camera zooms out no further than this. */
    public void setMinZoomPreference(float minZoom) {
        this.minZoom = minZoom;
        if (camera.zoom < minZoom) camera = new CameraPosition(camera.target, minZoom);
    }

    public float getMinZoomLevel() {
        return minZoom;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // No permission check here; play-services-maps throws SecurityException when the app holds
        // neither location permission.
        myLocationEnabled = enabled;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        myLocationButtonClickListener = listener;
    }

    /**
     * The user taps the my-location button, which the map shows with the my-location layer on and
     * the button enabled in the UI settings; false when there is no such button. The listener
     * handles the tap; the stand-in has no location of its own to move to when it does not.
     */
    public boolean clickMyLocationButton() {
        if (!myLocationEnabled || !uiSettings.isMyLocationButtonEnabled()) return false;
        if (myLocationButtonClickListener != null) myLocationButtonClickListener.onMyLocationButtonClick();
        return true;
    }
}
