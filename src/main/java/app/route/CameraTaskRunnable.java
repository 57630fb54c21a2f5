/*
 * Runs one of three camera or map tasks, chosen by kind: binding the CameraX preview and image
 * capture to a CameraFragment, loading an elevation grid from a raw resource into a MapViewModel,
 * or saving a captured ImageProxy as a JPEG in MediaStore. The caller packs each task's inputs
 * into target and argument, and run() casts them to the types that kind expects. Each task writes
 * its results back into the fragment or view model it was given, and the grid task then posts a
 * follow-up to a Handler. Any throwable, checked or not, leaves run() unwrapped.
 */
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

public final class CameraTaskRunnable implements Runnable {
    /** Selects which task {@link #run()} performs. */
    public final int kind;

    /**
     * Input whose type depends on kind: the camera provider future for 0, a MapViewModel for 1, a
     * PhotoErrorHandler for 25.
     */
    public final Object target;

    /**
     * Second input, also typed by kind: the CameraFragment for 0, a Handler for 1, the captured
     * ImageProxy for 25.
     */
    public final Object argument;

    public CameraTaskRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        try {
            // Boxed zero, used both as the capture mode and as the final is_pending value.
            Integer zero = 0;
            // Only kinds 0, 1 and 25 are handled; any other kind returns without doing anything.
            switch (kind) {
                case 0: {
                    // Binds the preview and image capture use cases to the fragment's lifecycle.
                    Future providerFuture = (com.google.common.util.concurrent.ListenableFuture) this.target;
                    CameraFragment cameraFragment = (CameraFragment) this.argument;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(providerFuture, "$cameraInstance");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cameraFragment, "this$0");
                    // get() waits if the provider future has not completed yet; its checked
                    // exceptions leave run() through sneakyThrow.
                    androidx.camera.lifecycle.ProcessCameraProvider cameraProvider = (androidx.camera.lifecycle.ProcessCameraProvider) providerFuture.get();
                    androidx.camera.core.Preview preview = new androidx.camera.core.Preview.Builder().build();
                    cameraFragment.preview = preview;
                    // A null binding, meaning the fragment has no view, makes the check below
                    // throw before anything is bound.
                    CameraViewBinding binding = cameraFragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                    preview.setSurfaceProvider(binding.previewView.getSurfaceProvider());
                    // Capture mode zero is CAPTURE_MODE_MAXIMIZE_QUALITY, at JPEG quality 100.
                    cameraFragment.imageCapture = new androidx.camera.core.ImageCapture.Builder().setCaptureMode(zero).setJpegQuality(100).build();
                    cameraProvider.getClass();
                    // Unbinding everything first leaves the preview and image capture as the only
                    // bound use cases.
                    cameraProvider.unbindAll();
                    androidx.camera.core.CameraSelector cameraSelector = cameraFragment.cameraSelector;
                    androidx.camera.core.UseCase[] useCases = new androidx.camera.core.UseCase[2];
                    androidx.camera.core.Preview currentPreview = cameraFragment.preview;
                    if (currentPreview == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("preview");
                        throw null;
                    }
                    useCases[0] = currentPreview;
                    useCases[1] = cameraFragment.imageCapture;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cameraSelector, "cameraSelector");
                    androidx.camera.core.Camera boundCamera;
                    // The array is copied to pass both use cases as varargs; the returned Camera
                    // is stored because the photo task requires fragment.camera to be set.
                    boundCamera = cameraProvider.bindToLifecycle(cameraFragment, cameraSelector, Arrays.copyOf(useCases, 2));
                    cameraFragment.camera = boundCamera;
                    androidx.camera.core.ExposureState exposureState = boundCamera.getCameraInfo().getExposureState();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(exposureState, "getExposureState(...)");
                    if (exposureState.isExposureCompensationSupported()) {
                        Range range = exposureState.getExposureCompensationRange();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(range, "getExposureCompensationRange(...)");
                        Log.w("HeccjNehbcnj", "Exposure range " + range + " " + cameraFragment.exposureIndex);
                        // Float division, so an upper bound of 5 gives 2.5 and 12 gives 6.0.
                        // Without exposure support the previous exposureScale is kept.
                        cameraFragment.exposureScale = ((Number) range.getUpper()).intValue() / 2.0F;
                    }
                    CameraViewBinding statusBinding = cameraFragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(statusBinding);
                    // The labels start at exposure 0.0 and zoom 1.0, whatever exposureScale was set to
                    // above.
                    String exposureText = cameraFragment.getString(R.string.exposition, 0.0F);
                    statusBinding.statusText.setText(exposureText);
                    CameraViewBinding hintBinding = cameraFragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(hintBinding);
                    String zoomText = cameraFragment.getString(R.string.zoom, 1.0F);
                    hintBinding.hintText.setText(zoomText);
                    return;
                }
                case 1: {
                    // Loads the elevation grid from the raw resource.
                    MapViewModel routeViewModel = (MapViewModel) this.target;
                    // The handler receives the follow-up once the grid is in place.
                    Handler handler = (Handler) this.argument;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(routeViewModel, "this$0");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(handler, "$handler");
                    ElevationGrid elevationGrid = new ElevationGrid();
                    InputStream gridStream = util.AppContextProvider.getResources().openRawResource(R.raw.ww15mgh);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(gridStream, "openRawResource(...)");
                    try {
                        ThreadSafeMap gridParameters = new ThreadSafeMap();
                        gridParameters.put("gov.nasa.worldwind.avkey.Int16", "gov.nasa.worldwind.avkey.DataType");
                        gridParameters.put("gov.nasa.worldwind.avkey.BigEndian", "gov.nasa.worldwind.avkey.ByteOrder");
                        // Fixed capacity; a stream longer than GridSizes.extraBytes plus 2076480
                        // bytes makes put() throw BufferOverflowException.
                        ByteBuffer gridBytes = ByteBuffer.allocate(GridSizes.extraBytes + 2076480);
                        int count = 0;
                        // Reads one byte at a time until available() reports zero, counting the
                        // bytes for the log line below.
                        while (gridStream.available() > 0) {
                            gridBytes.put((byte) gridStream.read());
                            count++;
                        }
                        ((Buffer) gridBytes).flip();
                        elevationGrid.data = ElevationData.wrap(gridBytes, gridParameters);
                        StringBuilder builder = new StringBuilder().append("Buffer size = ").append(count).append(' ');
                        Object byteCount = null;
                        BufferHolder data = elevationGrid.data;
                        if (data != null) {
                            Buffer buffer = data.buffer;
                            kotlin.jvm.internal.Intrinsics.checkNotNull(buffer);
                            // The wrapped buffer is read as shorts, so its capacity is doubled to
                            // report bytes, e.g. 1000 shorts are logged as 2000 bytes.
                            byteCount = ((ShortBuffer) buffer).capacity() * 2;
                        }
                        Log.d("HeccjNehbcnj", builder.append(byteCount).append(" bytes").toString());
                    } catch (IOException e) {
                        throw e;
                    } finally {
                        // The stream is closed whether reading succeeds or throws.
                        gridStream.close();
                    }
                    // The grid is assigned before the post, so the dispatched runnable always sees
                    // it.
                    routeViewModel.grid = elevationGrid;
                    handler.post(new RunnableDispatcher(0, routeViewModel));
                    return;
                }
                case 25: {
                    // Saves the captured photo to MediaStore and, if enabled, writes the location to its EXIF data.
                    PhotoErrorHandler photoErrorHandler = (PhotoErrorHandler) this.target;
                    androidx.camera.core.ImageProxy image = (androidx.camera.core.ImageProxy) this.argument;
                    Objects.requireNonNull(photoErrorHandler);
                    Objects.requireNonNull(image);
                    image.getImageInfo().getRotationDegrees();
                    CameraFragment cameraFragment = photoErrorHandler.fragment;
                    androidx.camera.core.Camera boundCamera = cameraFragment.camera;
                    // Photos are saved only after the camera has been bound by kind 0; otherwise
                    // this throws.
                    if (boundCamera == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("camera");
                        throw null;
                    }
                    // For a JPEG capture the first plane holds the whole compressed file, so its
                    // remaining bytes decode into the full picture; a failed decode makes the null
                    // check throw.
                    ByteBuffer buffer = image.getPlanes()[0].getBuffer();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(buffer, "getBuffer(...)");
                    int remaining = buffer.remaining();
                    byte[] bytes = new byte[remaining];
                    buffer.get(bytes);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, remaining);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bitmap, "decodeByteArray(...)");
                    Matrix matrix = new Matrix();
                    // Rotating by the reported degrees turns the pixels upright, e.g. a 4000x3000
                    // frame with rotation 90 becomes a 3000x4000 bitmap.
                    matrix.postRotate(image.getImageInfo().getRotationDegrees());
                    Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                            matrix, true);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rotatedBitmap, "createBitmap(...)");
                    Context applicationContext = cameraFragment.requireContext().getApplicationContext();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    // The display name is photoPath with a .jpg suffix.
                    String fileName = cameraFragment.photoPath + ".jpg";
                    ContentResolver contentResolver = applicationContext.getContentResolver();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("_display_name", fileName);
                    contentValues.put("description", "");
                    contentValues.put("mime_type", "image/jpeg");
                    // date_added is in seconds and datetaken in milliseconds, so 5250 ms stores 5
                    // and 5250.
                    contentValues.put("date_added", Long.valueOf(System.currentTimeMillis() / 1000));
                    contentValues.put("datetaken", Long.valueOf(System.currentTimeMillis()));
                    int sdk = Build.VERSION.SDK_INT;
                    // From API 29 the row gets a folder under Pictures and is marked pending,
                    // which keeps it hidden from other apps until the write below finishes.
                    if (sdk > 28) {
                        contentValues.put("relative_path", "Pictures/MyCronyGPSImages");
                    }
                    if (sdk >= 29) {
                        contentValues.put("is_pending", Integer.valueOf(1));
                    }
                    // uri stays null if insert returns null or throws; everything after the save
                    // depends on it.
                    Uri uri = null;
                    try {
                        uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        if (uri != null) {
                            try {
                                OutputStream output = contentResolver.openOutputStream(uri);
                                // Closes the stream the way Kotlin's use() does.
                                try {
                                    if (output != null) {
                                        // The bitmap is encoded again at quality 90, whatever
                                        // quality the capture used.
                                        rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, output);
                                        output.close();
                                    } else {
                                        Log.e("ImageSaver", "Failed to open OutputStream");
                                    }
                                } catch (Throwable e) {
                                    kotlin.io.CloseableKt.closeFinally(output, e);
                                    throw e;
                                }
                                kotlin.io.CloseableKt.closeFinally(output, null);
                            } catch (Exception e) {
                                Log.e("ImageSaver", "Error writing image to MediaStore", e);
                            }
                            // Clearing is_pending publishes the item; it is done after the stream
                            // is closed so the file is complete.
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
                        // The uri string is added to the view model's pendingPhotos list whether
                        // or not the bytes were written.
                        cameraFragment.getViewModel().pendingPhotos.add(uri.toString());
                        // Location tagging runs only when bit 0x80 of mapFlags is set; exceptions
                        // in this block are not caught here and leave run() before the steps that
                        // follow.
                        if ((cameraFragment.getViewModel().mapFlags & 0x80) > 0) {
                            ParcelFileDescriptor descriptor = null;
                            Context context = cameraFragment.getContext();
                            if (context != null) {
                                ContentResolver contextResolver = context.getContentResolver();
                                if (contextResolver != null) {
                                    // The file is opened read-write because ExifInterface rewrites
                                    // the attributes in place.
                                    descriptor = contextResolver.openFileDescriptor(uri, "rw");
                                }
                            }
                            if (descriptor == null) {
                                throw new Exception("Cannot find file for uri=" + uri);
                            }
                            androidx.exifinterface.media.ExifInterface exifEditor = new androidx.exifinterface.media.ExifInterface(descriptor.getFileDescriptor());
                            Location location = cameraFragment.getViewModel().currentLocation;
                            // Without a current location the attributes are saved unchanged.
                            if (location != null) {
                                exifEditor.setGpsInfo(location);
                            }
                            exifEditor.saveAttributes();
                            descriptor.close();
                        }
                    }
                    CameraViewBinding binding = cameraFragment.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                    // Resetting the button background and closing the image are the last steps;
                    // closing frees the ImageProxy for the next capture.
                    Drawable drawable = androidx.core.content.ContextCompat.getDrawable(cameraFragment.requireActivity(), R.drawable.round_button);
                    binding.flashButton.setBackground(drawable);
                    image.close();
                    return;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler's flow
            // analysis.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from run() without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
