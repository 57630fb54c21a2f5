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

/**
 * One listener type serves two controls. Action 0 switches the camera; any other value takes a
 * photo.
 */
public final class ControlClickListener implements View.OnClickListener {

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
            String[] permissions = CameraFragment.REQUIRED_PERMISSIONS;
            e6.a_2.h(fragment, "this$0");
            h0.u_2 current = fragment.cameraSelector;
            // toggle between the two camera selectors
            h0.u_2 selector = h0.u_2.c;
            // If the current selector equals c, b is chosen. Any other value, including null,
            // yields c. startCamera must follow so the new selector is applied.
            if (e6.a_2.c(current, selector)) {
               selector = h0.u_2.b;
               e6.a_2.e(selector);
            } else {
               e6.a_2.e(selector);
            }

            fragment.cameraSelector = selector;
            fragment.startCamera();
            return;
         }
         default: {
            String[] permissions = CameraFragment.REQUIRED_PERMISSIONS;
            e6.a_2.h(fragment, "this$0");
            CameraViewBinding binding = fragment.binding;
            e6.a_2.e(binding);
            Drawable drawable = com.bumptech.glide.c_2.g(fragment.V(), R.drawable.round_button_selected);
            binding.flashButton.setBackground(drawable);

            // apply the current orientation as the capture's target rotation
            h0.j0_2 imageCapture = fragment.imageCapture;
            if (imageCapture != null) {
               int orientation = fragment.orientation;
               // The previous rotation is read with default 0, and the target with -1 meaning
               // unset. The config is rebuilt only when the target is unset or differs from the
               // orientation.
               int previousRotation = ((j0.c1_2) imageCapture.f).q(0);
               int targetRotation = ((j0.c1_2) imageCapture.f).q(-1);
               if (targetRotation == -1 || targetRotation != orientation) {
                  j0.s2_2 builder = imageCapture.j(imageCapture.e);
                  h0.f0_2 configBuilder = (h0.f0_2) builder;
                  j0.c1_2 config = (j0.c1_2) configBuilder.b();
                  int configRotation = config.q(-1);
                  if (configRotation == -1 || configRotation != orientation) {
                     h0.f0_2 rotationBuilder = (h0.f0_2) builder;
                     int builderKind = rotationBuilder.a;
                     j0.j1_2 options = rotationBuilder.b;
                     // Builder kind 0 sets only option i; every other kind also sets option j to
                     // the same value.
                     switch (builderKind) {
                        case 0:
                           options.v(j0.c1_2.i, orientation);
                           break;
                        default:
                           options.v(j0.c1_2.i, orientation);
                           options.v(j0.c1_2.j, orientation);
                           break;
                     }
                  }

                  // The resolution is swapped only when both rotations are known and differ. For
                  // converted values 0 and 270, |270 - 0| % 180 = 90, so it swaps; 0 and 180 give
                  // 0, so it does not.
                  if (configRotation != -1 && orientation != -1 && configRotation != orientation) {
                     int configDegrees = k0.p_2.y(configRotation);
                     // a quarter turn swaps the target resolution's width and height
                     if (Math.abs(k0.p_2.y(orientation) - configDegrees) % 180 == 90) {
                        j0.c_2 resolutionOption = j0.c1_2.l;
                        Size size = (Size) config.e(resolutionOption, null);
                        if (size != null) {
                           Size swapped = new Size(size.getHeight(), size.getWidth());
                           h0.f0_2 sizeBuilder = (h0.f0_2) builder;
                           int sizeBuilderKind = sizeBuilder.a;
                           j0.j1_2 sizeOptions = sizeBuilder.b;
                           switch (sizeBuilderKind) {
                              case 0:
                                 sizeOptions.v(resolutionOption, swapped);
                                 break;
                              default:
                                 sizeOptions.v(resolutionOption, swapped);
                                 break;
                           }
                        }
                     }
                  }

                  // e must be replaced before f is derived. With no camera attached, f is e
                  // itself.
                  imageCapture.e = configBuilder.b();
                  j0.c0_2 camera = imageCapture.b();
                  if (camera == null) {
                     imageCapture.f = imageCapture.e;
                  } else {
                     imageCapture.f = imageCapture.l(camera.i(), imageCapture.d, imageCapture.h);
                  }

                  // s is adjusted by the difference from the rotation read before the rebuild, not
                  // from the new target.
                  if (imageCapture.s != null) {
                     int previousDegrees = k0.p_2.y(previousRotation);
                     imageCapture.s = com.bumptech.glide.d_2.u(Math.abs(k0.p_2.y(orientation) - previousDegrees), imageCapture.s);
                  }
               }
            }

            Log.e("HeccjNehbcnj", "IMAGE ROTATION " + fragment.orientation);
            // A US locale keeps the digits ASCII on any device. The name has one-second
            // resolution, so two captures in the same second share it.
            String timestamp = (new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", new Locale("US"))).format(Long.valueOf(System.currentTimeMillis()));
            e6.a_2.g(timestamp, "format(...)");
            fragment.photoPath = timestamp;
            if (fragment.imageCapture != null) {
               MapViewModel viewModel = fragment.getViewModel();
               // The loading coroutine starts with true before the capture begins;
               // PhotoErrorHandler receives the capture's outcome.
               s5.i_2.n(androidx.lifecycle.n1_2.e(viewModel), p8.e0_2.a, 0, new LoadingToggleCoroutine(viewModel, null, true), 2);
               h0.j0_2 capture = fragment.imageCapture;
               if (capture != null) {
                  Executor executor = fragment.executor;
                  // The executor must be set before a capture; otherwise the click ends with an
                  // exception.
                  if (executor == null) {
                     e6.a_2.C("executor");
                     throw null;
                  }

                  capture.E(executor, new PhotoErrorHandler(fragment));
               }
            }
            return;
         }
      }

   }
}
