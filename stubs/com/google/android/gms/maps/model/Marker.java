// Stand-in for play-services-maps' Marker (see LatLng.java): a marker on the stand-in map, kept in
// memory with its position, title, snippet and icon.
package com.google.android.gms.maps.model;

public final class Marker {
    private final MarkerOptions options;

    /** Made by GoogleMap.addMarker. */
    public Marker(MarkerOptions options) {
        // The options are shared, not copied, so changing them after addMarker changes this
        // marker, which the real map does not do.
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    /** The icon's text (the stand-in's own, for the console and the tests). */
    public String describeIcon() {
        return options.getIcon() == null ? "default marker" : options.getIcon().toString();
    }
}
