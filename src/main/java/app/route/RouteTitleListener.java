/*
 * Handles the Done action on the fragment's searchInput field: the typed text becomes the edited
 * point's title, the point gets flag bit 4 and a marker, and the route's points are then walked to
 * measure two segments. The first runs from the last titled point before the edited coordinates up
 * to them, the second from there to the next titled point; each is saved by an
 * InsertWaypointCoroutine launched on the IO dispatcher in the view model's scope. The fragment's
 * lastLatitude, lastLongitude and lastUpdateTime hold the previous measured point during the walk
 * and keep the last one afterwards.
 */
package app.route;

import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;

import app.data.PlacemarkUserData;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class RouteTitleListener implements TextView.OnEditorActionListener {

    public final MapFragment fragment;
    public final RoutePoint editedPoint;
    public final double lat, lng;
    public final PlacemarkUserData userData;

    public RouteTitleListener(MapFragment fragment, RoutePoint editedPoint, final double lat, final double lng, final PlacemarkUserData userData) {
        this.fragment = fragment;
        this.editedPoint = editedPoint;
        this.lat = lat;
        this.lng = lng;
        this.userData = userData;
    }

    @Override
    public final boolean onEditorAction(final android.widget.TextView textView, final int actionId, final android.view.KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(userData, "$type");
        if(actionId == android.view.inputmethod.EditorInfo.IME_ACTION_DONE) {
            final Editable titleValue = fragment.getBinding().included.searchInput.getText();
            fragment.getBinding().included.searchInput.setVisibility(View.GONE);
            // Sets the same bit that the loop below tests when it counts titled points as route
            // points.
            editedPoint.flags |= 4L;
            // toString copies the text now; the Editable is cleared on the next line, so this
            // order matters.
            editedPoint.title = titleValue.toString();
            fragment.getBinding().included.searchInput.getText().clear();
            LatLng point = new LatLng(lat, lng);
            fragment.hasPendingZoom = true;
            fragment.addPointMarker(4, 0.06f, point, editedPoint.title, "", userData.pointId);
            // Zeroing the previous-point state makes the first measured point open the walk
            // without a leg, since lastUpdateTime 0 skips the distance block below.
            fragment.lastLatitude = 0.0;
            fragment.lastLongitude = 0.0;
            fragment.lastUpdateTime = 0;
            // A null list skips the walk, so no segment is saved.
            List<RoutePoint> allPoints = (List<RoutePoint>) fragment.getViewModel().routePoints.getValue();
            boolean collecting = true, empty = true, targetReached = false;
            long segmentStartMillis = 0;
            // minAltitude starts at 1000000000 and maxAltitude at -1000000000 so the first altitude always replaces both.
            double segmentStartAltitude = 0.0, totalPointToLineDistance = 0.0, totalLineLength = 0.0, segmentDistance = 0.0, slopeDistance = 0.0, maxSpeed = 0.0, minAltitude = 1000000000;
            double maxAltitude = -1000000000, totalDistance = 0.0, totalDuration = 0.0;
            if (allPoints != null) {
                int index = 0;
                for (RoutePoint routePoint : allPoints) {
                    long rpFlags = routePoint.flags;
                    double rpLat = routePoint.lat;
                    double rpLong = routePoint.lng;
                    // Logs every point, skipped ones too; index only counts measured points, so it
                    // is not the list position.
                    Log.d("HeccjNehbcnj", index + " " + rpFlags + " " + rpLat + " " + rpLong);
                    // only untitled points or titled route points are measured, until the segment after the edited point is saved
                    if(!collecting || !((routePoint.title.length() == 0 || (routePoint.flags & 4) > 0) && (routePoint.flags & 16) == 0)){
                        continue;
                    }
                    double rpAltitude = routePoint.pointAltitude;
                    long rpTime = routePoint.datetime;
                    // The first measured point seeds the start altitude and start time; after that
                    // the start altitude follows each measured point at the end of the loop, so
                    // deltaZ is the change from the previous measured point.
                    if(empty) {
                        empty = false;
                        segmentStartAltitude = rpAltitude;
                        segmentStartMillis = rpTime;
                    }
                    // Also false after a point whose datetime is under 1000, since the truncation
                    // below turns it into 0 and the next point is then not measured.
                    if(fragment.lastUpdateTime != 0){
                        double deltaZ = Math.abs(rpAltitude - segmentStartAltitude);
                        // Truncates to whole seconds, e.g. 12345 becomes 12000.
                        long timestamp = rpTime / 1000 * 1000;
                        double lineDistance = util.GeoDistance.km(fragment.lastLatitude, fragment.lastLongitude, routePoint.lat, routePoint.lng);
                        // altitude changes too steep for the covered distance are ignored
                        if (deltaZ / 1000 > lineDistance / 2.0) {
                            deltaZ = 0.0;
                        }
                        totalPointToLineDistance += deltaZ;
                        totalLineLength += lineDistance;
                        // Flat legs add their plain length; any climb recomputes slopeDistance as
                        // one hypotenuse over the summed climb and the summed non-flat length.
                        // Example: a flat 2.0 leg, then a 1.0 leg rising 300, gives sqrt(0.09 +
                        // 1.0) ≈ 1.044, so totalDistance ≈ 3.044.
                        if(deltaZ == 0) {
                            segmentDistance += lineDistance;
                        }
                        else {
                            slopeDistance = Math.sqrt(Math.pow(totalPointToLineDistance/1000, 2) + Math.pow(totalLineLength - segmentDistance, 2));
                        }
                        totalDistance = slopeDistance + segmentDistance;
                        double totalSlopeLength = 0;
                        if(totalPointToLineDistance != 0 && totalPointToLineDistance > 0)
                            totalSlopeLength = Math.sqrt(Math.pow(totalPointToLineDistance/1000, 2) + Math.pow(totalLineLength, 2));
                        if (routePoint.speedavr > maxSpeed) maxSpeed = routePoint.speedavr;
                        // Milliseconds from the segment start to this point; divided by 1000 for
                        // whole seconds when saved.
                        totalDuration = timestamp - segmentStartMillis;
                    }
                    maxAltitude = rpAltitude > maxAltitude ? rpAltitude : maxAltitude;
                    minAltitude = rpAltitude < minAltitude ? rpAltitude : minAltitude;
                    fragment.lastUpdateTime = (long)(rpTime/1000)*1000;
                    fragment.lastLatitude = rpLat;
                    fragment.lastLongitude = rpLong;
                    // Exact double comparison with the edited coordinates; each point at those
                    // coordinates saves the segment under the edited point's id, title and flags
                    // with an empty uri list, then restarts the counters from its time.
                    if(rpLat == lat && rpLong == lng){
                        MapViewModel viewModel = fragment.getViewModel();
                        // Duration goes in as whole seconds, altitudes as truncated ints and
                        // maxSpeed as a float.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new InsertWaypointCoroutine(viewModel, fragment.getViewModel().activeRouteId, editedPoint.id, editedPoint.title, totalDistance, (float)maxSpeed, (int)(totalDuration/1000), "", (int)minAltitude, (int)maxAltitude, editedPoint.flags, null));
                        totalDistance = totalPointToLineDistance = totalLineLength = segmentDistance = slopeDistance = maxSpeed = 0;
                        minAltitude = 1000000000;
                        maxAltitude = -1000000000;
                        targetReached = true;
                        segmentStartMillis = rpTime;
                    }
                    // Another titled route point: after the edited point it closes the second
                    // segment, saved under its own id, title, uri list and flags, and stops the
                    // walk; before it, it restarts the segment so the first save only covers
                    // points since this one.
                    if((routePoint.flags & 4) > 0 && routePoint.title.length() > 0 && (rpLat != lat || rpLong != lng)){
                        if(targetReached) {
                            MapViewModel viewModel = fragment.getViewModel();
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new InsertWaypointCoroutine(viewModel, fragment.getViewModel().activeRouteId, routePoint.id, routePoint.title, totalDistance, (float)maxSpeed, (int)(totalDuration/1000), routePoint.urilist, (int)minAltitude, (int)maxAltitude, routePoint.flags, null));
                            collecting = false;
                        }
                        else {
                            segmentStartMillis = rpTime;
                            totalDistance = totalPointToLineDistance = totalLineLength = segmentDistance = slopeDistance = maxSpeed = 0;
                            minAltitude = 1000000000;
                            maxAltitude = -1000000000;
                        }
                    }
                    index++;
                    segmentStartAltitude = rpAltitude;
                }
            }
        }
        // Returning false leaves the action unconsumed, so the TextView's own handling for it
        // still runs.
        return false;
    }
}
