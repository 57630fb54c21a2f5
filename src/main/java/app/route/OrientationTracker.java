package app.route;

import android.content.Context;
import android.view.OrientationEventListener;

public final class OrientationTracker extends OrientationEventListener {
    public final CameraFragment owner;

    public OrientationTracker(CameraFragment cameraFragment, Context context) {
        super(context);
        owner = cameraFragment;
    }

    @Override
    public final void onOrientationChanged(int i) {
        // -1 means the orientation is unknown, so the last stored value is kept.
        if (i != -1) {
            int i4;
            // Degrees map to four steps, for example 90 gives 3, 180 gives 2, 270 gives 1, and 0
            // to 44 or 315 to 359 give 0.
            if (45 <= i && i < 135) {
                i4 = 3;
            } else if (135 <= i && i < 225) {
                i4 = 2;
            } else if (225 <= i && i < 315) {
                i4 = 1;
            } else {
                i4 = 0;
            }
            owner.orientation = i4;
        }
    }
}
