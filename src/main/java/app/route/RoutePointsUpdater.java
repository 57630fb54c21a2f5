/*
 * Runs when a Boolean arrives, but never looks at that value. It reads the view model's startFlow
 * list, clears the current target and pendingPoints, and refills pendingPoints from the list. When
 * lastLatLng is known, it then makes the nearest kept point the session, turns navigation on,
 * derives navigationTitle from the point's name or its formatted coordinates, and updates
 * targetLocation before calling logCircleState. invokeSuspend contains no suspension point, so
 * invoke finishes the whole update before returning.
 */
package app.route;

import android.text.SpannableStringBuilder;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;

/**
 * For a non-empty startFlow, rebuilds routePoints as a thinned copy and makes the kept point
 * nearest to currentPosition the navigation target. invoke builds a fresh instance through create and runs invokeSuspend
 * on it, so only the fragment reference carries over between calls.
 */
public final class RoutePointsUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RoutesFragment routesFragment;

    public RoutePointsUpdater(RoutesFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.routesFragment = fragment;
    }

    @Override // Function2
    public final Object invoke(Object flag, Object completion) {
        // Unboxing throws on a null flag; otherwise the value goes only to create, which ignores
        // it.
        boolean booleanValue = ((Boolean) flag).booleanValue();
        Continuation continuation = (Continuation) completion;
        RoutePointsUpdater updater = (RoutePointsUpdater) create(booleanValue, continuation);
        Unit unit = Unit.INSTANCE;
        // The result is discarded; invoke always returns Unit.
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override // SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new RoutePointsUpdater(this.routesFragment, continuation);
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value carries a failure; invoke always passes Unit, so nothing is thrown
        // on that path.
        ResultKt.throwOnFailure(obj);
        String[] permissions = RoutesFragment.MEDIA_PERMISSIONS;
        RoutesFragment fragment = this.routesFragment;
        MapViewModel viewModel = fragment.getViewModel();
        List list = (List) viewModel.startFlow.getValue();
        // A null or empty list leaves session, pendingPoints and all navigation fields untouched.
        if (list != null && !list.isEmpty()) {
            MapViewModel viewModel2 = fragment.getViewModel();
            // Clearing first means that when lastLatLng is null, the run ends with session null
            // and pendingPoints holding only the newly kept points.
            viewModel2.session = null;
            viewModel2.pendingPoints.clear();
            Log.w("HeccjNehbcnj", "result = " + ((List) fragment.getViewModel().startFlow.getValue()).size() + " points");
            NavigationPoint next = null;
            LatLng point = new LatLng(0.0d, 0.0d);
            double rulerInflight = 0.0d;
            int index = 0;
            // Keep the first, last and named points, plus one point after every 0.05 of travelled distance
            for (NavigationPoint navigationPoint : (List<NavigationPoint>) fragment.getViewModel().startFlow.getValue()) {
                LatLng latLng = new LatLng(navigationPoint.pointLatitude, navigationPoint.pointLongitude);
                // Matching uses equals against the list's first element, so a later point equal to
                // it is also kept and resets the ruler; the last-point check works the same way.
                if (navigationPoint.equals((NavigationPoint) CollectionsKt.first((List) fragment.getViewModel().startFlow.getValue()))) {
                    fragment.getViewModel().pendingPoints.add(navigationPoint);
                    Log.w("HeccjNehbcnj", "First point");
                    point = latLng;
                    rulerInflight = 0.0d;
                } else if (navigationPoint.equals((NavigationPoint) CollectionsKt.last((List) fragment.getViewModel().startFlow.getValue()))) {
                    fragment.getViewModel().pendingPoints.add(navigationPoint);
                    Log.w("HeccjNehbcnj", "Last point");
                } else if (navigationPoint.pointName.length() <= 0 || !((navigationPoint.flags & 16) == 0)) {
                    // The check happens before adding, and the ruler sums the distance from the
                    // last kept point to each skipped point, not leg by leg. With points 0.03
                    // apart on a straight line, the second adds 0.03, the third adds 0.06 for a
                    // total of 0.09, and so the fourth is kept.
                    if (rulerInflight >= 0.05d) {
                        fragment.getViewModel().pendingPoints.add(navigationPoint);
                        Log.w("HeccjNehbcnj", "Route point " + index + " " + navigationPoint.pointLatitude + " " + navigationPoint.pointLongitude + " " + rulerInflight);
                        point = latLng;
                        rulerInflight = 0.0d;
                    } else {
                        rulerInflight += util.GeoDistance.km(point.latitude, point.longitude, latLng.latitude, latLng.longitude);
                    }
                } else {
                    fragment.getViewModel().pendingPoints.add(navigationPoint);
                    Log.w("HeccjNehbcnj", "Point " + navigationPoint.pointName);
                    point = latLng;
                    rulerInflight = 0.0d;
                }
                // Counts every point, kept or skipped; it is used only in the log line.
                index++;
            }
            // Pick the kept point nearest to the current position
            if (fragment.getViewModel().lastLatLng != null) {
                // Starts far above any real distance, so the first kept point checked becomes
                // next.
                double minDistance = 1.0E31d;
                for (NavigationPoint navigationPoint2 : (ArrayList<NavigationPoint>) fragment.getViewModel().pendingPoints) {
                    LatLng latLng2 = fragment.getViewModel().lastLatLng;
                    Intrinsics.checkNotNull(latLng2);
                    double distance = util.GeoDistance.km(latLng2.latitude, latLng2.longitude, navigationPoint2.pointLatitude, navigationPoint2.pointLongitude);
                    // Strict less-than keeps the earlier point when two distances tie.
                    if (distance < minDistance) {
                        next = navigationPoint2;
                        minDistance = distance;
                    }
                }
            }
            // next stays null when lastLatLng is null or no points were kept, which leaves session
            // null and navigationActive unchanged.
            if (next != null) {
                fragment.getViewModel().session = next;
                Log.w("HeccjNehbcnj", "navigation point " + fragment.getViewModel().session.pointName + " " + fragment.getViewModel().session.pointLatitude + " " + fragment.getViewModel().session.pointLongitude);
                fragment.getViewModel().navigationActive = true;
                fragment.getViewModel().navigationTitle = "";
                if (fragment.getViewModel().session.pointName.length() > 0) {
                    fragment.getViewModel().applyPointName(fragment.getViewModel().session.pointName);
                } else {
                    MapViewModel viewModel3 = fragment.getViewModel();
                    // Unnamed targets get their latitude and longitude joined by a comma and a
                    // space, with false passed to both formatters.
                    viewModel3.navigationTitle = new SpannableStringBuilder().append(viewModel3.formatLatitude(viewModel3.session.pointLatitude, false)).append(", ").append(viewModel3.formatLongitude(viewModel3.session.pointLongitude, false)).toString();
                }
                // targetLocation takes the target's coordinates before logCircleState runs.
                fragment.getViewModel().targetLocation.setLatitude(fragment.getViewModel().session.pointLatitude);
                fragment.getViewModel().targetLocation.setLongitude(fragment.getViewModel().session.pointLongitude);
                fragment.getViewModel().logCircleState();
            }
        }
        return Unit.INSTANCE;
    }
}
