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

    public SliderListener(CameraFragment cameraFragment, int i) {
        kind = i;
        owner = cameraFragment;
    }

    public final void onStartTrackingTouch(Slider slider) {
    }

    public final void onStopTrackingTouch(Slider slider) {
        int i = kind;
        switch (i) {
            // The zoom value is shown in hintText first, then passed to the camera.
            case 0:
                Intrinsics.checkNotNullParameter(slider, "slider");
                CameraViewBinding binding = owner.binding;
                Intrinsics.checkNotNull(binding);
                float value = binding.zoomSlider.getValue();
                CameraViewBinding binding2 = owner.binding;
                Intrinsics.checkNotNull(binding2);
                binding2.hintText.setText(owner.getString(R.string.zoom, Float.valueOf(value)));
                Camera taskRunner = owner.camera;
                // If camera is null, this throws instead of skipping the update.
                if (taskRunner == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("camera");
                    throw null;
                }
                taskRunner.getCameraControl().setZoomRatio(value);
                return;
            default:
                Intrinsics.checkNotNullParameter(slider, "slider");
                CameraViewBinding binding3 = owner.binding;
                Intrinsics.checkNotNull(binding3);
                // The product is truncated toward zero, so 1.5 × 2 stores 3 and -0.7 × 1 stores 0.
                owner.flashMode = (int) (binding3.exposureSlider.getValue() * owner.zoomRatio);
                CameraViewBinding binding4 = owner.binding;
                Intrinsics.checkNotNull(binding4);
                CameraViewBinding binding5 = owner.binding;
                Intrinsics.checkNotNull(binding5);
                // The status text shows the raw slider value, not the stored product.
                binding4.statusText.setText(owner.getString(R.string.exposition, Float.valueOf(binding5.exposureSlider.getValue())));
                Camera taskRunnerVar = owner.camera;
                if (taskRunnerVar == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("camera");
                    throw null;
                }
                taskRunnerVar.getCameraControl().setExposureCompensationIndex(owner.flashMode);
        }
    }
}
