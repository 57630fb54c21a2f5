/*
 * Click handler for the camera screen's controls, with the behaviour chosen by action. Action 0
 * switches the fragment's camera selector and restarts the camera. Any other action marks the
 * flash button as selected and sets the capture's target rotation. It then stores a timestamp as
 * the photo path, launches PlaySoundCoroutine on the view model scope and takes a picture, handing
 * the outcome to PhotoErrorHandler.
 */
package app.route;

import alexander.tolmachev.mycronygps.R;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.Size;
import android.view.View;

import app.viewbinding.CameraViewBinding;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.Executor;

public final class ControlClickListener implements View.OnClickListener {

   /**
    * 0 switches the camera; any other value takes a photo.
    */
   public final int action;
   public final CameraFragment fragment;

   public ControlClickListener(CameraFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      int action = this.action;
      CameraFragment fragment = this.fragment;
      switch (action) {
         case 0: {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
            androidx.camera.core.CameraSelector current = fragment.cameraSelector;
            // toggle between the two camera selectors
            androidx.camera.core.CameraSelector selector = androidx.camera.core.CameraSelector.DEFAULT_BACK_CAMERA;
            // If the current selector equals DEFAULT_BACK_CAMERA, DEFAULT_FRONT_CAMERA is chosen. Any other value, including null,
            // yields DEFAULT_BACK_CAMERA. startCamera must follow so the new selector is applied.
            if (kotlin.jvm.internal.Intrinsics.areEqual(current, selector)) {
               selector = androidx.camera.core.CameraSelector.DEFAULT_FRONT_CAMERA;
               kotlin.jvm.internal.Intrinsics.checkNotNull(selector);
            } else {
               kotlin.jvm.internal.Intrinsics.checkNotNull(selector);
            }

            fragment.cameraSelector = selector;
            fragment.startCamera();
            return;
         }
         default: {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
            CameraViewBinding binding = fragment.binding;
            kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
            Drawable drawable = androidx.core.content.ContextCompat.getDrawable(fragment.requireContext(), R.drawable.round_button_selected);
            binding.flashButton.setBackground(drawable);

            // apply the current orientation as the capture's target rotation
            androidx.camera.core.ImageCapture imageCapture = fragment.imageCapture;
            if (imageCapture != null) {
               int orientation = fragment.orientation;
               imageCapture.setTargetRotation(orientation);
            }

            Log.e("HeccjNehbcnj", "IMAGE ROTATION " + fragment.orientation);
            // A fixed US locale makes the text independent of the device locale, so the name
            // always follows yyyy-MM-dd-HH-mm-ss with zero-padded fields. Two captures within the
            // same second get the same name.
            String timestamp = (new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", new Locale("US"))).format(Long.valueOf(System.currentTimeMillis()));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(timestamp, "format(...)");
            fragment.photoPath = timestamp;
            // Without an ImageCapture, neither the sound nor the capture starts, but the button
            // background and the photo path have already been updated.
            if (fragment.imageCapture != null) {
               MapViewModel viewModel = fragment.getViewModel();
               // launch returns at once and the sound runs on the default dispatcher, so it does
               // not hold up the takePicture call below.
               kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlinx.coroutines.Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, new PlaySoundCoroutine(viewModel, null, true));
               androidx.camera.core.ImageCapture capture = fragment.imageCapture;
               if (capture != null) {
                  Executor executor = fragment.executor;
                  if (executor == null) {
                     kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("executor");
                     throw null;
                  }

                  // takePicture delivers its outcome on the fragment's executor. If executor is
                  // not initialized when a photo is taken, an UninitializedPropertyAccessException
                  // is thrown instead.
                  capture.takePicture(executor, new PhotoErrorHandler(fragment));
               }
            }
            return;
         }
      }

   }
}
