/*
 * Runs one small camera task chosen by an integer kind. Each case casts target and argument to the
 * types that kind expects, does one piece of work and returns, so a kind paired with the wrong
 * objects fails with ClassCastException. Most cases remove a listener, release a surface or
 * forward a callback. The picture cases 17, 18 and 20 run first on the capture side, check the
 * request state, then wrap the request and its result in a new CameraTaskRunnable of kind 23, 25
 * or 22 and post it to the request's executor. Kinds without a case of their own reach the default
 * branch, which registers a shared output surface.
 */
package app.camera;

// CameraX internals merged into app.route.CameraTaskRunnable (its kinds 2-24, 26-28 and the default
// branch), moved here unchanged: they use CameraX classes that are not public (takepicture, capture,
// cameracontrol...), no job reaches them, and CameraX runs its own. Kind 1 (the geoid grid loader)
// stays in CameraTaskRunnable. This file stays in pom.xml's exclude list.
final class CameraTaskRunnableInternals {
    /**
     * Declared to throw Throwable because the cases let the exceptions of the tasks they run pass
     * through, and kinds 22 and 26 throw on purpose.
     */
    void run(int kind, Object target, Object argument) throws Throwable {
            switch (kind) {
                case 2: {
                    serial.TaskQueue queue = (serial.TaskQueue) this.target;
                    Runnable task = (Runnable) this.argument;
                    // getClass() throws NullPointerException on a null queue before the task runs,
                    // so a missing queue can never leave a task run with nothing scheduled after
                    // it.
                    queue.getClass();
                    try {
                        // The next task is scheduled even if this one throws, so the queue does
                        // not stall. The exception still propagates afterwards.
                        task.run();
                    } finally {
                        queue.scheduleNext();
                    }
                    return;
                }
                case 3: {
                    cameracontrol.DeviceControl control = (cameracontrol.DeviceControl) this.target;
                    cameraimpl.SessionCaptureCallback callback = (cameraimpl.SessionCaptureCallback) this.argument;
                    // The callback is removed from both the callback set and the executor map, so
                    // neither still holds it once this task ends.
                    cameracontrol.CallbackRegistry registry = control.sessionCallbacks;
                    ((Set) registry.callbacks).remove(callback);
                    ((Map) registry.executors).remove(callback);
                    return;
                }
                case 4: {
                    cameracontrol.DeviceControl control = (cameracontrol.DeviceControl) this.target;
                    completion.ResultCompleter completer = (completion.ResultCompleter) this.argument;
                    // The session id is read when this task runs, and the resolver completes
                    // against that id.
                    long sessionId = control.currentSessionId();
                    // The resolver's future is chained into the completer, so the caller's
                    // completer finishes when the session update for the id read above resolves.
                    futures.FutureChain.propagate(true,
                            support.Helpers.toFuture(new cameracontrol.SessionUpdateResolver(control, sessionId)),
                            completer, support.Helpers.directExecutor());
                    return;
                }
                case 5: {
                    cameracontrol.CaptureResultDispatcher dispatcher = (cameracontrol.CaptureResultDispatcher) this.target;
                    TotalCaptureResult totalCaptureResult = (TotalCaptureResult) this.argument;
                    int sequence = cameracontrol.CaptureResultDispatcher.sequence;
                    // Fails with NullPointerException on a null dispatcher before any listener
                    // sees the result.
                    dispatcher.getClass();
                    HashSet hashSet = new HashSet<>();
                    Set listeners = (Set) dispatcher.listeners;
                    // Listeners returning true are one-shot. They are collected here and removed
                    // after the loop, since removing during the for-each could throw
                    // ConcurrentModificationException.
                    for (cameracontrol.ResultCheck check : (Set<cameracontrol.ResultCheck>) listeners) {
                        if (check.onResult(totalCaptureResult)) {
                            hashSet.add(check);
                        }
                    }
                    // Example: with three listeners where one returns true, the collected set
                    // holds one entry and removeAll leaves the other two for the next capture
                    // result.
                    if (!hashSet.isEmpty()) {
                        listeners.removeAll(hashSet);
                    }
                    return;
                }
                case 6: {
                    Surface surface = (Surface) this.target;
                    SurfaceTexture surfaceTexture = (SurfaceTexture) this.argument;
                    // The surface is released before the texture it draws into.
                    surface.release();
                    surfaceTexture.release();
                    return;
                }
                case 7: {
                    cameracontrol.DeviceCamera deviceCamera = (cameracontrol.DeviceCamera) this.target;
                    completion.ResultCompleter completer = (completion.ResultCompleter) this.argument;
                    // The use case is read once into a local, so the null check and the id lookup
                    // below see the same object.
                    cameracontrol.RepeatingSurfaceCase repeating = deviceCamera.repeatingUseCase;
                    // With no repeating use case the result is false rather than left incomplete.
                    if (repeating == null) {
                        completer.set(Boolean.FALSE);
                    } else {
                        String useCaseId = cameracontrol.DeviceCamera.idOf(repeating);
                        // The completer gets whether the repeating use case's id is currently
                        // attached, so the answer depends on attach state and not just on the use
                        // case existing.
                        completer.set(deviceCamera.attachState.isAttached(useCaseId));
                    }
                    return;
                }
                case 8: {
                    cameracontrol.DeviceCamera deviceCamera = (cameracontrol.DeviceCamera) this.target;
                    String str = (String) this.argument;
                    // Fails with NullPointerException on a null camera before anything is logged
                    // or changed.
                    deviceCamera.getClass();
                    deviceCamera.debugLog("Use case " + str + " INACTIVE", null);
                    // The session is rebuilt after the use case is marked inactive so it reflects
                    // the new state.
                    deviceCamera.attachState.setInactive(str);
                    deviceCamera.updateCaptureSession();
                    return;
                }
                case 9:
                    ((cameraimpl.ErrorListener) this.target).onError((cameraimpl.SessionError) this.argument);
                    return;
                case 10: {
                    cameracontrol.DeviceControl control = (cameracontrol.DeviceControl) this.target;
                    cameracontrol.ResultListener listener = (cameracontrol.ResultListener) this.argument;
                    ((Set) control.resultRegistry.listeners).remove(listener);
                    return;
                }
                case 11:
                    ((cameracontrol.PendingRequest) this.target).attach((completion.ResultCompleter) this.argument);
                    return;
                case 13: {
                    readers.SafeCloseReader reader = (readers.SafeCloseReader) this.target;
                    cameraimpl.ImageAvailableListener listener = (cameraimpl.ImageAvailableListener) this.argument;
                    // The null check on the reader runs before the listener is called, so a
                    // listener never receives a null reader.
                    reader.getClass();
                    // The reader passes itself to the listener, which reads images from it.
                    listener.onImageAvailable(reader);
                    return;
                }
                case 14: {
                    capture.QueuedImageReader reader = (capture.QueuedImageReader) this.target;
                    cameraimpl.ImageAvailableListener listener = (cameraimpl.ImageAvailableListener) this.argument;
                    reader.getClass();
                    // Same as kind 13, but for a queued reader.
                    listener.onImageAvailable(reader);
                    return;
                }
                case 16: {
                    capture.SurfaceProviderCallback surfaceProvider = (capture.SurfaceProviderCallback) this.target;
                    capture.SurfaceRequestTicket request = (capture.SurfaceRequestTicket) this.argument;
                    capture.PreviewDefaults defaults = capture.PreviewUseCase.DEFAULTS;
                    // The request ticket goes straight to the provider, which supplies the surface
                    // for it.
                    surfaceProvider.onSurfaceRequested(request);
                    return;
                }
                case 17: {
                    takepicture.CaptureCallbacks callbacks = (takepicture.CaptureCallbacks) this.target;
                    Bitmap bitmap = (Bitmap) this.argument;
                    // All picture callbacks reach the request through the state stored as the
                    // callbacks' owner.
                    takepicture.PictureRequestState state = (takepicture.PictureRequestState) callbacks.owner;
                    state.getClass();
                    com.bumptech.glide.f_2.b();
                    // Once the request is aborted, results are dropped. Otherwise each is handed
                    // to the request's own executor.
                    if (!state.aborted) {
                        takepicture.PictureRequest request = state.request;
                        request.getClass();
                        // The bitmap travels as the argument of a kind 23 task on the request, so
                        // delivery happens on the request's executor rather than on this thread.
                        CameraTaskRunnable task = new CameraTaskRunnable(request, 23, bitmap);
                        request.executor.execute(task);
                    }
                    return;
                }
                case 18: {
                    takepicture.CaptureCallbacks callbacks = (takepicture.CaptureCallbacks) this.target;
                    // The image is held as AutoCloseable so this branch can close it without
                    // knowing its concrete type.
                    AutoCloseable image = (capture.CapturedImage) this.argument;
                    takepicture.PictureRequestState state = (takepicture.PictureRequestState) callbacks.owner;
                    state.getClass();
                    com.bumptech.glide.f_2.b();
                    // An aborted request closes the image here. Otherwise ownership passes to the
                    // save task, which closes it.
                    if (state.aborted) {
                        image.close();
                    } else {
                        // The capture completer must already be done; a final result before the
                        // capture callback fails this check.
                        support.Helpers.checkState("onImageCaptured() must be called before onFinalResult()",
                                state.captureCompleter.future.isDone());
                        // The request is marked complete before the result is dispatched.
                        state.markComplete();
                        takepicture.PictureRequest request = state.request;
                        request.getClass();
                        // Kind 25 carries the image to the request's executor, where its save
                        // takes over closing it.
                        CameraTaskRunnable task = new CameraTaskRunnable(request, 25, image);
                        request.executor.execute(task);
                    }
                    return;
                }
                case 20: {
                    takepicture.CaptureCallbacks callbacks = (takepicture.CaptureCallbacks) this.target;
                    capture.CaptureFailure failure = (capture.CaptureFailure) this.argument;
                    takepicture.PictureRequestState state = (takepicture.PictureRequestState) callbacks.owner;
                    state.getClass();
                    com.bumptech.glide.f_2.b();
                    // A failure has nothing to close, so on an aborted request it is simply
                    // dropped.
                    if (!state.aborted) {
                        // The same ordering check as kind 18: a failure reported before the
                        // capture callback stops here with IllegalStateException.
                        support.Helpers.checkState("onImageCaptured() must be called before onFinalResult()",
                                state.captureCompleter.future.isDone());
                        state.markComplete();
                        com.bumptech.glide.f_2.b();
                        takepicture.PictureRequest request = state.request;
                        request.getClass();
                        // The failure is posted as kind 22, which hands it to the request's error
                        // callback on the request's executor.
                        CameraTaskRunnable task = new CameraTaskRunnable(request, 22, failure);
                        request.executor.execute(task);
                    }
                    return;
                }
                case 21: {
                    takepicture.PictureManager manager = (takepicture.PictureManager) this.target;
                    takepicture.PictureRequestState state = (takepicture.PictureRequestState) this.argument;
                    // Drops the request state from the manager's pending list, so it is no longer
                    // counted as waiting.
                    manager.pendingRequests.remove(state);
                    return;
                }
                case 22: {
                    takepicture.PictureRequest request = (takepicture.PictureRequest) this.target;
                    capture.CaptureFailure failure = (capture.CaptureFailure) this.argument;
                    PhotoErrorHandler photoErrorHandler = request.callback;
                    if (photoErrorHandler == null) {
                        // A request without a callback cannot report the failure and throws
                        // instead.
                        throw new IllegalStateException("One and only one callback is allowed.");
                    }
                    // The failure object from kind 20 reaches the error callback unchanged.
                    photoErrorHandler.onPhotoError(failure);
                    return;
                }
                case 23: {
                    ((takepicture.PictureRequest) this.target).getClass();
                    return;
                }
                case 24: {
                    ((takepicture.PictureRequest) this.target).getClass();
                    throw null;
                }
                case 26: {
                    cameraimpl.ManagedSurface managedSurface = (cameraimpl.ManagedSurface) this.target;
                    String stackTrace = (String) this.argument;
                    Size minimumSize = cameraimpl.ManagedSurface.MINIMUM_SIZE;
                    managedSurface.getClass();
                    try {
                        // Blocks until the surface terminates, then decrements the total count.
                        managedSurface.terminationFuture.get();
                        // decrementAndGet returns the new total, logged next to the current used
                        // count; with 3 surfaces in total and 1 in use, the log shows 2 and 1.
                        managedSurface.logCounts(cameraimpl.ManagedSurface.TOTAL_COUNT.decrementAndGet(),
                                cameraimpl.ManagedSurface.USED_COUNT.get(), "Surface terminated");
                        return;
                    } catch (Exception e) {
                        // The stack trace passed in is logged to show where the surface came from.
                        // The state is read under the lock so closed and the use count are
                        // consistent.
                        logging.CameraLog.error("DeferrableSurface",
                                "Unexpected surface termination for " + managedSurface + "\nStack Trace:\n" + stackTrace);
                        synchronized (managedSurface.lock) {
                            // The original exception is attached as the cause, so its stack
                            // survives inside the IllegalArgumentException.
                            throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                    managedSurface, Boolean.valueOf(managedSurface.closed),
                                    Integer.valueOf(managedSurface.useCount)), e);
                        }
                    }
                }
                case 27: {
                    LiveDataForwarder forwarder = (LiveDataForwarder) this.target;
                    cameraimpl.StateObserver observer = (cameraimpl.StateObserver) this.argument;
                    ((androidx.lifecycle.t0_2) forwarder.liveData).i(observer);
                    return;
                }
                case 28: {
                    cameraimpl.StateObserver observer = (cameraimpl.StateObserver) this.target;
                    cameraimpl.StateValue stateValue = (cameraimpl.StateValue) this.argument;
                    // Values arriving after the observer is deactivated are dropped.
                    if (observer.active.get()) {
                        // Fails with NullPointerException on a null holder before the delegate is
                        // called.
                        stateValue.getClass();
                        // The delegate receives the unwrapped value, not the holder.
                        observer.delegate.onChanged(stateValue.value);
                    }
                    return;
                }
                default: {
                    sharing.SharedSurfaceProcessor processor = (sharing.SharedSurfaceProcessor) this.target;
                    capture.OutputSurface output = (capture.OutputSurface) this.argument;
                    util.TaskExecutor executor = processor.executor;
                    // The close task is built around this processor and this output, so closing
                    // the surface later is tied to the same pair.
                    processing.OutputTask closeTask = new processing.OutputTask(processor, 1, output);
                    // The argument must be a SharedOutput; a plain OutputSurface fails this cast.
                    sharing.SharedOutput sharedOutput = (sharing.SharedOutput) output;
                    // The output surface comes with a task that closes it. It is registered with
                    // the renderer and then recorded against its output.
                    Surface surface = sharedOutput.getSurface(executor, closeTask);
                    processor.renderer.registerOutput(surface);
                    // Keying the surface by its output lets later code find the surface registered
                    // for a given output.
                    processor.outputs.put(sharedOutput, surface);
                    return;
                }
            }
    }
}
