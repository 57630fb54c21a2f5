/*
 * Applies a camera slider's value only when the finger lifts, since onStartTrackingTouch does
 * nothing. Kind 0 shows the zoom value in the hint text and sets the zoom ratio. Other kinds scale
 * the exposure slider by exposureScale, store the integer on CameraFragment, show the raw value
 * and set exposure compensation. A null binding or unset camera throws.
 */
package app.route;

import alexander.tolmachev.mycronygps.R;

import app.viewbinding.CameraViewBinding;
import com.google.android.material.slider.Slider;
import kotlin.jvm.internal.Intrinsics;
import androidx.camera.core.Camera;

public final class SliderListener implements Slider.OnSliderTouchListener {
    // 0 handles the zoom slider, any other value the exposure slider.
    public final int kind;
    public final CameraFragment owner;

    public SliderListener(CameraFragment cameraFragment, int kind) {
        this.kind = kind;
        owner = cameraFragment;
    }

    public final void onStartTrackingTouch(Slider slider) {
    }

    public final void onStopTrackingTouch(Slider slider) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(slider, "slider");
                CameraViewBinding zoomBinding = owner.binding;
                Intrinsics.checkNotNull(zoomBinding);
                float zoom = zoomBinding.zoomSlider.getValue();
                CameraViewBinding hintBinding = owner.binding;
                Intrinsics.checkNotNull(hintBinding);
                // The hint text changes before the camera check, so it is updated even when the
                // check below throws.
                hintBinding.hintText.setText(owner.getString(R.string.zoom, Float.valueOf(zoom)));
                Camera zoomCamera = owner.camera;
                // If camera is null, this throws instead of skipping the update.
                if (zoomCamera == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("camera");
                    throw null;
                }
                // The slider value is passed as is, and the future CameraX returns is not awaited,
                // so the zoom takes effect asynchronously.
                zoomCamera.getCameraControl().setZoomRatio(zoom);
                return;
            default:
                Intrinsics.checkNotNullParameter(slider, "slider");
                CameraViewBinding exposureBinding = owner.binding;
                Intrinsics.checkNotNull(exposureBinding);
                // The int cast truncates toward zero: slider 2.5 with scale 1.5 gives 3.75, stored
                // as 3, and -2.5 gives -3.
                owner.exposureIndex = (int) (exposureBinding.exposureSlider.getValue() * owner.exposureScale);
                CameraViewBinding statusBinding = owner.binding;
                Intrinsics.checkNotNull(statusBinding);
                CameraViewBinding sliderBinding = owner.binding;
                Intrinsics.checkNotNull(sliderBinding);
                // The label shows the slider value, not the scaled index just stored.
                statusBinding.statusText.setText(owner.getString(R.string.exposition, Float.valueOf(sliderBinding.exposureSlider.getValue())));
                Camera exposureCamera = owner.camera;
                // By this point the index is already stored and the label set, so a null camera
                // throws after the fragment state has changed.
                if (exposureCamera == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("camera");
                    throw null;
                }
                // Reads the index stored on owner above, so the field and the camera receive the
                // same value.
                exposureCamera.getCameraControl().setExposureCompensationIndex(owner.exposureIndex);
        }
    }
}
