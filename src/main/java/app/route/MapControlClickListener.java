/*
 * Click handler shared by three map controls, picked by which. 0 zooms out by one step and 1 zooms
 * in by one. Any other value moves the camera to the view model's targetLatLng, or does nothing if
 * no target is set.
 */
package app.route;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.yandex.mapkit.geometry.Point;

import kotlin.jvm.internal.Intrinsics;

public final class MapControlClickListener implements View.OnClickListener {
    public MapControlClickListener(MapFragment mapFragment, int i) {
        this.which = i;
        this.mapScreen = mapFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.which;
        MapFragment mapFragment = this.mapScreen;
        // which is fixed at construction; the clicked view is not consulted.
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(mapFragment, "this$0");
                mapFragment.zoomBy(-1.0f);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(mapFragment, "this$0");
                mapFragment.zoomBy(1.0f);
                return;
            default:
                Intrinsics.checkNotNullParameter(mapFragment, "this$0");
                // The null check keeps the default branch from throwing when there is no target
                // yet.
                if (mapFragment.getViewModel().targetLatLng != null) {
                    LatLng target = mapFragment.getViewModel().targetLatLng;
                    Intrinsics.checkNotNull(target);
                    LatLng target1 = mapFragment.getViewModel().targetLatLng;
                    Intrinsics.checkNotNull(target1);
                    double longitude = target1.longitude;
                    double latitude = target.latitude;
                    // Point takes latitude first, then longitude, the same order LatLng uses.
                    mapFragment.moveCameraTo(new Point(latitude, longitude));
                    return;
                }
                return;
        }
    }

    public final int which;
    public final MapFragment mapScreen;
}
