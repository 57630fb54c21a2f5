// Stand-in for Yandex MapKit (served by no registry), written from the app's calls:
// a placemark: a point with an icon and its style, an optional text and view.
package com.yandex.mapkit.map;

import com.yandex.mapkit.ScreenPoint;
import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;
import com.yandex.runtime.ui_view.ViewProvider;

import java.util.List;

public final class PlacemarkMapObject extends MapObject {
    private Point geometry;
    private final ImageProvider icon;
    private final IconStyle iconStyle;
    private String text;
    private TextStyle textStyle;
    private ViewProvider view;
    private boolean draggable;

    PlacemarkMapObject(Point geometry, ImageProvider icon, IconStyle iconStyle) {
        this.geometry = geometry;
        this.icon = icon;
        this.iconStyle = iconStyle;
    }

    public Point getGeometry() {
        return geometry;
    }

    public void setGeometry(Point geometry) {
        this.geometry = geometry;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setText(String text, TextStyle style) {
        this.text = text;
        this.textStyle = style;
    }

    /**
     * Only stores the provider, which describe then reports as the icon; MapKit instead shows the
     * view's rendering as the placemark's icon on the map.
     */
    public void setView(ViewProvider view) {
        this.view = view;
    }

    public boolean isDraggable() {
        return draggable;
    }

    /**
     * Only stores the flag, so nothing can be dragged here; in MapKit a draggable placemark can be
     * moved by the user.
     */
    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    @Override
    void accept(MapObjectVisitor visitor) {
        visitor.onPlacemarkVisited(this);
    }

    @Override
    void collectHits(MapWindow window, ScreenPoint tap, float tolerance, List<MapObject> hits) {
        ScreenPoint p = window.worldToScreen(geometry);
        if (visible && Math.hypot(p.getX() - tap.getX(), p.getY() - tap.getY()) <= 2 * tolerance) hits.add(this);
    }

    @Override
    void describe(String indent, StringBuilder out) {
        out.append(indent).append("placemark ").append(geometry)
                .append(" icon ").append(view != null ? "view" : String.valueOf(icon))
                .append(iconStyle != null ? " scale " + iconStyle.getScale() : "");
        if (text != null) out.append(" text \"").append(text).append('"')
                .append(textStyle != null ? " size " + textStyle.size : "");
        out.append(visible ? "" : " hidden").append('\n');
    }
}
