// Stand-in for Yandex MapKit (served by no registry), written from the app's calls:
// the window of a MapView: its size, focus rect and point, and the conversion between
// screen pixels and geographic points.
// The projection is Web Mercator with 256-pixel tiles: the world is 256 * 2^zoom pixels wide,
// the camera target sits at the focus point, and the azimuth turns the map about it. Tilt is
// kept but not drawn (the view stays flat).
package com.yandex.mapkit.map;

import android.view.View;

import com.yandex.mapkit.ScreenPoint;
import com.yandex.mapkit.ScreenRect;
import com.yandex.mapkit.geometry.Point;

import java.util.ArrayList;
import java.util.List;

public final class MapWindow {
    static final double TILE = 256;
    private static final double MAX_LATITUDE = 85.05112878;

    private final View view;
    private final Map map;
    private ScreenRect focusRect;
    private ScreenPoint focusPoint;
    private final List<SizeChangedListener> sizeChangedListeners = new ArrayList<>();

    public MapWindow(View view) {
        this.view = view;
        this.map = new Map(this);
    }

    public Map getMap() {
        return map;
    }

    public int width() {
        return view.getWidth();
    }

    public int height() {
        return view.getHeight();
    }

    float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    public void addSizeChangedListener(SizeChangedListener listener) {
        sizeChangedListeners.add(listener);
    }

    /** Called by the MapView when its size changes. */
    public void onSizeChanged(int width, int height) {
        for (SizeChangedListener listener : new ArrayList<>(sizeChangedListeners)) {
            listener.onMapWindowSizeChanged(this, width, height);
        }
    }

    public void setFocusRect(ScreenRect focusRect) {
        this.focusRect = focusRect;
    }

    public void setFocusPoint(ScreenPoint focusPoint) {
        this.focusPoint = focusPoint;
    }

    /** The set focus point, else the centre of the focus rect, else the centre of the window. */
    public ScreenPoint getFocusPoint() {
        if (focusPoint != null) return focusPoint;
        if (focusRect != null) {
            return new ScreenPoint((focusRect.getTopLeft().getX() + focusRect.getBottomRight().getX()) / 2,
                    (focusRect.getTopLeft().getY() + focusRect.getBottomRight().getY()) / 2);
        }
        return new ScreenPoint(width() / 2f, height() / 2f);
    }

    /** The corners of the focus rect, or of the window when no rect is set. */
    public VisibleRegion getFocusRegion() {
        if (focusRect == null) return region(0, 0, width(), height());
        return region(focusRect.getTopLeft().getX(), focusRect.getTopLeft().getY(),
                focusRect.getBottomRight().getX(), focusRect.getBottomRight().getY());
    }

    VisibleRegion region(float left, float top, float right, float bottom) {
        return new VisibleRegion(screenToWorld(new ScreenPoint(left, top)), screenToWorld(new ScreenPoint(right, top)),
                screenToWorld(new ScreenPoint(left, bottom)), screenToWorld(new ScreenPoint(right, bottom)));
    }

    /**
     * Always gives a point in this stub, whereas MapKit's screenToWorld can return null when the
     * screen point shows no ground.
     */
    public Point screenToWorld(ScreenPoint screenPoint) {
        CameraPosition camera = map.getCameraPosition();
        double size = TILE * Math.pow(2, camera.getZoom());
        ScreenPoint focus = getFocusPoint();
        double dx = screenPoint.getX() - focus.getX();
        double dy = screenPoint.getY() - focus.getY();
        double azimuth = Math.toRadians(camera.getAzimuth());
        double x = mercatorX(camera.getTarget().getLongitude()) * size + dx * Math.cos(azimuth) - dy * Math.sin(azimuth);
        double y = mercatorY(camera.getTarget().getLatitude()) * size + dx * Math.sin(azimuth) + dy * Math.cos(azimuth);
        return new Point(latitude(y / size), longitude(x / size));
    }

    public ScreenPoint worldToScreen(Point point) {
        CameraPosition camera = map.getCameraPosition();
        double size = TILE * Math.pow(2, camera.getZoom());
        ScreenPoint focus = getFocusPoint();
        double wx = (mercatorX(point.getLongitude()) - mercatorX(camera.getTarget().getLongitude())) * size;
        double wy = (mercatorY(point.getLatitude()) - mercatorY(camera.getTarget().getLatitude())) * size;
        double azimuth = Math.toRadians(camera.getAzimuth());
        return new ScreenPoint((float) (focus.getX() + wx * Math.cos(azimuth) + wy * Math.sin(azimuth)),
                (float) (focus.getY() - wx * Math.sin(azimuth) + wy * Math.cos(azimuth)));
    }

    /** Web Mercator x of a longitude, 0..1 west to east. */
    static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Web Mercator y of a latitude, 0..1 north to south. */
    static double mercatorY(double latitude) {
        double phi = Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude)));
        return 0.5 - Math.log(Math.tan(Math.PI / 4 + phi / 2)) / (2 * Math.PI);
    }

    static double longitude(double x) {
        return x * 360 - 180;
    }

    static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
