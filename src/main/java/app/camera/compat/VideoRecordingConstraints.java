/*
 * Looks up, once per instance, whether the device has the repeating-stream constraint quirk for
 * video recording. It also offers a 320×240 size and default stream options as shared constants.
 */
package app.camera.compat;

import android.util.Size;

import androidx.camera.camera2.internal.compat.quirk.RepeatingStreamConstraintForVideoRecordingQuirk;

import devicequirks.CameraQuirks;

import options.StreamOptions;

/** Holds the repeating stream quirk for video recording, if the device has it */
public final class VideoRecordingConstraints {

    public final RepeatingStreamConstraintForVideoRecordingQuirk repeatingQuirk;
    public static final Size LOW_RESOLUTION = new Size(320, 240);
    public static final StreamOptions DEFAULT_OPTIONS = new StreamOptions(false);

    public VideoRecordingConstraints() {
        // This is null when the device does not have the quirk.
        repeatingQuirk = (RepeatingStreamConstraintForVideoRecordingQuirk) CameraQuirks.DEVICE
            .get(RepeatingStreamConstraintForVideoRecordingQuirk.class);
    }
}
