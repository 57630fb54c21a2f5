/*
 * Maps OrientationEventListener degree readings to quarter-turn codes 0 to 3 and stores the latest
 * in CameraFragment.orientation; ORIENTATION_UNKNOWN readings are ignored, keeping the last code.
 */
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
    public final void onOrientationChanged(int orientation) {
        if (orientation != ORIENTATION_UNKNOWN) {
            int rotation;
            // For example, 100 degrees gives 3, 200 gives 2, 300 gives 1, and 330 or 20 gives 0,
            // since 315 to 359 and 0 to 44 share the last branch.
            if (45 <= orientation && orientation < 135) {
                rotation = 3;
            } else if (135 <= orientation && orientation < 225) {
                rotation = 2;
            } else if (225 <= orientation && orientation < 315) {
                rotation = 1;
            } else {
                rotation = 0;
            }
            owner.orientation = rotation;
        }
    }
}
