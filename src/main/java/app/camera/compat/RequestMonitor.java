/*
 * `pending` is an untyped slot whose contents depend on the constructor: a main-looper `Handler`,
 * a synchronized list of `PendingCamera` futures, a string, or a bottom sheet. `dispatch` casts it
 * to `Handler`, so it works only on instances built with no arguments. `awaitPending`,
 * `wrapCallback` and `cancelAll` cast it to `List`, so they need the boolean constructor. When
 * enabled, `wrapCallback` adds a tracking future to that list and pairs the tracker with the
 * caller's callback. `awaitPending` merges a snapshot of the list into one future, and `cancelAll`
 * cancels a snapshot.
 */
package app.camera.compat;

import app.route.CameraCallbackAdapter;

import android.hardware.camera2.CameraCaptureSession;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import camerasession.ComboCaptureCallback;
import camerasession.CompletionTask;

import capture.TrackingCaptureCallback;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import concurrent.PendingCamera;

import dispatch.DispatchTask;
import dispatch.MainHandlerCallback;

import executors.CameraExecutor;

import futureutil.FunctionAdapter;
import futureutil.FutureHelper;
import futureutil.ListFuture;

import util.ArgChecks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public final class RequestMonitor {
    /** Monitoring switch; during an inline dispatch it marks a task as running */
    public boolean enabled;
    public final Object pending;

    public RequestMonitor() {
        // Posted messages are handled by `MainHandlerCallback(0)` on the main thread.
        pending = new Handler(Looper.getMainLooper(), new MainHandlerCallback(0));
    }

    public RequestMonitor(boolean enabled) {
        // The list is synchronized so that single adds and copies from different threads do not
        // interleave.
        pending = Collections.synchronizedList(new ArrayList<PendingCamera>());
        this.enabled = enabled;
    }

    public RequestMonitor(String enabled, boolean message) {
        pending = enabled;
        this.enabled = message;
    }

    public RequestMonitor(BottomSheetBehavior b, boolean enabled) {
        pending = b;
        this.enabled = enabled;
    }

    /** Returns a future that completes once all pending requests have finished */
    public final PendingCamera awaitPending() {
        List pending0 = (List) pending;
        // When nothing is pending, the method returns an already completed future holding null.
        if (pending0.isEmpty()) {
            // nothing pending
            PendingCamera frameConfig = FutureHelper.immediate(null);
            return frameConfig;
        }
        // The list is copied, so requests wrapped after this call are not awaited by the returned
        // future.
        List futures = new ArrayList(pending0);
        ListFuture async = new ListFuture(new ArrayList(futures), false, ArgChecks.directExecutor());
        CameraCallbackAdapter noop = new CameraCallbackAdapter(10);
        CameraExecutor executor = ArgChecks.directExecutor();
        // The combined list result is mapped through `CameraCallbackAdapter(10)` on the calling
        // thread, via the direct executor.
        PendingCamera cond1 = FutureHelper.transform(async, new FunctionAdapter(noop), executor);
        PendingCamera frameConfig = FutureHelper.wrap(cond1);
        return frameConfig;
    }

    /** Runs the task inline unless one is running or posting is forced; otherwise posts it to the main thread */
    public final synchronized void dispatch(DispatchTask postExec, boolean immediate) {
        // The monitor is reentrant, so a task that calls `dispatch` during its inline run sees
        // `enabled` true and is posted as message 1 instead of nesting. `immediate` forces
        // posting.
        if (enabled || immediate) {
            Handler handler = (Handler) pending;
            handler.obtainMessage(1, postExec).sendToTarget();
        }
        else {
            enabled = true;
            postExec.execute();
            enabled = false;
        }
    }

    public final CameraCaptureSession.CaptureCallback wrapCallback(CameraCaptureSession.CaptureCallback callback) {
        // When disabled, the caller's callback comes back unchanged and nothing is tracked.
        if (enabled) {
            // Create a camera capture request listener whose future is tracked as pending
            TrackingCaptureCallback requestListener = new TrackingCaptureCallback();
            PendingCamera cameraFrameConfig = (PendingCamera) requestListener.future;

            List cb = (List) pending;
            cb.add(cameraFrameConfig);

            String msg = "RequestListener " + requestListener + " monitoring " + this;
            Log.d("RequestMonitor", msg);
            // A `CompletionTask` of kind 4 runs on the completing thread once the tracker's future
            // finishes.
            cameraFrameConfig.addListener(new CompletionTask(
                    this,
                    requestListener,
                    cameraFrameConfig,
                    4), ArgChecks.directExecutor());
            // The tracker comes before the caller's callback in the combined callback.
            List asList = Arrays.asList(requestListener, callback);
            return new ComboCaptureCallback(asList);
        }
        else {
            return callback;
        }
    }

    public final void cancelAll() {
        // A snapshot is polled, so futures are cancelled in list order without iterating the live
        // list. A null entry throws at `requireNonNull`.
        LinkedList cache = new LinkedList<>((List) pending);
        while (!cache.isEmpty()) {
            PendingCamera c = (PendingCamera) cache.poll();
            Objects.requireNonNull(c);
            c.cancel(true);
        }
    }
}
