/*
 * install must run before CameraX lists the CameraManager's cameras, and frame must be set before
 * a capture for its ImageReaders to get an image. The static frame and frameTime are shared by
 * every shadow here. Session reads frame to decide whether to post into an ImageReader surface,
 * and stamps frameTime as it does. Frame later returns both from getPlanes and getTimestamp.
 * Capture callbacks and the repeating preview loop run on the main looper unless an executor is
 * given, so results arrive only as that looper runs. Files keeps a weak map from descriptors to
 * their paths so that a descriptor a stream has closed can be opened again.
 */
package alexander.tolmachev.mycronygps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfiguration;
import android.hardware.camera2.params.StreamConfigurationDuration;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Range;
import android.util.Rational;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.TotalCaptureResultBuilder;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import static org.robolectric.Shadows.shadowOf;

/**
 * A stand-in for the device's cameras and screen, where CameraX meets them; CameraX itself runs as
 * it is. Robolectric's camera2 shadows get a back camera "0" and a front camera "1" with the
 * characteristics CameraX reads. Robolectric's capture session takes requests and does nothing, its
 * SurfaceView has no surface and its ImageReader images have no planes, so three shadows (given to
 * Robolectric by the console and the tests) stand for the device: the screen gives the preview a
 * surface of the size it asks for; a capture request writes the frame into each ImageReader it
 * targets and reports the capture's result; an image's plane holds the frame, the JPEG bytes that
 * {@link #frame} sets (the console's frame command makes them from an image file). A fourth (Files) lets ExifInterface write a photo's
 * EXIF on the file descriptor MediaStore opens.
 */
public final class TestCamera {
    /**
     * Null until frame is called. While it is null, captures post nothing into ImageReader
     * surfaces.
     */
    private static byte[] frame;
    /**
     * Elapsed-realtime nanoseconds of the latest capture that wrote into an ImageReader. Every
     * image reports this one value, so an image read after a later capture carries the later time.
     */
    private static long frameTime;

    private TestCamera() {
    }

    /** Adds the back and the front camera to the device's CameraManager. */
    public static void install(Context context) {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            // When cameras are already listed it returns at once, so a second call adds no second
            // "0" and "1".
            if (manager.getCameraIdList().length > 0) {
                return;
            }
        } catch (android.hardware.camera2.CameraAccessException e) {
            // getCameraIdList declares the checked CameraAccessException; it is rethrown unchecked
            // so install needs no throws clause.
            throw new IllegalStateException(e);
        }
        shadowOf(manager).addCamera("0", characteristics(CameraMetadata.LENS_FACING_BACK));
        shadowOf(manager).addCamera("1", characteristics(CameraMetadata.LENS_FACING_FRONT));
    }

    /** The JPEG bytes that the cameras capture from now on. */
    public static void frame(byte[] jpeg) {
        frame = jpeg;
    }

    /**
     * Builds the fields CameraX reads before it opens a camera. Both cameras share everything
     * except facing, sensor orientation and flash. The 640x480 active array equals the largest
     * size in streams.
     */
    private static CameraCharacteristics characteristics(int facing) {
        CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics s = shadowOf(c);
        s.set(CameraCharacteristics.LENS_FACING, facing);
        // SENSOR_ORIENTATION is in degrees: 90 for the back camera, 270 for the front one.
        s.set(CameraCharacteristics.SENSOR_ORIENTATION, facing == CameraMetadata.LENS_FACING_BACK ? 90 : 270);
        s.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        s.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, new int[]{CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE});
        s.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 640, 480));
        // A range of -4 to 4 steps of 1/2 each gives exposure compensation from -2 to +2 EV.
        s.set(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE, new Range<>(-4, 4));
        s.set(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP, new Rational(1, 2));
        // Zoom ratio from 1x to 4x, with the older max digital zoom key set to the same 4.
        s.set(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE, new Range<>(1f, 4f));
        s.set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 4f);
        // Only the back camera reports a flash.
        s.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, facing == CameraMetadata.LENS_FACING_BACK);
        // Each mode list holds a single entry: auto-exposure on, autofocus off only, and auto
        // white balance.
        s.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES, new int[]{CameraMetadata.CONTROL_AE_MODE_ON});
        s.set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, new int[]{CameraMetadata.CONTROL_AF_MODE_OFF});
        s.set(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES, new int[]{CameraMetadata.CONTROL_AWB_MODE_AUTO});
        s.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, streams());
        return c;
    }

    /** JPEG (HAL blob 0x21), YUV (0x23) and private (0x22) outputs at 640x480 and 320x240. */
    private static StreamConfigurationMap streams() {
        int[] formats = {0x21, 0x23, 0x22};
        Size[] sizes = {new Size(640, 480), new Size(320, 240)};
        // Every format is paired with every size, 3 formats times 2 sizes giving 6 entries. The
        // shared index i fills them format by format, the same slot in all three arrays.
        StreamConfiguration[] configs = new StreamConfiguration[formats.length * sizes.length];
        StreamConfigurationDuration[] durations = new StreamConfigurationDuration[configs.length];
        StreamConfigurationDuration[] stalls = new StreamConfigurationDuration[configs.length];
        int i = 0;
        for (int format : formats) {
            for (Size size : sizes) {
                configs[i] = new StreamConfiguration(format, size.getWidth(), size.getHeight(), false);
                // Every pairing gets the same minimum frame duration, in nanoseconds.
                durations[i] = new StreamConfigurationDuration(format, size.getWidth(), size.getHeight(), 33_333_333L);
                // A stall of zero for every output, so no format is reported as slowing the
                // stream.
                stalls[i++] = new StreamConfigurationDuration(format, size.getWidth(), size.getHeight(), 0L);
            }
        }
        // Only the plain output configurations, durations and stalls are given. Every other
        // argument is null and the trailing flag is false.
        return new StreamConfigurationMap(configs, durations, stalls, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, false);
    }

    /** The camera: each capture writes the frame into the ImageReaders it targets, then reports its result. */
    @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl")
    public static class Session extends ShadowCameraCaptureSessionImpl {
        /**
         * The real session object, passed back to callbacks as their session argument.
         */
        @RealObject private CameraCaptureSession session;

        @Implementation
        @Override
        protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
            // Handler-based calls become an Executor through handler::post, so every capture path
            // ends in captureBurstRequests. A null handler passes null, and the main looper is
            // used there.
            return captureBurstRequests(Collections.singletonList(request), handler == null ? null : handler::post, callback);
        }

        @Implementation
        @Override
        protected int captureSingleRequest(CaptureRequest request, Executor executor, CameraCaptureSession.CaptureCallback callback) {
            return captureBurstRequests(Collections.singletonList(request), executor, callback);
        }

        @Implementation
        protected int captureBurst(List<CaptureRequest> requests, CameraCaptureSession.CaptureCallback callback, Handler handler) {
            return captureBurstRequests(requests, handler == null ? null : handler::post, callback);
        }

        /**
         * The request now repeating. A scheduled preview tick keeps running only while this still
         * holds the very request it was started with.
         */
        private CaptureRequest repeating;

        /** The repeating request (the preview) gives a result every 100 ms until it stops or another replaces it. */
        @Implementation
        @Override
        protected int setRepeatingRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
            return setSingleRepeatingRequest(request, handler == null ? null : handler::post, callback);
        }

        @Implementation
        @Override
        protected int setSingleRepeatingRequest(CaptureRequest request, Executor executor, CameraCaptureSession.CaptureCallback callback) {
            // Setting a new request makes any earlier loop fail its identity check on its next
            // tick, so at most one loop delivers results.
            repeating = request;
            Handler main = new Handler(Looper.getMainLooper());
            // The first tick is posted rather than run inline, so no result arrives before the
            // main looper runs. Each tick then reposts itself 100 ms later in looper time.
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (repeating == request) {
                        captureBurstRequests(Collections.singletonList(request), executor, callback);
                        main.postDelayed(this, 100);
                    }
                }
            });
            // A fixed sequence id of 1.
            return 1;
        }

        @Implementation
        protected void stopRepeating() {
            // Clearing the field ends the loop. A tick already posted still runs once, finds no
            // match and does nothing.
            repeating = null;
        }

        @Implementation
        @Override
        protected void close() {
            // Stops the preview loop before Robolectric's own close runs.
            repeating = null;
            super.close();
        }

        /**
         * Handles every capture call. For each request in order, it takes one timestamp, posts
         * into every ImageReader target when a frame is set, then builds a result carrying that
         * timestamp and delivers it.
         */
        @Implementation
        protected int captureBurstRequests(List<CaptureRequest> requests, Executor executor, CameraCaptureSession.CaptureCallback callback) {
            // Without an executor the callbacks go to the main looper, as camera2 does for calls
            // without a handler.
            Executor to = executor != null ? executor : new Handler(Looper.getMainLooper())::post;
            for (CaptureRequest request : requests) {
                long time = SystemClock.elapsedRealtimeNanos();
                for (Surface surface : request.getTargets()) {
                    // Only ImageReader surfaces, matched by their class name, get a frame. The
                    // preview surface from Screen has another class and is skipped.
                    if (frame != null && surface.getClass().getName().endsWith("ShadowImageReader$FakeSurface")) {
                        // frameTime is set before the post, so the image made from this post
                        // reports this capture's time.
                        frameTime = time;
                        // The canvas is posted without drawing, which hands the ImageReader a new
                        // image. Frame supplies that image's bytes when its planes are read.
                        Canvas canvas = surface.lockCanvas(null);
                        surface.unlockCanvasAndPost(canvas);
                    }
                }
                TotalCaptureResult result = TotalCaptureResultBuilder.newBuilder()
                        .set(CaptureResult.SENSOR_TIMESTAMP, time).build();
                // The result belongs to its request, whose tag CameraX reads.
                org.robolectric.util.ReflectionHelpers.setField(CaptureResult.class, result, "mRequest", request);
                if (callback != null) {
                    // Both callbacks run in one task, start before completion, with frame number 1
                    // for every capture.
                    to.execute(() -> {
                        callback.onCaptureStarted(session, request, time, 1);
                        callback.onCaptureCompleted(session, request, result);
                    });
                }
            }
            return 1;
        }
    }

    /** An image of the ImageReader: its one plane holds the frame's JPEG bytes, its time is the capture's. */
    @Implements(className = "android.media.ImageReader$SurfaceImage")
    public static class Frame extends ShadowImageReader.ShadowSurfaceImage {
        @Implementation
        protected Image.Plane[] getPlanes() {
            // frame is read once per getPlanes call, so a later frame call leaves planes already
            // returned unchanged.
            byte[] bytes = frame;
            return new Image.Plane[]{new Image.Plane() {
                @Override
                public int getRowStride() {
                    // Both strides are zero. The plane is read as one whole buffer.
                    return 0;
                }

                @Override
                public int getPixelStride() {
                    return 0;
                }

                @Override
                public ByteBuffer getBuffer() {
                    // Each call wraps the same array afresh, so every reader starts at position 0.
                    return ByteBuffer.wrap(bytes);
                }
            }};
        }

        @Implementation
        protected long getTimestamp() {
            // The same value for every image: the time of the latest capture that wrote into an
            // ImageReader.
            return frameTime;
        }
    }

    /** The screen: a SurfaceView's surface exists, and takes the size its holder asks for. */
    @Implements(SurfaceView.class)
    public static class Screen extends ShadowSurfaceView {
        /**
         * One holder for the view's whole life, so the preview always gets the same Surface
         * object.
         */
        private final Holder holder = new Holder();

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return holder;
        }

        private static final class Holder extends ShadowSurfaceView.FakeSurfaceHolder {
            /**
             * A real Surface over a new SurfaceTexture, so code asking for the surface finds one.
             * The false is SurfaceTexture's singleBufferMode.
             */
            private final Surface surface = new Surface(new SurfaceTexture(false));

            @Override
            public Surface getSurface() {
                return surface;
            }

            @Override
            public void setFixedSize(int width, int height) {
                // Nothing is resized. The requested size is reported as a surface change with
                // RGBA_8888 format, posted to the main looper, so the holder's callbacks see it
                // only once that looper runs.
                new Handler(Looper.getMainLooper()).post(() -> emitSurfaceChanged(PixelFormat.RGBA_8888, width, height));
            }
        }
    }

    /**
     * The device's file calls that a photo's EXIF is written through (ExifInterface on the file
     * descriptor MediaStore opens). Robolectric's Os has no dup and keeps lseek offsets apart from
     * the file; and the JVM's file streams close a descriptor they were given, where Android's leave
     * it open. Here dup opens the same file again (through /proc/self/fd), lseek moves the file's own
     * offset, and a descriptor that a stream has closed is opened again, as it stays open on Android.
     */
    @Implements(android.system.Os.class)
    public static class Files {
        /**
         * The path each descriptor had when lseek first saw it open. Weak keys let an entry go
         * once its FileDescriptor object is collected.
         */
        private static final java.util.Map<java.io.FileDescriptor, String> paths = new java.util.WeakHashMap<>();

        @Implementation
        protected static java.io.FileDescriptor dup(java.io.FileDescriptor fd) throws IOException {
            // Reads FileDescriptor's private int field. Opening /proc/self/fd/N opens that same
            // file again under a new descriptor, which is returned.
            int number = org.robolectric.util.ReflectionHelpers.getField(fd, "fd");
            return new java.io.RandomAccessFile("/proc/self/fd/" + number, "rw").getFD();
        }

        @Implementation
        protected static long lseek(java.io.FileDescriptor fd, long offset, int whence) throws IOException {
            int number = org.robolectric.util.ReflectionHelpers.getField(fd, "fd");
            // A live descriptor, number 0 or above, has its path recorded once from its /proc
            // link, while it is still open.
            if (number >= 0) {
                paths.putIfAbsent(fd, java.nio.file.Files.readSymbolicLink(java.nio.file.Paths.get("/proc/self/fd/" + number)).toString());
            } else if (paths.containsKey(fd)) {
                java.io.FileDescriptor again = new java.io.RandomAccessFile(paths.get(fd), "rw").getFD();
                // Unregistering the new object's cleanup keeps its collection from closing the
                // descriptor. The number then moves into the caller's object and is cleared in the
                // new one, so only the caller's object holds it.
                org.robolectric.util.ReflectionHelpers.callInstanceMethod(again, "unregisterCleanup");
                org.robolectric.util.ReflectionHelpers.setField(fd, "fd", org.robolectric.util.ReflectionHelpers.getField(again, "fd"));
                org.robolectric.util.ReflectionHelpers.setField(again, "fd", -1);
            }
            // The channel's position is the descriptor's own file offset, so moving it moves the
            // offset that later reads and writes use.
            java.nio.channels.FileChannel file = new java.io.FileInputStream(fd).getChannel();
            // whence picks the base: SEEK_SET starts from 0, SEEK_CUR from the current position,
            // and any other value from the file size. For example, SEEK_CUR at 100 with offset -20
            // moves to 80 and returns 80.
            long start = whence == android.system.OsConstants.SEEK_SET ? 0
                    : whence == android.system.OsConstants.SEEK_CUR ? file.position() : file.size();
            return file.position(start + offset).position();
        }

        @Implementation
        protected static long sysconf(int name) {
            // This class shadows Os in ShadowOs's place, so sysconf is passed on to ShadowOs's own
            // implementation by reflection.
            return org.robolectric.util.ReflectionHelpers.callStaticMethod(org.robolectric.shadows.ShadowOs.class, "sysconf",
                    org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, name));
        }
    }
}
