/*
 * Click handler that dispatches on actionId to one of two map-editing actions, casting owner and
 * extra to the types each action needs. Action 0 commits route edits: it launches deletion of the
 * point ids queued in the fragment, resets the target circle to home if the map was flagged ready,
 * replays the remaining route points to recompute each named segment and the route's distance and
 * top speed, launches coroutines that store them, adjusts the view model's running totals, then
 * shows a toast and hides the save button. Action 1 opens the dialog for naming a point. Any other
 * actionId does nothing.
 */
package app.route;

import alexander.tolmachev.mycronygps.R;

import android.location.Location;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelKt;

import app.dao.RouteEntity;
import app.data.PlacemarkUserData;
import app.viewbinding.FragmentMapBinding;

import com.yandex.mapkit.map.MapObject;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class RouteActionListener implements View.OnClickListener {
    /**
     * 0 commits route edits and 1 opens the point dialog; any other value makes onClick do
     * nothing.
     */
    public final int actionId;

    /**
     * Cast to MapFragment by both actions; any other type throws ClassCastException on click.
     */
    public final Object owner;

    /**
     * A FragmentMapBinding for action 0 and a PlacemarkUserData for action 1.
     */
    public final Object extra;

    public RouteActionListener(final Object owner, final int actionId, final Object extra) {
        super();
        this.actionId = actionId;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0: {
                MapFragment fragment = (MapFragment) owner;
                FragmentMapBinding binding = (FragmentMapBinding) extra;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                ArrayList markers = fragment.deletedPointIds;
                // With no queued ids nothing happens at all: no replay, no toast, and the save
                // button stays visible.
                if (markers.size() > 0) {
                    Log.w("HeccjNehbcnj", "points to delete " + markers);
                    fragment.hasPendingZoom = true;
                    MapViewModel pointsViewModel = fragment.getViewModel();
                    Intrinsics.checkNotNullParameter(markers, "id");
                    // Deletion runs in the view model's scope on the IO dispatcher and is not
                    // awaited; the steps below continue at once.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(pointsViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                            new DeletePointsCoroutine(pointsViewModel, markers, null));
                    // When mapReady is set, the target location is moved back onto home and the
                    // circle is redrawn at its current radius; both locations must be non-null or
                    // checkNotNull throws. Clearing mapReady afterwards stops a later click from
                    // repeating this reset.
                    if (fragment.mapReady) {
                        fragment.getViewModel().circleActive = false;
                        Location targetLocation = fragment.getViewModel().targetLocation;
                        Intrinsics.checkNotNull(targetLocation);
                        Location homeLocation = fragment.getViewModel().homeLocation;
                        Intrinsics.checkNotNull(homeLocation);
                        targetLocation.setLatitude(homeLocation.getLatitude());
                        Location networkLocation2 = fragment.getViewModel().targetLocation;
                        Intrinsics.checkNotNull(networkLocation2);
                        Location gpsLocation2 = fragment.getViewModel().homeLocation;
                        Intrinsics.checkNotNull(gpsLocation2);
                        networkLocation2.setLongitude(gpsLocation2.getLongitude());
                        fragment.getViewModel().updateCircle(fragment.getViewModel().circleRadius);
                        fragment.getViewModel().logCircleState();
                        MapViewModel viewModel = fragment.getViewModel();
                        String homeText = fragment.getString(R.string.sayhome);
                        Intrinsics.checkNotNullExpressionValue(homeText, "getString(...)");
                        viewModel.homeTitle = homeText;
                        fragment.mapReady = false;
                        MapObject mapObject = fragment.locationCircle;
                        if (mapObject != null) {
                            mapObject.setVisible(true);
                        }
                    }
                    // A zero lastUpdateTime means no previous point yet, so the first replayed
                    // point only seeds time and position and adds no distance.
                    fragment.lastUpdateTime = 0L;
                    fragment.lastLatitude = 0.0;
                    fragment.lastLongitude = 0.0;
                    RouteEntity routeEntity = fragment.getViewModel().mapRoute;
                    if (routeEntity == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mapRoute");
                        throw null;
                    }
                    // The stored distance and top speed are read before the replay so the change
                    // can be applied once it finishes.
                    double routeAltDistance = routeEntity.routeAltDistance;
                    RouteEntity routeEntity2 = fragment.getViewModel().mapRoute;
                    if (routeEntity2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mapRoute");
                        throw null;
                    }
                    float oldMaxSpeed = routeEntity2.routeMaxSpeed;
                    Iterable points = (List) fragment.getViewModel().routePoints.getValue();
                    double newMaxSpeed;
                    double newDistance;
                    double totalTime;
                    int pointCount;
                    if (points != null) {
                        pointCount = 0;
                        long firstTime = 0L;
                        long lastStoredTime = 0L;
                        double maxAltitude = 0.0;
                        newMaxSpeed = 0.0;
                        newDistance = 0.0;
                        totalTime = 0.0;
                        double prevAltitude = 0.0;
                        double altitudeGainSum = 0.0;
                        double geoDistance = 0.0;
                        double geoCatchup = 0.0;
                        double rawDistance = 0.0;
                        double prevNonZeroSpeed = 0.0;
                        double maxCalcSpeed = 0.0;
                        // A very large starting minimum is replaced by the first included point's
                        // altitude.
                        double minAltitude = 1E09;
                        boolean isFirstPoint = true;
                        for (RoutePoint point : (Iterable<RoutePoint>) points) {
                            // пропускает дистанцию сохранённных точек
                            if ((point.title.length() == 0 || (point.flags & 4L) > 0L) && (point.flags & 0x10L) == 0L) {
                                double pointAltitude = point.pointAltitude;
                                long pointTime = point.datetime;
                                // The first included point seeds the previous altitude and both
                                // segment start times.
                                if (isFirstPoint) {
                                    prevAltitude = pointAltitude;
                                    firstTime = pointTime;
                                    lastStoredTime = firstTime;
                                    isFirstPoint = false;
                                }
                                if (fragment.lastUpdateTime != 0L) {
                                    double altitudeDiff = Math.abs(pointAltitude - prevAltitude);
                                    long msPerSecond = 1000;
                                    // Times are floored to whole seconds, e.g. 12345678 ms becomes
                                    // 12345000, matching how lastUpdateTime is stored further
                                    // down.
                                    long nodeTimeFlat = pointTime / msPerSecond * msPerSecond;
                                    double timeDeltaSec = (nodeTimeFlat - fragment.lastUpdateTime) / 1000.0;
                                    double distanceKm = util.GeoDistance.km(fragment.lastLatitude, fragment.lastLongitude, point.lat, point.lng);
                                    double thousand = 1000;
                                    // altitude jumps larger than half the step are treated as noise
                                    if (altitudeDiff / thousand > distanceKm / 2.0) {
                                        // E.g. a 30 m change over a 0.04 km step: 30 / 1000 = 0.03
                                        // > 0.04 / 2 = 0.02, so the 30 m is dropped.
                                        altitudeDiff = 0.0;
                                    }
                                    altitudeGainSum += altitudeDiff;
                                    geoDistance += distanceKm;
                                    // Flat steps are added to geoCatchup. Climbing steps recompute
                                    // rawDistance as the hypotenuse of the non-flat distance and
                                    // the segment's total climb, both in km: e.g. 0.3 km and 400 m
                                    // give sqrt(0.09 + 0.16) = 0.5.
                                    if (altitudeDiff == 0.0) {
                                        geoCatchup += distanceKm;
                                    } else {
                                        double squared1 = Math.pow(altitudeGainSum / thousand, 2.0);
                                        rawDistance = Math.sqrt(Math.pow(geoDistance - geoCatchup, 2.0) + squared1);
                                    }
                                    // Segment length so far: the sloped part plus the flat part.
                                    double correctAltDistance = rawDistance + geoCatchup;
                                    if (altitudeGainSum != 0.0 && altitudeGainSum > 0.0) {
                                        double squared1 = Math.pow(altitudeGainSum / thousand, 2.0);
                                        Math.sqrt(Math.pow(geoDistance, 2.0) + squared1);
                                    }
                                    double distanceM = distanceKm * 1000.0;
                                    double speed;
                                    // Speed is in m/s; it is zero when two points fall in the same
                                    // second or arrive out of order.
                                    if (timeDeltaSec > 0.0) {
                                        speed = distanceM / timeDeltaSec;
                                    } else {
                                        speed = 0.0;
                                    }
                                    float nodeSpeed = point.speedavr;
                                    // The stored average speed wins when it beats the carried
                                    // speed. Otherwise a stored 0 lets a higher computed speed
                                    // through, and anything else keeps the carried speed: prev 5,
                                    // stored 0, computed 7 gives 7; prev 5, stored 3 gives 5.
                                    double withPinSpeed = nodeSpeed;
                                    if (!(withPinSpeed > prevNonZeroSpeed)) {
                                        if (nodeSpeed == 0.0F && speed > prevNonZeroSpeed) {
                                            withPinSpeed = speed;
                                        } else {
                                            withPinSpeed = prevNonZeroSpeed;
                                        }
                                    }
                                    if (speed > maxCalcSpeed) {
                                        maxCalcSpeed = speed;
                                    }
                                    // The route top speed is the highest chosen speed across all
                                    // segments and is never reset at named nodes.
                                    if (withPinSpeed > newMaxSpeed) {
                                        newMaxSpeed = withPinSpeed;
                                    }
                                    totalTime += timeDeltaSec;
                                    double periodMs = nodeTimeFlat - lastStoredTime;
                                    // Distance is only committed at a named node, so newDistance
                                    // sums closed segments.
                                    double newDist = newDistance + correctAltDistance;
                                    long newTimeOffset = kotlin.math.MathKt.roundToLong(nodeTimeFlat - firstTime) / msPerSecond;
                                    if ((point.flags & 4L) > 0L && point.title.length() > 0) {
                                        // a named node closes the segment: store its values and start a new one
                                        MapViewModel segmentViewModel = fragment.getViewModel();
                                        long pointId = point.id;
                                        // Altitudes are truncated to int. The period goes from ms
                                        // to seconds and is rounded half up, e.g. 90500 ms gives
                                        // 90.5 s and then 91.
                                        int minAlt = (int) minAltitude;
                                        int maxAlt = (int) maxAltitude;
                                        double periodSec = periodMs / thousand;
                                        int roundedPeriod = kotlin.math.MathKt.roundToInt(periodSec);
                                        // The segment is written asynchronously with its distance
                                        // in metres, i.e. km × 1000.
                                        BuildersKt.launch(ViewModelKt.getViewModelScope(segmentViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                                                new SegmentUpdateCoroutine(segmentViewModel, pointId, correctAltDistance * thousand, minAlt, maxAlt, (float) withPinSpeed, roundedPeriod, null));
                                        // Multiplying by 3.6 turns m/s into km/h for the log.
                                        Log.d("HeccjNehbcnj",
                                                "NODE " + point.title + " => " + correctAltDistance + " " + (maxAlt - minAlt) + " " + withPinSpeed * 3.6F
                                                + " " + kotlin.math.MathKt.roundToInt(periodSec));
                                        // All segment accumulators start over, and the minimum
                                        // goes back to its large starting value.
                                        minAltitude = 1E09;
                                        newDistance = newDist;
                                        maxAltitude = 0.0;
                                        altitudeGainSum = 0.0;
                                        geoDistance = 0.0;
                                        geoCatchup = 0.0;
                                        rawDistance = 0.0;
                                        prevNonZeroSpeed = 0.0;
                                        lastStoredTime = pointTime;
                                    } else {
                                        // Inside a segment this point's chosen speed becomes the
                                        // speed the next point is compared with.
                                        prevNonZeroSpeed = withPinSpeed;
                                    }
                                }
                                // Extremes are updated after the node check, so a closing node's
                                // altitude opens the next segment's range.
                                if (pointAltitude > maxAltitude) {
                                    maxAltitude = pointAltitude;
                                }
                                if (pointAltitude < minAltitude) {
                                    minAltitude = pointAltitude;
                                }
                                long msPerSecond = 1000;
                                // The floored time and this position become the previous point for
                                // the next step.
                                fragment.lastUpdateTime = pointTime / msPerSecond * msPerSecond;
                                fragment.lastLatitude = point.lat;
                                fragment.lastLongitude = point.lng;
                                pointCount++;
                                prevAltitude = pointAltitude;
                            }
                        }
                    } else {
                        // With no route points loaded nothing is replayed, and zero distance and
                        // speed still flow into the updates below.
                        newMaxSpeed = 0.0;
                        totalTime = 0.0;
                        newDistance = 0.0;
                        pointCount = 0;
                    }
                    MapViewModel distanceViewModel = fragment.getViewModel();
                    long routeId = fragment.getViewModel().getCurrentRoute().entityId;
                    float maxSpeed = (float) newMaxSpeed;
                    CoroutineScope scope = ViewModelKt.getViewModelScope(distanceViewModel);
                    CoroutineDispatcher io = Dispatchers.getIO();
                    // The route's new distance is stored in metres along with the replayed top
                    // speed.
                    BuildersKt.launch(scope, io, CoroutineStart.DEFAULT, new UpdateRouteDistanceCoroutine(distanceViewModel, routeId, newDistance * 1000.0, maxSpeed, null));
                    // Applies only the change, e.g. old 12.0 and new 11.4 lower totalDistance by
                    // 0.6. The replay sums kilometres (GeoDistance.km); the stored distances are metres.
                    fragment.getViewModel().totalDistance -= routeAltDistance - newDistance * 1000.0;
                    Log.w("HeccjNehbcnj", "SPEED init: " + oldMaxSpeed + " new: " + newMaxSpeed + " total = " + fragment.getViewModel().totalMaxSpeed);
                    // A new top speed above the overall total replaces it. Otherwise, one below
                    // the route's old top speed launches a correction with both values. Any other
                    // case changes nothing.
                    if (newMaxSpeed > fragment.getViewModel().totalMaxSpeed) {
                        fragment.getViewModel().totalMaxSpeed = maxSpeed;
                    } else if (newMaxSpeed < oldMaxSpeed) {
                        MapViewModel speedViewModel = fragment.getViewModel();
                        long speedRouteId = fragment.getViewModel().getCurrentRoute().entityId;
                        BuildersKt.launch(ViewModelKt.getViewModelScope(speedViewModel), io, CoroutineStart.DEFAULT,
                                new SpeedCorrectionCoroutine(speedViewModel, null, speedRouteId, maxSpeed, oldMaxSpeed));
                    }
                    Log.w("HeccjNehbcnj",
                            pointCount + " " + totalTime + " " + newMaxSpeed * 3.6 + " " + (float) (newDistance / (totalTime / 1000)) * 3.6
                            + " \u0431\u044b\u043b\u043e " + routeAltDistance + " \u0441\u0442\u0430\u043b\u043e " + newDistance);
                    // The toast uses the application context, and hiding the save button finishes
                    // the commit.
                    Toast.makeText(fragment.requireActivity().getApplicationContext(),
                            fragment.getResources().getString(R.string.edit_route_message_changes), Toast.LENGTH_SHORT).show();
                    View mapSaveChanges = binding.mapSaveChanges;
                    mapSaveChanges.setVisibility(View.GONE);
                }
                return;
            }
            case 1: {
                MapFragment fragment = (MapFragment) owner;
                PlacemarkUserData type = (PlacemarkUserData) extra;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(type, "$type");
                // Opens the save-point dialog for the active route with the tapped placemark's id
                // and title, tagged EditNameDialog on the child fragment manager.
                new SavePointDialog(fragment.getViewModel().activeRouteId, type.pointId, type.title).show(fragment.getChildFragmentManager(), "EditNameDialog");
                return;
            }
        }
    }
}
