// Stand-in for Yandex MapKit (served by no registry), written from the app's calls:
// an object of the base map (a shop, a street...).
// The stand-in has no base map, so the map itself never makes one.
package com.yandex.mapkit;

import com.yandex.mapkit.geometry.Geometry;

import java.util.HashMap;
import java.util.List;

public final class GeoObject {
    private final String name;
    private final List<Geometry> geometry;
    private final Metadata metadata = new Metadata();

    public GeoObject(String name, List<Geometry> geometry, Object... metadataItems) {
        this.name = name;
        this.geometry = geometry;
        for (Object item : metadataItems) metadata.items.put(item.getClass(), item);
    }

    public String getName() {
        return name;
    }

    public List<Geometry> getGeometry() {
        return geometry;
    }

    public Metadata getMetadataContainer() {
        return metadata;
    }

    /** The object's metadata items, one per type. */
    public static final class Metadata {
        private final java.util.Map<Class<?>, Object> items = new HashMap<>();

        public <T> T getItem(Class<T> type) {
            return type.cast(items.get(type));
        }
    }
}
