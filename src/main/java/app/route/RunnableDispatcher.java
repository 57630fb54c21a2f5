/*
 * Runnable whose taskId picks one job on target. 0 marks the map view model's location as ready. 1
 * restarts location updates on a MapsActivity when no fix has arrived for over 9 s, then posts its
 * ticker again. 2 keeps a Google map fragment's camera in step with saved view model state and
 * posts its ticker again every second. The target's type must match the id, or the cast throws
 * ClassCastException.
 */
package app.route;

import alexander.tolmachev.mycronygps.MapsActivity;
import alexander.tolmachev.mycronygps.MapsGoogleFragment;

import android.app.Activity;
import android.app.Application;
import android.hardware.camera2.CameraDevice;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import app.viewbinding.CoordinatesBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;

public final class RunnableDispatcher implements Runnable {

    /**
     * Selects the branch in run; values other than 0, 1 and 2 make run return without doing
     * anything.
     */
    public final int taskId;
    /**
     * A MapViewModel for id 0, a MapsActivity for id 1, a MapsGoogleFragment for id 2.
     */
    public final Object target;

    public RunnableDispatcher(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        // Any id other than 0, 1 and 2 does nothing.
        switch (taskId) {
            case 0: {
                MapViewModel viewModel = (MapViewModel) this.target;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.locationReady = true;
                return;
            }
            case 1: {
                MapsActivity activity = (MapsActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The flag is only cleared here; it has no other effect in this branch.
                if (activity.getViewModel().restartRequested) {
                    activity.getViewModel().restartRequested = false;
                }
                // Time since the last fix, in ms, from the same clock as lastFixElapsedTime.
                long elapsed = SystemClock.elapsedRealtime() - activity.lastFixElapsedTime;
                // Example: 9500 ms with the service active causes a restart, and the delay below
                // then gives a next run 500 ms later. If the service is inactive, nothing restarts
                // however old the fix is.
                if (elapsed > 9000L && activity.getViewModel().serviceRepository.active) {
                    activity.distanceResetCount++;
                    Log.d("HeccjNehbcnj", "restart Location");
                    LocationUpdateCallback callback = activity.locationCallback;
                    // The old callback is removed before updates start again, so two callbacks
                    // don't both receive fixes.
                    if (callback != null) {
                        ((FusedLocationProviderClient) activity.locationClientProvider.getValue()).removeLocationUpdates(callback);
                    }
                    activity.startLocationUpdates();
                }
                // Both fields must be set before the first run; a null ticker throws below and
                // stops the loop.
                Handler handler = activity.mainHandler;
                Runnable ticker = activity.tickerRunnable;
                if (ticker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tikerLocations");
                    throw null;
                }
                // This lines the next run up about 10 s after the last fix. Example: a fix 4000 ms
                // ago gives a delay of 6000 ms. Past 10000 ms the next run is 10 s from now (a
                // negative delay would run the task again at once, without end).
                handler.postDelayed(ticker, elapsed < 10000 ? 10000 - elapsed : 10000);
                return;
            }
            case 2: {
                MapsGoogleFragment fragment = (MapsGoogleFragment) this.target;
                String[] permissions = MapsGoogleFragment.LOCATION_PERMISSIONS;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Without a map or a known location the camera work is skipped, but the task is
                // still posted again below.
                if (fragment.mapController != null && fragment.getViewModel().lastLatLng != null) {
                    // Runs once after camera following was set or the fragment resumed, since both
                    // flags are cleared below.
                    if (fragment.getViewModel().cameraFollowing || fragment.isResumed) {
                        // A saved camera position wins over the last location, so the view the
                        // user left is restored.
                        if (fragment.getViewModel().cameraMoved) {
                            GoogleMap map = fragment.mapController;
                            Intrinsics.checkNotNull(map);
                            double latitude = fragment.getViewModel().previousLatitude;
                            double longitude = fragment.getViewModel().previousLongitude;
                            // Both branches reuse previousZoom, so only the center point differs
                            // between them.
                            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), fragment.getViewModel().previousZoom));
                        } else {
                            GoogleMap map = fragment.mapController;
                            Intrinsics.checkNotNull(map);
                            LatLng target = fragment.getViewModel().lastLatLng;
                            Intrinsics.checkNotNull(target);
                            LatLng target1 = fragment.getViewModel().lastLatLng;
                            Intrinsics.checkNotNull(target1);
                            double longitude = target1.longitude;
                            double latitude = target.latitude;
                            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), fragment.getViewModel().previousZoom));
                        }
                        // Clearing both flags keeps this restore from repeating on every tick.
                        fragment.getViewModel().cameraFollowing = false;
                        fragment.isResumed = false;
                        View mapView = fragment.mapView;
                        Intrinsics.checkNotNull(mapView);
                        // The map is shown and the text view hidden only after the camera is in
                        // place.
                        mapView.setVisibility(View.VISIBLE);
                        View textView = fragment.textView;
                        Intrinsics.checkNotNull(textView);
                        textView.setVisibility(View.GONE);
                        GoogleMap map = fragment.mapController;
                        Intrinsics.checkNotNull(map);
                        LatLngBounds latLngBounds = map.getProjection().getVisibleRegion().latLngBounds;
                        Intrinsics.checkNotNullExpressionValue(latLngBounds, "latLngBounds");
                        fragment.bounds = latLngBounds;
                        MapViewModel viewModel = fragment.getViewModel();
                        LatLngBounds screen = fragment.bounds;
                        if (screen == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("curScreen");
                            throw null;
                        }
                        // These bounds are the baseline for the change check below, so the restore
                        // itself is not seen as a move.
                        viewModel.previousScreenBounds = screen;
                    }
                    GoogleMap map = fragment.mapController;
                    Intrinsics.checkNotNull(map);
                    // The current visible region is read again on every tick, whether or not a
                    // restore just ran.
                    LatLngBounds latLngBounds = map.getProjection().getVisibleRegion().latLngBounds;
                    Intrinsics.checkNotNullExpressionValue(latLngBounds, "latLngBounds");
                    fragment.bounds = latLngBounds;
                    LatLngBounds bounds = fragment.getViewModel().previousScreenBounds;
                    // previousScreenBounds must be set by now, by a restore or earlier code; if
                    // not, this throws.
                    if (bounds == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("curScreenPrev");
                        throw null;
                    }
                    // Bounds that differ from the baseline mean the camera moved since the last
                    // tick.
                    if (!Intrinsics.areEqual(latLngBounds, bounds)) {
                        MapViewModel viewModel = fragment.getViewModel();
                        LatLngBounds screen = fragment.bounds;
                        if (screen == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("curScreen");
                            throw null;
                        }
                        // The new bounds become the baseline, so one move is recorded only once.
                        viewModel.previousScreenBounds = screen;
                        MapViewModel viewModel1 = fragment.getViewModel();
                        GoogleMap map1 = fragment.mapController;
                        Intrinsics.checkNotNull(map1);
                        // Zoom and center are saved so a later restore in the branch above returns
                        // to this view.
                        viewModel1.previousZoom = map1.getCameraPosition().zoom;
                        MapViewModel viewModel2 = fragment.getViewModel();
                        GoogleMap map2 = fragment.mapController;
                        Intrinsics.checkNotNull(map2);
                        viewModel2.previousLatitude = map2.getCameraPosition().target.latitude;
                        MapViewModel viewModel3 = fragment.getViewModel();
                        GoogleMap map3 = fragment.mapController;
                        Intrinsics.checkNotNull(map3);
                        viewModel3.previousLongitude = map3.getCameraPosition().target.longitude;
                        // Setting cameraMoved makes the next restore use this saved position and
                        // not the last location.
                        fragment.getViewModel().cameraMoved = true;
                    }
                }
                Handler handler = fragment.handler;
                Runnable ticker = fragment.ticker;
                if (ticker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("ticker");
                    throw null;
                }
                // The next run is one second later, whatever happened in this one.
                handler.postDelayed(ticker, 1000L);
                return;
            }
        }
    }
}
