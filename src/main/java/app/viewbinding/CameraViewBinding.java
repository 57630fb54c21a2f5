/*
 * Holds the controls and preview of a camera screen: flash and camera-switch buttons, status and
 * hint text, a CameraX PreviewView, and zoom and exposure sliders. Callers build it from views
 * they have already found.
 */
package app.viewbinding;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.slider.Slider;

/**
 * Binding-подобный класс для экрана с превью камеры.
 */
@SuppressWarnings("unused")
public final class CameraViewBinding {

    public final ImageButton flashButton;
    public final ImageButton switchCameraButton;
    public final TextView statusText;
    public final PreviewView previewView;
    public final Slider zoomSlider;
    public final Slider exposureSlider;
    public final TextView hintText;

    /**
     * Stores each view argument in its matching final field with no null checks, so the caller
     * owns the lookup and any validation.
     */
    public CameraViewBinding(
            ConstraintLayout rootView,
            ImageButton flashButton,
            ImageButton switchCameraButton,
            TextView statusText,
            PreviewView previewView,
            Slider zoomSlider,
            Slider exposureSlider,
            TextView hintText
    ) {
        this.flashButton = flashButton;
        this.switchCameraButton = switchCameraButton;
        this.statusText = statusText;
        this.previewView = previewView;
        this.zoomSlider = zoomSlider;
        this.exposureSlider = exposureSlider;
        this.hintText = hintText;
    }
}
