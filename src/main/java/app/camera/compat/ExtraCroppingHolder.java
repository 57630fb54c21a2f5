package app.camera.compat;

import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;

import devicequirks.CameraQuirks;

public final class ExtraCroppingHolder {
	
    public final ExtraCroppingQuirk extraCroppingQuirk;

    /** Constructs an instance and initializes by querying quirk. */
    public ExtraCroppingHolder(int i) {
    	// The int argument is ignored; the field is null when the device lacks the quirk.
    	this((ExtraCroppingQuirk) CameraQuirks.DEVICE.get(ExtraCroppingQuirk.class));
    }

    /** Uses the given quirk. */
    public ExtraCroppingHolder(ExtraCroppingQuirk quirk) {
        extraCroppingQuirk = quirk;
    }
}
