// Stand-in for Yandex MapKit (served by no registry), written from the app's calls:
// how a placemark's icon sits: anchor (fractions of the icon), scale, flat.
package com.yandex.mapkit.map;

import android.graphics.PointF;

public final class IconStyle {
    private PointF anchor = new PointF(0.5f, 0.5f);
    private Float scale = 1f;
    private Boolean flat = false;

    public PointF getAnchor() {
        return anchor;
    }

    public void setAnchor(PointF anchor) {
        this.anchor = anchor;
    }

    public Float getScale() {
        return scale;
    }

    public void setScale(Float scale) {
        this.scale = scale;
    }

    public Boolean getFlat() {
        return flat;
    }

    public void setFlat(Boolean flat) {
        this.flat = flat;
    }
}
