// Stand-in for Yandex MapKit (served by no registry), written from the app's calls:
// how a placemark's text sits: size, placement and offset from the icon.
package com.yandex.mapkit.map;

public final class TextStyle {
    /**
     * Only BOTTOM here; MapKit's Placement enum has more values.
     */
    public enum Placement { BOTTOM }

    float size = 8f;
    Placement placement;
    float offset;

    public void setSize(float size) {
        this.size = size;
    }

    public void setPlacement(Placement placement) {
        this.placement = placement;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }
}
