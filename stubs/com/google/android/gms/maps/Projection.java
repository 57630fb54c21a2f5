// Stand-in for play-services-maps' Projection (see GoogleMap.java): the area the map view shows,
// worked out from the camera and the view's size in Web Mercator, the world being 256 dp wide at
// zoom 0 and twice as wide at each zoom step.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private static final double TILE_DP = 256;
    private final CameraPosition camera;
    private final double halfWidth;
    private final double halfHeight;

    Projection(CameraPosition camera, int widthPx, int heightPx, float density) {
        this.camera = camera;
        double world = TILE_DP * density * Math.pow(2, camera.zoom);
        halfWidth = widthPx / 2.0 / world;
        halfHeight = heightPx / 2.0 / world;
    }

    /**
     * Only the bounds are worked out, from the camera and view size alone; the real projection
     * gives the four corner points as well, which part from the bounds when the map is tilted or
     * rotated.
     */
    public VisibleRegion getVisibleRegion() {
        double x = (camera.target.longitude + 180) / 360;
        double phi = Math.toRadians(camera.target.latitude);
        double y = 0.5 - Math.log(Math.tan(Math.PI / 4 + phi / 2)) / (2 * Math.PI);
        LatLng southwest = new LatLng(latitude(y + halfHeight), (x - halfWidth) * 360 - 180);
        LatLng northeast = new LatLng(latitude(y - halfHeight), (x + halfWidth) * 360 - 180);
        return new VisibleRegion(new LatLngBounds(southwest, northeast));
    }

    private static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * Math.max(0, Math.min(1, y))))));
    }
}
