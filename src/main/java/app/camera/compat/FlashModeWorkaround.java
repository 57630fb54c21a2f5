/*
 * Stores one flag, `flashModeFallback`, taken from a quirk that the constructor argument selects.
 * The flag then gates two scans over capture requests for flash or auto-exposure modes. A static
 * helper copies a capture config and adds a flash-off option.
 */
package app.camera.compat;

import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.internal.compat.quirk.Preview3AThreadCrashQuirk;
import androidx.camera.camera2.internal.compat.quirk.StillCaptureFlashStopRepeatingQuirk;
import androidx.camera.camera2.internal.compat.quirk.TorchIsClosedAfterImageCapturingQuirk;
import androidx.camera.camera2.internal.compat.quirk.UseTorchAsFlashQuirk;
import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;

import cameracore.CameraSurface;
import cameracore.PointDialogListener;
import cameracore.QuirkSet;

import app.camera.CameraCaptureConfig;

import corequirks.CoreQuirks;

import devicequirks.CameraQuirks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

import session.CaptureConfigBuilder;

/** Quirk flag with helpers for flash and AE mode requests */
public final class FlashModeWorkaround {

    public final boolean flashModeFallback;

    /** Picks the quirk to look up by the given flags */
    public FlashModeWorkaround(QuirkSet quirks, int flags) {
        // Flag 3 checks `UseTorchAsFlashQuirk` in the given set. Every other value checks
        // `Preview3AThreadCrashQuirk`.
        switch (flags) {
            case 3:
                flashModeFallback = quirks.contains(UseTorchAsFlashQuirk.class);
                break;
            default:
                flashModeFallback = quirks.contains(Preview3AThreadCrashQuirk.class);
                break;
        } 
    }

    public FlashModeWorkaround(int flags) {
        // These checks read global quirks, not a passed set. Flag 4 uses the core quirks, flag 2
        // uses `TorchIsClosedAfterImageCapturingQuirk`, and any other value uses
        // `StillCaptureFlashStopRepeatingQuirk`.
        switch (flags) {
            case 4: {
                SurfaceOrderQuirk deviceQuirk2 =  (SurfaceOrderQuirk) CoreQuirks.DEVICE.get(SurfaceOrderQuirk.class);
                flashModeFallback = deviceQuirk2 != null;
                break;
            }
            case 2:
                TorchIsClosedAfterImageCapturingQuirk deviceQuirk = (TorchIsClosedAfterImageCapturingQuirk) CameraQuirks.DEVICE.get(TorchIsClosedAfterImageCapturingQuirk.class);
                flashModeFallback = deviceQuirk != null;
                break;
            default:
                StillCaptureFlashStopRepeatingQuirk deviceQuirk3 =  (StillCaptureFlashStopRepeatingQuirk) CameraQuirks.DEVICE.get(StillCaptureFlashStopRepeatingQuirk.class);
                flashModeFallback = deviceQuirk3 != null;
                break;
        }
    }

    /** Copies the config and forces the flash mode off */
    public static PointDialogListener withFlashOff(PointDialogListener config2) {
        // The template, surfaces and original options are copied before the flash option, so the
        // flash-off bundle is added last.
        CaptureConfigBuilder builder = new CaptureConfigBuilder();
        builder.templateType = config2.templateType;
        // The builder's surfaces are cast to a `Set`, so a surface listed twice is kept once.
        for (Object s: Collections.unmodifiableList(config2.surfaces)) {
            ((Set) builder.surfaces).add((CameraSurface) s);
        }
        builder.addOptions(config2.options);
        // Override FLASH_MODE to OFF.
        CameraCaptureConfig configBuilder = new CameraCaptureConfig(0);
        configBuilder.setOption(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_OFF);
        builder.addOptions(configBuilder.build());
        return builder.build();
    }

    /**
     * Returns whether the quirk applies, z is set and any of the CaptureRequests uses flash mode 2.
     */
    public final boolean hasFlashAutoRequest(ArrayList list, boolean z) {
        boolean isTemplateManual = false;
        // The list is read only when both the quirk flag and `z` are true; otherwise the result is
        // false.
        if (this.flashModeFallback && z) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Integer num = (Integer) ((CaptureRequest) it.next()).get(CaptureRequest.FLASH_MODE);
                // In Camera2, flash mode 2 is `FLASH_MODE_TORCH`. Requests with no flash mode
                // value are skipped.
                if (num != null && num.intValue() == 2) {
                    isTemplateManual = true;
                    break;
                }
            }
        }
        return isTemplateManual;
    }
    
    public final boolean hasAeModeRequest(ArrayList list, boolean z) {
        boolean isAEModeOn = false;
        if (this.flashModeFallback && z) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                // The AE mode is unboxed directly, so a request without a `CONTROL_AE_MODE` value
                // throws `NullPointerException` here.
                int intValue = ((Integer) ((CaptureRequest) it.next()).get(CaptureRequest.CONTROL_AE_MODE)).intValue();
                // AE modes 2 and 3 are `ON_AUTO_FLASH` and `ON_ALWAYS_FLASH`.
                if (intValue == 2 || intValue == 3) {
                    isAEModeOn = true;
                    break;
                }
            }
        }
        return isAEModeOn;
    }
}
