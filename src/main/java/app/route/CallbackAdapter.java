/*
 * Passes the result map of an activity-result request to one of two fragments, chosen by variant.
 * Variant 0 treats target as a CameraFragment, and every other value treats it as a
 * RoutesFragment. The map's values are read as Booleans. When all of them are true, or the map is
 * empty, the camera fragment starts its camera and the routes fragment does nothing. When any
 * value is false, the camera fragment shows a short toast and the routes fragment shows a long
 * snackbar on its binding root.
 */
package app.route;

import alexander.tolmachev.mycronygps.R;

import android.media.Image;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class CallbackAdapter implements androidx.activity.result.ActivityResultCallback {
    /**
     * Decides which fragment type target is cast to in onActivityResult; a target of the wrong
     * type throws ClassCastException there.
     */
    public final int variant;
    public final Object target;

    public CallbackAdapter(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public void onActivityResult(Object obj) {
        int variant = this.variant;
        Object target = this.target;
        switch (variant) {
            case 0:
                {
                    // The cast fails with ClassCastException if this adapter was not built with a
                    // CameraFragment.
                    CameraFragment cameraFragment = (CameraFragment) target;
                    Map map = (Map) obj;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cameraFragment, "this$0");
                    Collection values = map.values();
                    if (!(values instanceof Collection) || !values.isEmpty()) {
                        Iterator iterator = values.iterator();
                        // The loop continues while each value is true and exits as soon as one is
                        // false; running out of values means all were true. Example: the values
                        // true, false pass the first check, stop on the second, and reach the
                        // toast.
                        do {
                            if (!iterator.hasNext()) {
                                cameraFragment.startCamera();
                                return;
                            }
                        } while ((Boolean) iterator.next());
                        // Duration 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(cameraFragment.requireActivity().getApplicationContext(), "Permission not granted!", 0).show();
                        return;
                    }
                    cameraFragment.startCamera();
                    return;
                }
            default:
                {
                    RoutesFragment routesFragment = (RoutesFragment) target;
                    Map map = (Map) obj;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(routesFragment, "this$0");
                    Collection values = map.values();
                    if (!(values instanceof Collection) || !values.isEmpty()) {
                        Iterator iterator = values.iterator();
                        do {
                            // All values were true, so the routes fragment has nothing to report.
                            if (!iterator.hasNext()) {
                                return;
                            }
                        } while ((Boolean) iterator.next());
                        app.routes.ui.FragmentRoutesBinding binding = routesFragment.binding;
                        // Throws NullPointerException if the fragment's binding has already been
                        // cleared.
                        kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                        ConstraintLayout constraintLayout;
                        // Both cases read binding.root, so the layout does not depend on variant.
                        switch (variant) {
                            case 0:
                                constraintLayout = (ConstraintLayout) binding.root;
                                break;
                            default:
                                constraintLayout = (ConstraintLayout) binding.root;
                                break;
                        }
                        com.google.android.material.snackbar.Snackbar.make(constraintLayout, routesFragment.getString(R.string.enable_mediastore), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
                    }
                    return;
                }
        }
    }
}
