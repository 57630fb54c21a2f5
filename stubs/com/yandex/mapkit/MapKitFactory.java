// Stand-in for Yandex MapKit (served by no registry), written from the app's calls:
// the library entry point.
// It keeps the API key as given and checks nothing; it renders nothing and contacts no server.
package com.yandex.mapkit;

import android.content.Context;

public final class MapKitFactory {
    private static String apiKey;
    private static MapKit instance;

    private MapKitFactory() { }

    public static void setApiKey(String key) {
        apiKey = key;
    }

    public static void initialize(Context context) {
        // Ignores the context, which MapKit's initialize uses to start the library.
        if (instance == null) instance = new MapKit();
    }

    public static MapKit getInstance() {
        if (instance == null) throw new IllegalStateException("MapKitFactory.initialize was not called");
        return instance;
    }
}
