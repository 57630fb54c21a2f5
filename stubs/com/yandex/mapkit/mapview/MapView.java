// Stand-in for Yandex MapKit (served by no registry), written from the app's calls:
// the map view, a plain FrameLayout here so that layouts can hold it.
// It draws no map; it gives its size to its MapWindow.
package com.yandex.mapkit.mapview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yandex.mapkit.map.Map;
import com.yandex.mapkit.map.MapWindow;

public class MapView extends FrameLayout {
    private final MapWindow mapWindow;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mapWindow = new MapWindow(this);
    }

    public MapWindow getMapWindow() {
        return mapWindow;
    }

    public Map getMap() {
        return mapWindow.getMap();
    }

    /**
     * Empty here; MapKit's MapView starts and stops the map in onStart and onStop.
     */
    public void onStart() { }

    public void onStop() { }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        mapWindow.onSizeChanged(width, height);
    }
}
