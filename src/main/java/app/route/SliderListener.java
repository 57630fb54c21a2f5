package app.route;

import alexander.tolmachev.mycronygps.R;

import app.viewbinding.CameraViewBinding;
import com.google.android.material.slider.Slider;
import e6.Intrinsics;
import r6.a_2;
import z0.b_2;

public final class SliderListener implements a_2 {
    // 0 handles the zoom slider, any other value the exposure slider.
    public final int kind;
    public final CameraFragment owner;

    public SliderListener(CameraFragment cameraFragment, int i) {
        kind = i;
        owner = cameraFragment;
    }

    public final void a(Slider slider) {
        int i = kind;
        switch (i) {
            // The zoom value is shown in hintText first, then passed to the camera.
            case 0:
                Intrinsics.h(slider, "slider");
                CameraViewBinding binding = owner.binding;
                Intrinsics.e(binding);
                float value = binding.zoomSlider.getValue();
                CameraViewBinding binding2 = owner.binding;
                Intrinsics.e(binding2);
                binding2.hintText.setText(owner.s(R.string.zoom, Float.valueOf(value)));
                b_2 taskRunner = owner.cameraProvider;
                // If cameraProvider is null, this throws instead of skipping the update.
                if (taskRunner == null) {
                    Intrinsics.C("camera");
                    throw null;
                }
                taskRunner.n.B.f(value);
                return;
            default:
                Intrinsics.h(slider, "slider");
                CameraViewBinding binding3 = owner.binding;
                Intrinsics.e(binding3);
                // The product is truncated toward zero, so 1.5 × 2 stores 3 and -0.7 × 1 stores 0.
                owner.flashMode = (int) (binding3.exposureSlider.getValue() * owner.zoomRatio);
                CameraViewBinding binding4 = owner.binding;
                Intrinsics.e(binding4);
                CameraViewBinding binding5 = owner.binding;
                Intrinsics.e(binding5);
                // The status text shows the raw slider value, not the stored product.
                binding4.statusText.setText(owner.s(R.string.exposition, Float.valueOf(binding5.exposureSlider.getValue())));
                b_2 taskRunnerVar = owner.cameraProvider;
                if (taskRunnerVar == null) {
                    Intrinsics.C("camera");
                    throw null;
                }
                taskRunnerVar.n.B.c(owner.flashMode);
        }
    }
}
