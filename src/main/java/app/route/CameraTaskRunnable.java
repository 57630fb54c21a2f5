package app.route;

import alexander.tolmachev.mycronygps.R;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.TotalCaptureResult;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.Trace;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.view.Surface;

import app.viewbinding.CameraViewBinding;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Runs one of many small tasks through a single Runnable. The kind value picks the task, and each
 * case casts target and argument to the types it expects, so a kind paired with the wrong objects
 * fails with ClassCastException only when run. Kinds with no case of their own, such as 12, 15,
 * 19, negatives and anything above 28, all fall to the default branch.
 */
public final class CameraTaskRunnable implements Runnable {
    /** Selects which task {@link #run()} performs. */
    public final int kind;

    public final Object target;

    public final Object argument;

    public CameraTaskRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        try {
            // This one boxed zero is used both as the capture mode and to clear the pending flag
            // after saving.
            Integer zero = 0;
            switch (kind) {
                case 0: {
                    // Binds the preview and image capture use cases to the fragment's lifecycle.
                    Future camera = (async.Camera) this.target;
                    CameraFragment cameraFragment = (CameraFragment) this.argument;
                    String[] permissions = CameraFragment.REQUIRED_PERMISSIONS;
                    checks.Checks.checkParameterNotNull(camera, "$cameraInstance");
                    checks.Checks.checkParameterNotNull(cameraFragment, "this$0");
                    provider.CameraBinder binder = (provider.CameraBinder) camera.get();
                    capture.UseCaseBuilder previewBuilder = new capture.UseCaseBuilder(1);
                    cameraimpl.PreviewSettings previewSettings = new cameraimpl.PreviewSettings(
                            cameraimpl.FrozenOptions.copyOf(previewBuilder.options));
                    cameraimpl.OutputConfigs.validate(previewSettings);
                    capture.PreviewUseCase preview = new capture.PreviewUseCase(previewSettings);
                    preview.surfaceProviderExecutor = capture.PreviewUseCase.DEFAULT_EXECUTOR;
                    cameraFragment.preview = preview;
                    CameraViewBinding binding = cameraFragment.binding;
                    checks.Checks.checkNotNull(binding);
                    preview.setSurfaceProvider(binding.previewView.getSurfaceProvider());
                    capture.UseCaseBuilder captureBuilder = new capture.UseCaseBuilder(0);
                    cameraimpl.ConfigOption modeOption = cameraimpl.ImageCaptureOptions.OPTION_CAPTURE_MODE;
                    cameraimpl.MutableOptions captureOptions = captureBuilder.options;
                    captureOptions.insert(modeOption, zero);
                    // The quality literal is range-checked against 1..100 before use; keep this
                    // value and the one inserted below the same.
                    support.Helpers.checkInRange(100, 1, 100, "jpegQuality");
                    captureOptions.insert(cameraimpl.ImageCaptureOptions.OPTION_JPEG_QUALITY, 100);
                    cameraFragment.imageCapture = captureBuilder.buildImageCapture();
                    binder.getClass();
                    // Unbinding everything first leaves the preview and image capture as the only
                    // bound use cases. The trace section is closed in finally so a failure does
                    // not leave it open.
                    Trace.beginSection(util.TraceNames.format("CX:unbindAll"));
                    try {
                        com.bumptech.glide.f_2.b();
                        provider.CameraBinder.setOperatingMode(binder, 0);
                        binder.repository.clear();
                    } finally {
                        Trace.endSection();
                    }
                    capture.LensSelector cameraSelector = cameraFragment.cameraSelector;
                    capture.BaseUseCase[] useCases = new capture.BaseUseCase[2];
                    capture.PreviewUseCase currentPreview = cameraFragment.preview;
                    if (currentPreview == null) {
                        checks.Checks.throwUninitializedProperty("preview");
                        throw null;
                    }
                    useCases[0] = currentPreview;
                    useCases[1] = cameraFragment.imageCapture;
                    checks.Checks.checkParameterNotNull(cameraSelector, "cameraSelector");
                    Trace.beginSection(util.TraceNames.format("CX:bindToLifecycle"));
                    provider.BoundCamera boundCamera;
                    try {
                        capture.CameraRuntime runtime = binder.runtime;
                        if (runtime != null) {
                            cameracontrol.DeviceCameraFactory factory = runtime.factory;
                            if (factory == null) {
                                throw new IllegalStateException("CameraX not initialized yet.");
                            }
                            if (factory.coordinator.operatingMode == 2) {
                                throw new UnsupportedOperationException("bindToLifecycle for single camera is not supported in concurrent camera mode, call unbindAll() first");
                            }
                        }
                        // The operating mode is set just before binding and after the
                        // concurrent-mode check.
                        provider.CameraBinder.setOperatingMode(binder, 1);
                        // Preview is passed first and image capture second, in a fresh copy of the
                        // array.
                        boundCamera = binder.bind(cameraFragment, cameraSelector, Arrays.copyOf(useCases, 2));
                    } finally {
                        Trace.endSection();
                    }
                    cameraFragment.camera = boundCamera;
                    capture.ExposureInfo exposureState = boundCamera.useCaseAdapter.cameraHandles.info.getExposureState();
                    checks.Checks.checkExpressionNotNull(exposureState, "getExposureState(...)");
                    if (exposureState.isSupported()) {
                        Range range = exposureState.getCompensationRange();
                        checks.Checks.checkExpressionNotNull(range, "getExposureCompensationRange(...)");
                        Log.w("HeccjNehbcnj", "Exposure range " + range + " " + cameraFragment.flashMode);
                        // Float division, so an upper bound of 5 gives 2.5 and 12 gives 6.0.
                        // Without exposure support the previous zoomRatio is kept.
                        cameraFragment.zoomRatio = ((Number) range.getUpper()).intValue() / 2.0F;
                    }
                    CameraViewBinding statusBinding = cameraFragment.binding;
                    checks.Checks.checkNotNull(statusBinding);
                    // The labels start at exposure 0.0 and zoom 1.0, whatever zoomRatio was set to
                    // above.
                    String exposureText = cameraFragment.formatString(R.string.exposition, 0.0F);
                    statusBinding.statusText.setText(exposureText);
                    CameraViewBinding hintBinding = cameraFragment.binding;
                    checks.Checks.checkNotNull(hintBinding);
                    String zoomText = cameraFragment.formatString(R.string.zoom, 1.0F);
                    hintBinding.hintText.setText(zoomText);
                    return;
                }
                case 1: {
                    // Loads the elevation grid from the raw resource.
                    RouteViewModel routeViewModel = (RouteViewModel) this.target;
                    Handler handler = (Handler) this.argument;
                    checks.Checks.checkParameterNotNull(routeViewModel, "this$0");
                    checks.Checks.checkParameterNotNull(handler, "$handler");
                    ElevationGrid elevationGrid = new ElevationGrid();
                    InputStream openRawResource = appcontext.AppContext.resources().openRawResource(R.raw.ww15mgh);
                    checks.Checks.checkExpressionNotNull(openRawResource, "openRawResource(...)");
                    try {
                        ThreadSafeMap threadSafeMap = new ThreadSafeMap();
                        // These entries make the bytes read as 16-bit big-endian values, which is
                        // why the size log multiplies the short capacity by 2, so 1000 shorts log
                        // as 2000 bytes.
                        threadSafeMap.put("gov.nasa.worldwind.avkey.Int16", "gov.nasa.worldwind.avkey.DataType");
                        threadSafeMap.put("gov.nasa.worldwind.avkey.BigEndian", "gov.nasa.worldwind.avkey.ByteOrder");
                        // A resource longer than this capacity makes put() throw
                        // BufferOverflowException.
                        ByteBuffer allocate = ByteBuffer.allocate(GridSizes.extraBytes + 2076480);
                        int count = 0;
                        while (openRawResource.available() > 0) {
                            allocate.put((byte) openRawResource.read());
                            count++;
                        }
                        ((Buffer) allocate).flip();
                        elevationGrid.data = rasters.BufferFactory.wrap(allocate, threadSafeMap);
                        StringBuilder builder = new StringBuilder().append("Buffer size = ").append(count).append(' ');
                        Object byteCount = null;
                        BufferHolder data = elevationGrid.data;
                        if (data != null) {
                            Buffer buffer = data.buffer;
                            checks.Checks.checkNotNull(buffer);
                            byteCount = ((ShortBuffer) buffer).capacity() * 2;
                        }
                        Log.d("HeccjNehbcnj", builder.append(byteCount).append(" bytes").toString());
                    } catch (IOException e) {
                        throw e;
                    } finally {
                        // The stream is closed even when reading fails. The grid is then neither
                        // assigned nor posted.
                        openRawResource.close();
                    }
                    // The grid is published and the handler notified only after the whole resource
                    // has loaded.
                    routeViewModel.grid = elevationGrid;
                    handler.post(new RouteViewModelTask(0, routeViewModel));
                    return;
                }
                case 2: {
                    serial.TaskQueue queue = (serial.TaskQueue) this.target;
                    Runnable task = (Runnable) this.argument;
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
                    futures.FutureChain.propagate(true,
                            support.Helpers.toFuture(new cameracontrol.SessionUpdateResolver(control, sessionId)),
                            completer, support.Helpers.directExecutor());
                    return;
                }
                case 5: {
                    cameracontrol.CaptureResultDispatcher dispatcher = (cameracontrol.CaptureResultDispatcher) this.target;
                    TotalCaptureResult totalCaptureResult = (TotalCaptureResult) this.argument;
                    int sequence = cameracontrol.CaptureResultDispatcher.sequence;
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
                    cameracontrol.RepeatingSurfaceCase repeating = deviceCamera.repeatingUseCase;
                    // With no repeating use case the result is false rather than left incomplete.
                    if (repeating == null) {
                        completer.set(Boolean.FALSE);
                    } else {
                        String useCaseId = cameracontrol.DeviceCamera.idOf(repeating);
                        completer.set(deviceCamera.attachState.isAttached(useCaseId));
                    }
                    return;
                }
                case 8: {
                    cameracontrol.DeviceCamera deviceCamera = (cameracontrol.DeviceCamera) this.target;
                    String str = (String) this.argument;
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
                    reader.getClass();
                    listener.onImageAvailable(reader);
                    return;
                }
                case 14: {
                    capture.QueuedImageReader reader = (capture.QueuedImageReader) this.target;
                    cameraimpl.ImageAvailableListener listener = (cameraimpl.ImageAvailableListener) this.argument;
                    reader.getClass();
                    listener.onImageAvailable(reader);
                    return;
                }
                case 16: {
                    capture.SurfaceProviderCallback surfaceProvider = (capture.SurfaceProviderCallback) this.target;
                    capture.SurfaceRequestTicket request = (capture.SurfaceRequestTicket) this.argument;
                    capture.PreviewDefaults defaults = capture.PreviewUseCase.DEFAULTS;
                    surfaceProvider.onSurfaceRequested(request);
                    return;
                }
                case 17: {
                    takepicture.CaptureCallbacks callbacks = (takepicture.CaptureCallbacks) this.target;
                    Bitmap bitmap = (Bitmap) this.argument;
                    takepicture.PictureRequestState state = (takepicture.PictureRequestState) callbacks.owner;
                    state.getClass();
                    com.bumptech.glide.f_2.b();
                    // Once the request is aborted, results are dropped. Otherwise each is handed
                    // to the request's own executor.
                    if (!state.aborted) {
                        takepicture.PictureRequest request = state.request;
                        request.getClass();
                        CameraTaskRunnable task = new CameraTaskRunnable(request, 23, bitmap);
                        request.executor.execute(task);
                    }
                    return;
                }
                case 18: {
                    takepicture.CaptureCallbacks callbacks = (takepicture.CaptureCallbacks) this.target;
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
                    if (!state.aborted) {
                        support.Helpers.checkState("onImageCaptured() must be called before onFinalResult()",
                                state.captureCompleter.future.isDone());
                        state.markComplete();
                        com.bumptech.glide.f_2.b();
                        takepicture.PictureRequest request = state.request;
                        request.getClass();
                        CameraTaskRunnable task = new CameraTaskRunnable(request, 22, failure);
                        request.executor.execute(task);
                    }
                    return;
                }
                case 21: {
                    takepicture.PictureManager manager = (takepicture.PictureManager) this.target;
                    takepicture.PictureRequestState state = (takepicture.PictureRequestState) this.argument;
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
                case 25: {
                    // Saves the captured photo to MediaStore and, if enabled, writes the location to its EXIF data.
                    takepicture.PictureRequest request = (takepicture.PictureRequest) this.target;
                    capture.CapturedImage image = (capture.CapturedImage) this.argument;
                    PhotoErrorHandler photoErrorHandler = request.callback;
                    Objects.requireNonNull(photoErrorHandler);
                    Objects.requireNonNull(image);
                    image.getImageInfo().getRotationDegrees();
                    CameraFragment cameraFragment = photoErrorHandler.fragment;
                    provider.BoundCamera boundCamera = cameraFragment.camera;
                    if (boundCamera == null) {
                        checks.Checks.throwUninitializedProperty("camera");
                        throw null;
                    }
                    boundCamera.useCaseAdapter.cameraHandles.control.refresh();
                    // Plane 0 is decoded as a complete encoded image. get() copies the remaining
                    // bytes and advances the buffer position.
                    ByteBuffer buffer = image.getPlanes()[0].getBuffer();
                    checks.Checks.checkExpressionNotNull(buffer, "getBuffer(...)");
                    int remaining = buffer.remaining();
                    byte[] bytes = new byte[remaining];
                    buffer.get(bytes);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, remaining);
                    // decodeByteArray returns null for undecodable bytes, and this check then
                    // throws before anything is inserted.
                    checks.Checks.checkExpressionNotNull(bitmap, "decodeByteArray(...)");
                    Matrix matrix = new Matrix();
                    // Rotating by the reported degrees turns the decoded image upright, for
                    // example 90 turns a 4000x3000 bitmap into 3000x4000.
                    matrix.postRotate(image.getImageInfo().getRotationDegrees());
                    Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                            matrix, true);
                    checks.Checks.checkExpressionNotNull(createBitmap, "createBitmap(...)");
                    Context applicationContext = cameraFragment.requireContext().getApplicationContext();
                    checks.Checks.checkExpressionNotNull(applicationContext, "getApplicationContext(...)");
                    String fileName = Texts.concat(new StringBuilder(), cameraFragment.photoPath, ".jpg");
                    ContentResolver contentResolver = applicationContext.getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("_display_name", fileName);
                    contentValues.put("description", "");
                    contentValues.put("mime_type", "image/jpeg");
                    // date_added is in seconds and datetaken in milliseconds.
                    contentValues.put("date_added", Long.valueOf(System.currentTimeMillis() / 1000));
                    contentValues.put("datetaken", Long.valueOf(System.currentTimeMillis()));
                    int sdk = Build.VERSION.SDK_INT;
                    // Both branches apply from API 29 up. Below that, no relative path or pending
                    // flag is set.
                    if (sdk > 28) {
                        contentValues.put("relative_path", "Pictures/MyCronyGPSImages");
                    }
                    if (sdk >= 29) {
                        // A pending item stays hidden from other apps until the flag is cleared
                        // after writing.
                        contentValues.put("is_pending", Integer.valueOf(1));
                    }
                    Uri uri = null;
                    try {
                        uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        if (uri != null) {
                            try {
                                OutputStream openOutputStream = contentResolver.openOutputStream(uri);
                                // Closes the stream the way Kotlin's use() does.
                                try {
                                    if (openOutputStream != null) {
                                        // The bitmap is re-encoded at quality 90, separate from
                                        // the quality of 100 set on the capture use case.
                                        createBitmap.compress(Bitmap.CompressFormat.JPEG, 90, openOutputStream);
                                        openOutputStream.close();
                                    } else {
                                        Log.e("ImageSaver", "Failed to open OutputStream");
                                    }
                                } catch (Throwable e) {
                                    closing.CloseHelper.closeFinally(openOutputStream, e);
                                    throw e;
                                }
                                closing.CloseHelper.closeFinally(openOutputStream, null);
                            } catch (Exception e) {
                                Log.e("ImageSaver", "Error writing image to MediaStore", e);
                            }
                            // The pending flag is cleared even when writing failed, because the
                            // catch above only logs, so the item becomes visible either way.
                            if (Build.VERSION.SDK_INT >= 29) {
                                contentValues.clear();
                                contentValues.put("is_pending", zero);
                                contentResolver.update(uri, contentValues, null, null);
                            }
                        } else {
                            Log.e("ImageSaver", "Failed to insert image into MediaStore");
                        }
                    } catch (Exception e) {
                        Log.e("ImageSaver", "Error inserting image into MediaStore", e);
                    }
                    if (uri != null) {
                        // The uri is recorded whenever the insert succeeded, even if the bytes
                        // were not written.
                        cameraFragment.getViewModel().pendingPhotos.add(uri.toString());
                        if ((cameraFragment.getViewModel().trackMasks & 0x80) > 0) {
                            ParcelFileDescriptor descriptor = null;
                            Context context = cameraFragment.getContext();
                            if (context != null) {
                                ContentResolver contextResolver = context.getContentResolver();
                                if (contextResolver != null) {
                                    // Read-write access is needed because the EXIF attributes are
                                    // saved back into the same file.
                                    descriptor = contextResolver.openFileDescriptor(uri, "rw");
                                }
                            }
                            if (descriptor == null) {
                                throw new Exception("Cannot find file for uri=" + uri);
                            }
                            exif.ExifEditor exifEditor = new exif.ExifEditor(descriptor.getFileDescriptor());
                            Location location = cameraFragment.getViewModel().currentLocation;
                            if (location != null) {
                                exifEditor.setAttribute("GPSProcessingMethod", location.getProvider());
                                double latitude = location.getLatitude();
                                double longitude = location.getLongitude();
                                // NaN fails every comparison, so the explicit isNaN checks are
                                // what reject it; a bad value throws before any GPS attribute is
                                // written.
                                if (latitude < -90.0 || latitude > 90.0 || Double.isNaN(latitude)) {
                                    throw new IllegalArgumentException("Latitude value " + latitude
                                            + " is not valid.");
                                }
                                if (longitude < -180.0 || longitude > 180.0 || Double.isNaN(longitude)) {
                                    throw new IllegalArgumentException("Longitude value " + longitude
                                            + " is not valid.");
                                }
                                // The reference letter carries the sign and the rational carries
                                // the magnitude, for example -33.9 becomes "S" and 33.9.
                                exifEditor.setAttribute("GPSLatitudeRef", latitude >= 0.0 ? "N" : "S");
                                exifEditor.setAttribute("GPSLatitude", exif.ExifEditor.toRational(Math.abs(latitude)));
                                exifEditor.setAttribute("GPSLongitudeRef", longitude >= 0.0 ? "E" : "W");
                                exifEditor.setAttribute("GPSLongitude", exif.ExifEditor.toRational(Math.abs(longitude)));
                                double altitude = location.getAltitude();
                                // "0" marks altitude at or above sea level and "1" below it, with
                                // the absolute value stored as the altitude itself.
                                String altitudeRef = altitude >= 0.0 ? "0" : "1";
                                exifEditor.setAttribute("GPSAltitude", new exif.RationalValue(Math.abs(altitude)).toString());
                                exifEditor.setAttribute("GPSAltitudeRef", altitudeRef);
                                exifEditor.setAttribute("GPSSpeedRef", "K");
                                // Speed in km/h from m/s.
                                exifEditor.setAttribute("GPSSpeed",
                                        new exif.RationalValue(location.getSpeed() * TimeUnit.HOURS.toSeconds(1L) / 1000.0F)
                                                .toString());
                                // The formatted date and time must be separated by whitespace: the
                                // split needs at least two parts or index 1 throws
                                // ArrayIndexOutOfBoundsException.
                                String[] dateTime = exif.ExifEditor.DATE_TIME_FORMAT.format(new Date(location.getTime()))
                                        .split("\\s+", -1);
                                exifEditor.setAttribute("GPSDateStamp", dateTime[0]);
                                exifEditor.setAttribute("GPSTimeStamp", dateTime[1]);
                            }
                            exifEditor.saveAttributes();
                            descriptor.close();
                        }
                    }
                    CameraViewBinding binding = cameraFragment.binding;
                    checks.Checks.checkNotNull(binding);
                    Drawable drawable = com.bumptech.glide.c_2.g(cameraFragment.requireActivity(), R.drawable.round_button);
                    binding.flashButton.setBackground(drawable);
                    // This task owns the captured image handed over by the capture callback and
                    // closes it once the save is done.
                    image.close();
                    return;
                }
                case 26: {
                    cameraimpl.ManagedSurface managedSurface = (cameraimpl.ManagedSurface) this.target;
                    String stackTrace = (String) this.argument;
                    Size minimumSize = cameraimpl.ManagedSurface.MINIMUM_SIZE;
                    managedSurface.getClass();
                    try {
                        // Blocks until the surface terminates, then decrements the total count.
                        managedSurface.terminationFuture.get();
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
                        stateValue.getClass();
                        observer.delegate.onChanged(stateValue.value);
                    }
                    return;
                }
                default: {
                    sharing.SharedSurfaceProcessor processor = (sharing.SharedSurfaceProcessor) this.target;
                    capture.OutputSurface output = (capture.OutputSurface) this.argument;
                    util.TaskExecutor executor = processor.executor;
                    processing.OutputTask closeTask = new processing.OutputTask(processor, 1, output);
                    sharing.SharedOutput sharedOutput = (sharing.SharedOutput) output;
                    // The output surface comes with a task that closes it. It is registered with
                    // the renderer and then recorded against its output.
                    Surface surface = sharedOutput.getSurface(executor, closeTask);
                    processor.renderer.registerOutput(surface);
                    processor.outputs.put(sharedOutput, surface);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows any Throwable unchanged, so checked exceptions such as IOException from the
            // resource read reach the caller without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from run() without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
