// Stand-in for play-services-maps' MapView (see GoogleMap.java): a plain FrameLayout, so that
// layouts can hold it, that makes its GoogleMap in onCreate and hands it to getMapAsync callbacks
// on the main thread, as the real view does once its map is ready. It draws nothing.
// getStandInMap is the stand-in's own, for the console and the tests.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
        map = new GoogleMap(this);
        for (OnMapReadyCallback callback : waiting) {
            deliver(callback);
        }
        waiting.clear();
    }

    /** The callback gets the map once onCreate has made it. */
    public void getMapAsync(OnMapReadyCallback callback) {
        // No thread check here; play-services-maps throws IllegalStateException when getMapAsync
        // is called off the main thread.
        if (map == null) {
            waiting.add(callback);
        } else {
            deliver(callback);
        }
    }

    private void deliver(OnMapReadyCallback callback) {
        GoogleMap ready = map;
        handler.post(() -> {
            if (map == ready) callback.onMapReady(ready);
        });
    }

    public void onResume() { }

    public void onPause() { }

    public void onLowMemory() { }

    public void onDestroy() {
        map = null;
        waiting.clear();
    }

    /** The map made in onCreate, null before it and after onDestroy. */
    public GoogleMap getStandInMap() {
        return map;
    }
}
