// Stand-in for Yandex MapKit (served by no registry), written from the app's calls:
// a polyline with its stroke colour, width and dashes.
package com.yandex.mapkit.map;

import com.yandex.mapkit.ScreenPoint;
import com.yandex.mapkit.geometry.Polyline;

import java.util.List;

public final class PolylineMapObject extends MapObject {
    private final Polyline geometry;
    private int strokeColor = 0xff0066ff;
    private float strokeWidth = 5f;
    private float dashLength;
    private float gapLength;

    PolylineMapObject(Polyline geometry) {
        this.geometry = geometry;
    }

    public Polyline getGeometry() {
        return geometry;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    /**
     * Dash and gap are only stored and listed by describe; MapKit draws the line dashed with them.
     */
    public void setDashLength(float dashLength) {
        this.dashLength = dashLength;
    }

    public void setGapLength(float gapLength) {
        this.gapLength = gapLength;
    }

    @Override
    void accept(MapObjectVisitor visitor) {
        visitor.onPolylineVisited(this);
    }

    @Override
    void collectHits(MapWindow window, ScreenPoint tap, float tolerance, List<MapObject> hits) {
        if (!visible) return;
        List<com.yandex.mapkit.geometry.Point> points = geometry.getPoints();
        for (int i = 0; i < points.size(); i++) {
            ScreenPoint a = window.worldToScreen(points.get(i));
            ScreenPoint b = i + 1 < points.size() ? window.worldToScreen(points.get(i + 1)) : a;
            // distance from the tap to the segment a-b
            double dx = b.getX() - a.getX(), dy = b.getY() - a.getY();
            double len2 = dx * dx + dy * dy;
            double t = len2 == 0 ? 0 : Math.max(0, Math.min(1,
                    ((tap.getX() - a.getX()) * dx + (tap.getY() - a.getY()) * dy) / len2));
            double d = Math.hypot(a.getX() + t * dx - tap.getX(), a.getY() + t * dy - tap.getY());
            if (d <= Math.max(tolerance, strokeWidth / 2)) {
                hits.add(this);
                return;
            }
        }
    }

    @Override
    void describe(String indent, StringBuilder out) {
        out.append(indent).append("polyline ").append(geometry.getPoints().size()).append(" points")
                .append(geometry.getPoints().isEmpty() ? "" : " from " + geometry.getPoints().get(0)
                        + " to " + geometry.getPoints().get(geometry.getPoints().size() - 1))
                .append(" color ").append(color(strokeColor)).append(" width ").append(strokeWidth)
                .append(dashLength > 0 ? " dash " + dashLength + "/" + gapLength : "")
                .append(visible ? "" : " hidden").append('\n');
    }
}
