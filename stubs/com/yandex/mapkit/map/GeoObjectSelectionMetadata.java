// Stand-in for Yandex MapKit (served by no registry), written from the app's calls:
// the metadata item that names a base-map object for selection.
package com.yandex.mapkit.map;

public final class GeoObjectSelectionMetadata {
    private final String id;
    private final String layerId;

    public GeoObjectSelectionMetadata(String id, String layerId) {
        this.id = id;
        this.layerId = layerId;
    }

    public String getId() {
        return id;
    }

    public String getLayerId() {
        return layerId;
    }
}
