/*
 * Reads camera quirks into two boolean flags, and the mode number `i` picks which quirks feed
 * them. Mode 1 checks `AutoFlashUnderExposedQuirk` in the given set and leaves
 * `captureFailsWithAutoFlash` false. Mode 2 scans the set for `CaptureIntentPreviewQuirk` entries
 * and checks `ImageCaptureFailedForVideoSnapshotQuirk`. Any other mode checks
 * `ImageCaptureFailWithAutoFlashQuirk` in the set and
 * `CrashWhenTakingPhotoWithAutoFlashAEModeQuirk` in the global device quirks.
 */
package app.camera.compat;

import androidx.camera.camera2.internal.compat.quirk.AutoFlashUnderExposedQuirk;
import androidx.camera.camera2.internal.compat.quirk.CaptureIntentPreviewQuirk;
import androidx.camera.camera2.internal.compat.quirk.CrashWhenTakingPhotoWithAutoFlashAEModeQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailWithAutoFlashQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk;

import cameracore.DeviceQuirk;
import cameracore.QuirkSet;

import devicequirks.CameraQuirks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CaptureQuirks {
	
    public boolean captureFailsWithAutoFlash;
    public final boolean autoFlashUnderExposed;

    public CaptureQuirks(QuirkSet quirks, int i) {
        boolean z = false;
        // Only 1 and 2 have their own branches, so 0, 3 or any other value takes the branch at the
        // top.
        if (i != 1) {
            if (i != 2) {
                this.autoFlashUnderExposed = quirks.contains(ImageCaptureFailWithAutoFlashQuirk.class);
                // This lookup goes to the process-wide device quirks, not to the `quirks`
                // argument.
                CrashWhenTakingPhotoWithAutoFlashAEModeQuirk crashQuirk = (CrashWhenTakingPhotoWithAutoFlashAEModeQuirk) CameraQuirks.DEVICE.get(CrashWhenTakingPhotoWithAutoFlashAEModeQuirk.class);
                if (crashQuirk != null) {
                    z = true;
                }
                this.captureFailsWithAutoFlash = z;
                return;
            }
            ArrayList arrayList = new ArrayList();
            // `quirks.entries` is cast to a `List`, so it must hold `DeviceQuirk` objects.
            // Subclasses of `CaptureIntentPreviewQuirk` are collected too, because
            // `isAssignableFrom` is used.
            Iterator it = ((List) quirks.entries).iterator();
            while (it.hasNext()) {
                DeviceQuirk quirk = (DeviceQuirk) it.next();
                if (CaptureIntentPreviewQuirk.class.isAssignableFrom(quirk.getClass())) {
                    arrayList.add(quirk);
                }
            }
            Iterator it2 = arrayList.iterator();
            // Stops at the first collected quirk whose `a()` is true. An empty list leaves the
            // flag false.
            do {
                if (!it2.hasNext()) {
                    z = false;
                    break;
                } else if (((CaptureIntentPreviewQuirk) it2.next()).a()) {
                    z = true;
                    break;
                }
            } while (!z);
            this.autoFlashUnderExposed = z;
            this.captureFailsWithAutoFlash = quirks.contains(ImageCaptureFailedForVideoSnapshotQuirk.class);
            return;
        }
        this.captureFailsWithAutoFlash = false;
        AutoFlashUnderExposedQuirk autoFlashUnderExposedQuirk = (AutoFlashUnderExposedQuirk) quirks.get(AutoFlashUnderExposedQuirk.class);
        this.autoFlashUnderExposed = autoFlashUnderExposedQuirk != null;
    }
}
