// Stand-in for Yandex MapKit (served by no registry), written from the app's calls:
// the map: its objects, its camera and its listeners.
// Camera moves take effect at once and are reported to the camera listeners. There is no
// renderer and no base map: the device input that a user would give (a tap, a long tap, a
// gesture that moves the camera) comes from tap, longTap and gestureMove, which the console
// and the tests call. toString lists the camera and the objects.
package com.yandex.mapkit.map;

import com.yandex.mapkit.Animation;
import com.yandex.mapkit.ScreenPoint;
import com.yandex.mapkit.ScreenRect;
import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.mapkit.geometry.Geometry;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.layers.GeoObjectTapListener;

import java.util.ArrayList;
import java.util.List;

public final class Map {
    public interface CameraCallback {
        void onMoveFinished(boolean completed);
    }

    static final float MAX_ZOOM = 21f;

    final MapWindow window;
    private final MapObjectCollection mapObjects = new MapObjectCollection();
    private CameraPosition cameraPosition = new CameraPosition(new Point(0, 0), 0f, 0f, 0f);
    /**
     * These lists hold their listeners strongly, while MapKit keeps only weak references to input
     * and camera listeners, so there a listener with no other reference can stop being called.
     */
    private final List<InputListener> inputListeners = new ArrayList<>();
    private final List<GeoObjectTapListener> geoObjectTapListeners = new ArrayList<>();
    private final List<CameraListener> cameraListeners = new ArrayList<>();
    private String selectedObjectId;
    private String selectedLayerId;

    Map(MapWindow window) {
        this.window = window;
        mapObjects.map = this;
    }

    public MapObjectCollection getMapObjects() {
        return mapObjects;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void move(CameraPosition position) {
        move(position, null, null);
    }

    public void move(CameraPosition position, Animation animation, CameraCallback callback) {
        setCamera(position, CameraUpdateReason.APPLICATION);
        if (callback != null) callback.onMoveFinished(true);
    }

    private void setCamera(CameraPosition position, CameraUpdateReason reason) {
        float zoom = Math.max(0f, Math.min(MAX_ZOOM, position.getZoom()));
        cameraPosition = new CameraPosition(position.getTarget(), zoom, position.getAzimuth(), position.getTilt());
        for (CameraListener listener : new ArrayList<>(cameraListeners)) {
            // Each move is reported once with finished true, whereas MapKit also reports
            // intermediate positions with finished false while a gesture or animation runs.
            listener.onCameraPositionChanged(this, cameraPosition, reason, true);
        }
    }

    /**
     * The camera that shows the geometry's box whole in the focus rect (or the window when
     * focus is null), centred on the box.
     */
    public CameraPosition cameraPosition(Geometry geometry, Float azimuth, Float tilt, ScreenRect focus) {
        BoundingBox box = geometry.getBoundingBox();
        double west = MapWindow.mercatorX(box.getSouthWest().getLongitude());
        double east = MapWindow.mercatorX(box.getNorthEast().getLongitude());
        double north = MapWindow.mercatorY(box.getNorthEast().getLatitude());
        double south = MapWindow.mercatorY(box.getSouthWest().getLatitude());
        double width = focus != null ? focus.getBottomRight().getX() - focus.getTopLeft().getX() : window.width();
        double height = focus != null ? focus.getBottomRight().getY() - focus.getTopLeft().getY() : window.height();
        double scale = Math.min(width / (MapWindow.TILE * Math.abs(east - west)),
                height / (MapWindow.TILE * Math.abs(south - north)));
        float zoom = (float) Math.max(0, Math.min(MAX_ZOOM, Math.log(scale) / Math.log(2)));
        Point target = new Point(MapWindow.latitude((north + south) / 2), MapWindow.longitude((west + east) / 2));
        return new CameraPosition(target, zoom, azimuth != null ? azimuth : 0f, tilt != null ? tilt : 0f);
    }

    public VisibleRegion getVisibleRegion() {
        return window.region(0, 0, window.width(), window.height());
    }

    public void addInputListener(InputListener listener) {
        inputListeners.add(listener);
    }

    public void addTapListener(GeoObjectTapListener listener) {
        geoObjectTapListeners.add(listener);
    }

    public void addCameraListener(CameraListener listener) {
        cameraListeners.add(listener);
    }

    public void selectGeoObject(String objectId, String layerId) {
        // Only records the ids for toString, whereas MapKit highlights the chosen base-map object
        // on the map.
        selectedObjectId = objectId;
        selectedLayerId = layerId;
    }

    /**
     * A tap at the point: the objects under it, topmost first, are offered the tap until one
     * consumes it; otherwise the input listeners get onMapTap. (With no base map there are no
     * base-map objects, so the geo-object tap listeners are never called.)
     */
    public void tap(Point point) {
        List<MapObject> hits = new ArrayList<>();
        mapObjects.collectHits(window, window.worldToScreen(point), 12 * window.density(), hits);
        for (MapObject hit : hits) {
            if (hit.offerTap(hit, point)) return;
        }
        for (InputListener listener : new ArrayList<>(inputListeners)) listener.onMapTap(this, point);
    }

    public void longTap(Point point) {
        for (InputListener listener : new ArrayList<>(inputListeners)) listener.onMapLongTap(this, point);
    }

    /** A user's gesture that moves the camera (reported with reason GESTURES). */
    public void gestureMove(CameraPosition position) {
        setCamera(position, CameraUpdateReason.GESTURES);
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder(cameraPosition.toString()).append('\n');
        if (selectedObjectId != null) out.append("selected ").append(selectedObjectId).append(" in ").append(selectedLayerId).append('\n');
        mapObjects.describeChildren("", out);
        return out.toString();
    }
}
