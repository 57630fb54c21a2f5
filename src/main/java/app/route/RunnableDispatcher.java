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
import app.viewbinding.StoreHolder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.maps.CameraUpdateFactory;

/**
 * Runs one of many small tasks, chosen by taskId. The target is cast to a different type for each
 * id, so an id and its target must be paired at construction. A mismatch fails with
 * ClassCastException only when run() executes.
 */
public final class RunnableDispatcher implements Runnable {

    public final int taskId;
    public final Object target;

    public RunnableDispatcher(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        // Id 14 has no case of its own, so it falls to the default branch. So does any id above
        // 28.
        int taskId = this.taskId;
        boolean fallback = false;
        switch (taskId) {
            case 0: {
                MapViewModel viewModel = (MapViewModel) this.target;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                viewModel.locationReady = true;
                return;
            }
            // Location watchdog that reposts itself. elapsed is milliseconds since the last fix.
            case 1: {
                MapsActivity activity = (MapsActivity) this.target;
                int zero = MapsActivity.zeroConstant;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (activity.getViewModel().restartRequested) {
                    activity.getViewModel().restartRequested = false;
                }
                long elapsed = SystemClock.elapsedRealtime() - activity.lastFixElapsedTime;
                // A restart happens only when the service is active and no fix has arrived for
                // more than 9000 ms. That is just under the 10000 ms schedule.
                if (elapsed > 9000L && activity.getViewModel().serviceRepository.active) {
                    activity.distanceResetCount++;
                    Log.d("HeccjNehbcnj", "restart Location");
                    LocationUpdateCallback callback = activity.locationCallback;
                    // The old callback, if any, is handed to the location client before updates
                    // are started again.
                    if (callback != null) {
                        ((FusedLocationProviderClient) activity.locationClientProvider.getValue()).removeLocationUpdates(callback);
                    }
                    activity.startLocationUpdates();
                }
                Handler handler = activity.mainHandler;
                RunnableDispatcher ticker = activity.tickerRunnable;
                // tickerRunnable must be assigned before the first post. Otherwise this throws
                // UninitializedPropertyAccessException naming "tikerLocations".
                if (ticker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tikerLocations");
                    throw null;
                }
                // This lines the next run up about 10 s after the last fix. Example: a fix 4000 ms
                // ago gives a delay of 6000 ms. Past 10000 ms the delay is negative, and Handler
                // runs the task without delay.
                handler.postDelayed(ticker, 10000 - elapsed);
                return;
            }
            // Map camera tick, reposted every 1000 ms. Without a map controller and a last
            // position it only reposts.
            case 2: {
                MapsGoogleFragment fragment = (MapsGoogleFragment) this.target;
                String[] permissions = MapsGoogleFragment.LOCATION_PERMISSIONS;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (fragment.mapController != null && fragment.getViewModel().lastLatLng != null) {
                    // Restores the camera once after following is requested or the fragment
                    // resumes. It goes to the saved position if the user had moved the map, or
                    // else to the last fix. Both use previousZoom.
                    if (fragment.getViewModel().cameraFollowing || fragment.isResumed) {
                        if (fragment.getViewModel().cameraMoved) {
                            MultiRoleHolder map = fragment.mapController;
                            Intrinsics.checkNotNull(map);
                            double latitude = fragment.getViewModel().previousLatitude;
                            double longitude = fragment.getViewModel().previousLongitude;
                            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), fragment.getViewModel().previousZoom));
                        } else {
                            MultiRoleHolder map = fragment.mapController;
                            Intrinsics.checkNotNull(map);
                            LatLng target = fragment.getViewModel().lastLatLng;
                            Intrinsics.checkNotNull(target);
                            LatLng target1 = fragment.getViewModel().lastLatLng;
                            Intrinsics.checkNotNull(target1);
                            double longitude = target1.longitude;
                            double latitude = target.latitude;
                            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), fragment.getViewModel().previousZoom));
                        }
                        // Clearing both flags keeps the restore from repeating on every tick.
                        fragment.getViewModel().cameraFollowing = false;
                        fragment.isResumed = false;
                        View mapView = fragment.mapView;
                        Intrinsics.checkNotNull(mapView);
                        // 0 is View.VISIBLE and 8 is View.GONE. The map is shown and the text
                        // placeholder is hidden.
                        mapView.setVisibility(0);
                        View textView = fragment.textView;
                        Intrinsics.checkNotNull(textView);
                        textView.setVisibility(8);
                        MultiRoleHolder map = fragment.mapController;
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
                        // Saving the new bounds as the baseline stops the comparison below from
                        // treating the restore as a user move.
                        viewModel.previousScreenBounds = screen;
                        MultiRoleHolder map1 = fragment.mapController;
                        Intrinsics.checkNotNull(map1);
                        // The visible area is pushed only above zoom 12. Arguments run southwest
                        // longitude, southwest latitude, northeast longitude, northeast latitude.
                        // They are narrowed to float, about 7 significant digits.
                        if (map1.getCameraPosition().zoom > 12.0F) {
                            MapViewModel viewModel1 = fragment.getViewModel();
                            LatLngBounds screen1 = fragment.bounds;
                            if (screen1 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("curScreen");
                                throw null;
                            }
                            LatLng corner = screen1.southwest;
                            float f1 = (float) corner.longitude;
                            float f2 = (float) corner.latitude;
                            LatLng corner1 = screen1.northeast;
                            viewModel1.setVisibleArea(f1, f2, (float) corner1.longitude, (float) corner1.latitude);
                        }
                        fragment.getViewModel().refresh();
                    }
                    // On every tick the visible bounds are compared with the previous ones. Any
                    // difference counts as a user pan or zoom.
                    MultiRoleHolder map = fragment.mapController;
                    Intrinsics.checkNotNull(map);
                    LatLngBounds latLngBounds = map.getProjection().getVisibleRegion().latLngBounds;
                    Intrinsics.checkNotNullExpressionValue(latLngBounds, "latLngBounds");
                    fragment.bounds = latLngBounds;
                    LatLngBounds bounds = fragment.getViewModel().previousScreenBounds;
                    // previousScreenBounds must already be set here, by the restore block above or
                    // earlier. Otherwise this throws "curScreenPrev".
                    if (bounds == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("curScreenPrev");
                        throw null;
                    }
                    // LatLngBounds equality is exact, so even a tiny shift counts as a change.
                    if (!Intrinsics.areEqual(latLngBounds, bounds)) {
                        MapViewModel viewModel = fragment.getViewModel();
                        LatLngBounds screen = fragment.bounds;
                        if (screen == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("curScreen");
                            throw null;
                        }
                        viewModel.previousScreenBounds = screen;
                        MapViewModel viewModel1 = fragment.getViewModel();
                        MultiRoleHolder map1 = fragment.mapController;
                        Intrinsics.checkNotNull(map1);
                        viewModel1.previousZoom = map1.getCameraPosition().zoom;
                        MapViewModel viewModel2 = fragment.getViewModel();
                        MultiRoleHolder map2 = fragment.mapController;
                        Intrinsics.checkNotNull(map2);
                        viewModel2.previousLatitude = map2.getCameraPosition().target.latitude;
                        MapViewModel viewModel3 = fragment.getViewModel();
                        MultiRoleHolder map3 = fragment.mapController;
                        Intrinsics.checkNotNull(map3);
                        viewModel3.previousLongitude = map3.getCameraPosition().target.longitude;
                        // The camera center and zoom are remembered, and cameraMoved makes the
                        // next restore return there instead of to the last fix.
                        fragment.getViewModel().cameraMoved = true;
                        MultiRoleHolder map4 = fragment.mapController;
                        Intrinsics.checkNotNull(map4);
                        if (map4.getCameraPosition().zoom > 12.0F) {
                            MapViewModel viewModel4 = fragment.getViewModel();
                            LatLngBounds screen1 = fragment.bounds;
                            if (screen1 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("curScreen");
                                throw null;
                            }
                            LatLng corner = screen1.southwest;
                            float f1 = (float) corner.longitude;
                            float f2 = (float) corner.latitude;
                            LatLng corner1 = screen1.northeast;
                            viewModel4.setVisibleArea(f1, f2, (float) corner1.longitude, (float) corner1.latitude);
                        }
                        fragment.getViewModel().refresh();
                    }
                }
                // Reposting happens on every path, so the tick keeps running until it is removed
                // from the handler.
                Handler handler = fragment.handler;
                RunnableDispatcher tikToker = fragment.tikToker;
                if (tikToker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tikToker");
                    throw null;
                }
                handler.postDelayed(tikToker, 1000L);
                return;
            }
            case 3: {
                ((l.m_2) this.target).invalidateOptionsMenu();
                return;
            }
            case 4: {
                l.l_2 holder = (l.l_2) this.target;
                // The pending task runs at most once and is cleared afterwards. If it throws, it
                // stays set.
                Runnable pending = holder.m;
                if (pending != null) {
                    pending.run();
                    holder.m = null;
                }
                return;
            }
            case 5: {
                l.n_2.b((l.n_2) this.target);
                return;
            }
            case 6: {
                l.o_2 gate = (l.o_2) this.target;
                Intrinsics.checkNotNullParameter(gate, "this$0");
                // The check and the call share one lock on gate.f. No other block synchronized on
                // it can change d or c between them.
                synchronized (gate.f) {
                    gate.a = false;
                    if (gate.d == 0 && !gate.c) {
                        ((Function0) gate.e).invoke();
                        gate.f();
                    }
                }
                return;
            }
            case 7: {
                b0.g0_2 this_ = (b0.g0_2) this.target;
                int n_state;
                this_.F = false;
                this_.E = false;
                this_.t("OpenCameraConfigAndClose is done, state: ".concat(b0.c0_2.h(this_.S)), null);
                // States 1 and 4 take the else branch. State 6 either reports the error in v or
                // calls J(false). Any other state is only logged.
                n_state = b0.c0_2.g(this_.S);
                if (n_state != 1 && n_state != 4) {
                    if (n_state != 6) {
                        this_.t("OpenCameraConfigAndClose finished while in state: ".concat(b0.c0_2.h(this_.S)), null);
                    } else {
                        n_state = this_.v;
                        if (n_state != 0) {
                            this_.t("OpenCameraConfigAndClose in error: ".concat(b0.g0_2.v(n_state)), null);
                            this_.s.b();
                        } else {
                            this_.J(false);
                        }
                    }
                } else {
                    f5.a_2.o(null, this_.x.isEmpty());
                    this_.u();
                }
                return;
            }
            case 8: {
                ((CameraDevice) this.target).close();
                return;
            }
            case 9: {
                b0.e0_2 retry = (b0.e0_2) this.target;
                if (!retry.m) {
                    // fallback is always false, so this argument is true only when S is 7 or 6.
                    f5.a_2.o(null, ((b0.f0_2) retry.o).f.S == 7 || ((b0.f0_2) retry.o).f.S == 6 ? true : fallback);
                    // Nothing here runs once retry.m is set.
                    if (((b0.f0_2) retry.o).c()) {
                        ((b0.f0_2) retry.o).f.I(true);
                        return;
                    } else {
                        ((b0.f0_2) retry.o).f.J(true);
                        return;
                    }
                }
                return;
            }
            case 10: {
                ((b0.u0_2) this.target).i.c();
                return;
            }
            case 11: {
                ((h0.h0_2) this.target).clear();
                return;
            }
            case 12: {
                b0.q1_2 queue = (b0.q1_2) this.target;
                Object lock;
                lock = queue.a_3;
                // The batch is handed to i() under the lock. finally empties it even when i()
                // throws, so a failing batch is not retried on the next run.
                synchronized (lock) {
                    if (queue.b.isEmpty()) {
                        return;
                    }
                    try {
                        queue.i(queue.b);
                    } finally {
                        queue.b.clear();
                    }
                }
                return;
            }
            case 13: {
                // Elements are visited in insertion order, since the set is a LinkedHashSet.
                Set set = (LinkedHashSet) this.target;
                int count = b0.s1_2.c;
                Iterator iterator;
                iterator = set.iterator();
                while (iterator.hasNext()) {
                    b0.u2_2 item = (b0.u2_2) iterator.next();
                    item.getClass();
                    item.c(item);
                }
                return;
            }
            case 15: {
                b0.u2_2 session = (b0.u2_2) this.target;
                session.g(session);
                return;
            }
            // Order matters. The session is added to the registry under its lock and the capture
            // session is closed. Only then is case 15 queued on session.d.
            case 16: {
                b0.v2_2 session = (b0.v2_2) this.target;
                session.r("Session call super.close()");
                f5.a_2.l(session.g, "Need to call openCaptureSession before using this API.");
                b0.t1_2 registry = session.b;
                synchronized (registry.b) {
                    ((Set) registry.d).add(session);
                }
                session.g.a().close();
                // Case 15 runs later on the session's executor, after close() has returned.
                session.d.execute(new RunnableDispatcher(15, session));
                return;
            }
            case 17: {
                ((c0.t_2) this.target).b.onCameraAccessPrioritiesChanged();
                return;
            }
            case 18: {
                g0.c_2 holder = (g0.c_2) this.target;
                // The callback receives null at most once and is then dropped.
                i1.i_2 callback = holder.g;
                if (callback != null) {
                    callback.a(null);
                    holder.g = null;
                    return;
                }
                return;
            }
            case 19: {
                i0.r_2 wrapper = (i0.r_2) ((CoordinatesBinding) ((h0.s0_2) this.target).b).reference;
                if (wrapper != null) {
                    i0.t_2 state = (i0.t_2) wrapper.f;
                    state.getClass();
                    com.bumptech.glide.f_2.b();
                    // h is set only on the first run while g is clear. Later runs return early.
                    if (state.g || state.h) {
                        return;
                    }
                    state.h = true;
                    RequestHandle request = state.a.c;
                    return;
                }
                return;
            }
            case 20: {
                b0.z_2 opener = (b0.z_2) (j0.h0_2) this.target;
                // Only state 4 leads to J(false). Every other state is ignored.
                if (opener.c.S == 4) {
                    opener.c.J(false);
                    return;
                }
                return;
            }
            case 21: {
                b0.a0_2 closer = (b0.a0_2) this.target;
                // B() is called only while S is 9.
                if (closer.a.S == 9) {
                    closer.a.B();
                    return;
                }
                return;
            }
            case 22: {
                ((a7.a_2) this.target).cancel(true);
                return;
            }
            case 23: {
                r0.j_2 manager = (r0.j_2) this.target;
                // The flag is set before e() runs, so e() already sees it.
                manager.j = true;
                manager.e();
                return;
            }
            case 24: {
                // A null store does nothing. Otherwise b() is called on every value.
                AbstractMap store = (r0.v_2) ((MultiRoleHolder) this.target).store;
                if (store != null) {
                    Iterator it2 = store.values().iterator();
                    while (it2.hasNext()) {
                        ((r0.s_2) it2.next()).b();
                    }
                    return;
                }
                return;
            }
            case 25: {
                s0.e_2 task = (s0.e_2) this.target;
                task.f = true;
                task.e();
                return;
            }
            case 26: {
                AbstractMap store = (r0.v_2) ((StoreHolder) this.target).store;
                if (store != null) {
                    Iterator it2 = store.values().iterator();
                    while (it2.hasNext()) {
                        ((r0.s_2) it2.next()).b();
                    }
                    return;
                }
                return;
            }
            // Recreates the activity unless it is finishing. From API 28 this is a plain
            // recreate().
            case 27: {
                Activity activity = (Activity) this.target;
                if (!activity.isFinishing()) {
                    int sdk = Build.VERSION.SDK_INT;
                    if (sdk >= 28) {
                        Class lifecycleClass = s1.e_2.a;
                        activity.recreate();
                    } else {
                        Class lifecycleClass = s1.e_2.a;
                        boolean isApi26Or27 = true;
                        int n_apiLevel = sdk;
                        if (n_apiLevel != 26 && n_apiLevel != 27) {
                            isApi26Or27 = false;
                        }
                        Method method = s1.e_2.f;
                        // The empty branches fall through to the plain recreate() below. So do a
                        // null token or a null service.
                        if (isApi26Or27 && method == null) {
                        } else if (s1.e_2.e == null && s1.e_2.d == null) {
                        } else {
                            try {
                                Object token = s1.e_2.c.get(activity);
                                if (token == null) {
                                } else {
                                    Object service = s1.e_2.b.get(activity);
                                    if (service == null) {
                                    } else {
                                        Application application = activity.getApplication();
                                        s1.d_2 callbacks = new s1.d_2(activity);
                                        // The callbacks are registered before recreation, and the
                                        // second posted task is queued in finally even if
                                        // recreation throws.
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        Handler handler = s1.e_2.g;
                                        handler.post(new v.k_2(callbacks, token, 4));
                                        try {
                                            if (n_apiLevel != 26 && n_apiLevel != 27) {
                                                activity.recreate();
                                            } else {
                                                // On API 26 and 27 the reflected method takes nine
                                                // arguments. The token comes first and the rest are
                                                // fixed.
                                                Object[] args = new Object[9];
                                                args[0] = token;
                                                args[1] = null;
                                                args[2] = null;
                                                args[3] = 0;
                                                Boolean falseValue = Boolean.FALSE;
                                                args[4] = falseValue;
                                                args[5] = null;
                                                args[6] = null;
                                                args[7] = falseValue;
                                                args[8] = falseValue;
                                                method.invoke(service, args);
                                            }
                                            // Success returns here and skips the fallback
                                            // recreate().
                                            return;
                                        } finally {
                                            handler.post(new v.k_2(application, callbacks, 5));
                                        }
                                    }
                                }
                            } catch (Throwable ignored) {
                            }
                        }
                        // Reached when a reflective precondition is missing or the reflective path
                        // threw.
                        activity.recreate();
                    }
                    return;
                }
                return;
            }
            case 28: {
                View view = (View) this.target;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            }
            // Runs the lambda held in the ref if one is set. It does not clear the ref, so a
            // second run calls it again.
            default: {
                Ref.ObjectRef ref = (Ref.ObjectRef) this.target;
                Intrinsics.checkNotNullParameter(ref, "$seekCancelLambda");
                Function0 supplier = (Function0) ref.element;
                if (supplier != null) {
                    supplier.invoke();
                    return;
                }
                return;
            }
        }
    }
}
