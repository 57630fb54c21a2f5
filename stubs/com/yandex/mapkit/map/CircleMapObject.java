// Stand-in for Yandex MapKit (served by no registry), written from the app's calls:
// a circle (centre, radius in metres) with its stroke and fill.
package com.yandex.mapkit.map;

import android.location.Location;

import com.yandex.mapkit.ScreenPoint;
import com.yandex.mapkit.geometry.Circle;

import java.util.List;

public final class CircleMapObject extends MapObject {
    private Circle geometry;
    private final int strokeColor;
    private final float strokeWidth;
    private final int fillColor;

    CircleMapObject(Circle geometry, int strokeColor, float strokeWidth, int fillColor) {
        this.geometry = geometry;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.fillColor = fillColor;
    }

    public Circle getGeometry() {
        return geometry;
    }

    /**
     * This only replaces the stored circle: nothing is redrawn in this stub, and later hit tests
     * and descriptions read the new centre and radius.
     */
    public void setGeometry(Circle geometry) {
        this.geometry = geometry;
    }

    @Override
    void accept(MapObjectVisitor visitor) {
        visitor.onCircleVisited(this);
    }

    @Override
    void collectHits(MapWindow window, ScreenPoint tap, float tolerance, List<MapObject> hits) {
        if (!visible) return;
        com.yandex.mapkit.geometry.Point at = window.screenToWorld(tap);
        float[] metres = new float[1];
        Location.distanceBetween(at.getLatitude(), at.getLongitude(),
                geometry.getCenter().getLatitude(), geometry.getCenter().getLongitude(), metres);
        ScreenPoint centre = window.worldToScreen(geometry.getCenter());
        if (metres[0] <= geometry.getRadius()
                || Math.hypot(centre.getX() - tap.getX(), centre.getY() - tap.getY()) <= tolerance) hits.add(this);
    }

    @Override
    void describe(String indent, StringBuilder out) {
        out.append(indent).append("circle ").append(geometry.getCenter()).append(" radius ")
                .append(geometry.getRadius()).append(" m stroke ").append(color(strokeColor))
                .append(" width ").append(strokeWidth).append(" fill ").append(color(fillColor))
                .append(visible ? "" : " hidden").append('\n');
    }
}
