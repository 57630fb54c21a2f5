/*
 * Receives the result of an in-memory ImageCapture for a CameraFragment. Success is handed on with
 * the ImageProxy; failure is reported to the user and to the log.
 */
package app.route;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/** The capture's callback: a saved frame goes to CameraTaskRunnable kind 25, an error to the toast. */
public final class PhotoErrorHandler extends androidx.camera.core.ImageCapture.OnImageCapturedCallback {
    public final CameraFragment fragment;

    public PhotoErrorHandler(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCaptureSuccess(androidx.camera.core.ImageProxy image) {
        // run() is called directly, so that work happens on the thread delivering the callback.
        new CameraTaskRunnable(this, 25, image).run();
    }

    @Override
    public void onError(androidx.camera.core.ImageCaptureException exception) {
        onPhotoError(exception);
    }

    /**
     * The toast and the log both carry the exception's message. requireActivity throws if the
     * fragment is detached when the error arrives.
     */
    public final void onPhotoError(androidx.camera.core.ImageCaptureException exception) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(exception, "exception");
        Context context = this.fragment.requireActivity().getApplicationContext();
        Toast.makeText(context, "Photo failed: " + exception.getMessage(), Toast.LENGTH_SHORT).show();
        Log.w("HeccjNehbcnj", "Photo failed: " + exception.getMessage());
    }
}
