package app.route;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public final class PhotoErrorHandler {
    public final CameraFragment fragment;

    public PhotoErrorHandler(CameraFragment fragment) {
        this.fragment = fragment;
    }

    public final void onPhotoError(h0.k0_2 exception) {
        e6.a_2.h(exception, "exception");
        CameraFragment cameraFragment = this.fragment;
        // The toast uses the application context, and the same text is also logged as a warning.
        Context context = cameraFragment.U().getApplicationContext();
        Toast.makeText(context, "Photo failed: " + exception.getMessage(), Toast.LENGTH_SHORT).show();
        String message = "Photo failed: " + exception.getMessage();
        Log.w("HeccjNehbcnj", message);
    }
}
