/*
 * Removes a clicked route point from the map and, depending on its flags, schedules a database
 * job. onClick finds the RoutePoint in the view model's routePoints whose coordinates equal the
 * stored lat and lng. It then removes the placemark from the map and marks the fragment for a
 * pending zoom. A point with the 0x10 flag triggers TrackResetCoroutine; otherwise an interior
 * point with the 4 flag goes to SaveRouteCoroutine. Both jobs run on the IO dispatcher in the view
 * model's scope.
 */
package app.route;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import kotlin.collections.CollectionsKt;
import com.yandex.mapkit.map.Map;
import com.yandex.mapkit.map.PlacemarkMapObject;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;
import app.data.PlacemarkUserData;

import java.util.Iterator;
import java.util.List;

public final class RemovePointClickListener implements View.OnClickListener {
    public final MapFragment owner;
    public final PlacemarkUserData type;
    public final PlacemarkMapObject placemark;
    public final double lat;
    public final double lng;

    public RemovePointClickListener(MapFragment owner, PlacemarkUserData type, PlacemarkMapObject placemark, double lat, double lng) {
        this.owner = owner;
        this.type = type;
        this.placemark = placemark;
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public final void onClick(View it) {
        MapFragment fragment = this.owner;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        PlacemarkUserData type = this.type;
        Intrinsics.checkNotNullParameter(type, "$type");
        PlacemarkMapObject placemark = this.placemark;
        Intrinsics.checkNotNullParameter(placemark, "$coords");
        // A value of -1 means no current route, and in that case nothing is removed at all.
        long routeId = fragment.getViewModel().currentRouteId;
        List points = (List) fragment.getViewModel().routePoints.getValue();
        Integer lastIndex = null;
        RoutePoint point = null;
        if (points != null) {
            Iterator iterator = points.iterator();
            while (iterator.hasNext()) {
                RoutePoint candidate = (RoutePoint) iterator.next();
                // Exact double equality against the coordinates captured at construction; the
                // first matching point wins, so two points at the same spot resolve to the earlier
                // one.
                if (candidate.lat == this.lat && candidate.lng == this.lng) {
                    point = candidate;
                    break;
                }
            }
        }
        if (point != null) {
            List pointsForIndex = (List) fragment.getViewModel().routePoints.getValue();
            Integer index = pointsForIndex != null ? Integer.valueOf(pointsForIndex.indexOf(point)) : null;
            Integer pointId = type.pointId;
            // A null pointId passes this check, but then the 0x10 branch below launches nothing.
            if ((pointId == null || pointId.intValue() != -1) && routeId != -1L && index != null) {
                Map map = fragment.map;
                if (map == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("map");
                    throw null;
                }
                map.getMapObjects().remove(placemark);
                fragment.hasPendingZoom = true;
                Log.w("HeccjNehbcnj", "Point to remove: " + routeId + " " + pointId + " " + index);
                if ((point.flags & 0x10L) > 0L) {
                    if (pointId != null) {
                        MapViewModel viewModel = fragment.getViewModel();
                        long trackPointId = pointId.intValue();
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new TrackResetCoroutine(viewModel, trackPointId, null));
                    }
                } else {
                    List pointsForLast = (List) fragment.getViewModel().routePoints.getValue();
                    if (pointsForLast != null) {
                        lastIndex = CollectionsKt.getLastIndex(pointsForLast);
                    }
                    // Only interior points before the second-to-last qualify: with 6 points
                    // lastIndex is 5, so indices 1 to 3 pass while 0, 4 and 5 do not. If
                    // routePoints became null, lastIndex stays null and nothing is saved.
                    if (lastIndex != null && index.intValue() < lastIndex.intValue() - 1 && index.intValue() > 0) {
                        long flags = point.flags;
                        if ((4L & flags) > 0L) {
                            MapViewModel viewModel = fragment.getViewModel();
                            long currentRouteId = fragment.getViewModel().currentRouteId;
                            long pointDbId = point.id;
                            // The mask has the 4 bit clear, so the flags passed on no longer carry
                            // it; the job also receives an empty string.
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SaveRouteCoroutine(viewModel, currentRouteId, pointDbId, "", flags & 0xffffffffffffffbL, null));
                        }
                    }
                }
            }
        }
    }
}
