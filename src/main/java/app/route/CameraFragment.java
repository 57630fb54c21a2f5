/*
 * Shows a CameraX preview with two buttons and two sliders, and shares a MapViewModel with its
 * activity. onCreateView binds the layout's views, and onViewCreated takes the view model and
 * stores the main-thread executor. onViewCreated then either starts the camera or asks for
 * permissions, and attaches the listeners. startCamera needs that executor, so it must not run
 * before onViewCreated. onResume checks the permission again and resets both sliders. The lazily
 * built OrientationTracker is enabled only between onStart and onStop, and the view model's
 * stateFlow is collected while the fragment is at least STARTED.
 */
package app.route;

import alexander.tolmachev.mycronygps.R;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.slider.Slider;

import app.viewbinding.CameraViewBinding;

import java.util.concurrent.Executor;

public final class CameraFragment extends androidx.fragment.app.Fragment {
    /**
     * On API 33 (Android 13) and above the launcher asks for camera, media image reading and media
     * location; below that only for camera. Both permission checks in this class test CAMERA
     * alone.
     */
    public static final String[] REQUIRED_PERMISSIONS;

    static {
        // SDK_INT is read once when the class loads, so the array is fixed for the life of the
        // process.
        int sdkInt = Build.VERSION.SDK_INT;
        REQUIRED_PERMISSIONS = sdkInt >= 33 ?
                new String[]{"android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES", "android.permission.ACCESS_MEDIA_LOCATION"} :
                new String[]{"android.permission.CAMERA"};
    }

    public androidx.camera.core.ImageCapture imageCapture;
    public androidx.camera.core.Preview preview;
    public androidx.camera.core.Camera camera;
    /**
     * Receives the grant map from RequestMultiplePermissions and passes it to CallbackAdapter kind
     * 0.
     */
    public final androidx.activity.result.ActivityResultLauncher permissionLauncher;
    public CameraViewBinding binding;
    public MapViewModel viewModel;
    public androidx.camera.core.CameraSelector cameraSelector;
    /**
     * Holds an OrientationTracker that onStart and onStop cast to and switch on and off.
     */
    public final kotlin.Lazy orientationListener;
    /**
     * Main-thread executor of the application context, assigned in onViewCreated.
     */
    public Executor executor;
    public int orientation;
    public int exposureIndex;
    public float exposureScale;
    public String photoPath;

    public CameraFragment() {
        // A layout id of 0 makes the base Fragment inflate nothing itself; onCreateView supplies
        // the whole view.
        super(0);
        this.cameraSelector = androidx.camera.core.CameraSelector.DEFAULT_BACK_CAMERA;
        // photoPath starts empty and exposureScale starts at 1.0 until a photo or the camera's exposure range sets
        // them.
        this.photoPath = "";
        this.exposureScale = 1.0F;
        androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions contract = new androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions();
        // Registered in the constructor because registerForActivityResult has to be called before
        // the fragment is created.
        this.permissionLauncher = this.registerForActivityResult(contract, new CallbackAdapter(0, this));
        // ServiceFactory kind 0 builds the tracker on the first getValue; later calls return that
        // same instance.
        this.orientationListener = kotlin.LazyKt.lazy(new ServiceFactory(0, this));
    }

    @Override
    public final View onCreateView(LayoutInflater inf, ViewGroup parent, Bundle args) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inf, "inflater");
        View view = inf.inflate(R.layout.fragment_camera, parent, false);

        int id = R.id.button;
        ImageButton button = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.button);
        if (button != null) {
            id = R.id.button_left;
            ImageButton buttonLeft = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.button_left);
            if (buttonLeft != null) {
                id = R.id.expo;
                TextView expo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.expo);
                if (expo != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    id = R.id.preview;
                    PreviewView pView = (PreviewView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.preview);
                    if (pView != null) {
                        id = R.id.seekbar;
                        Slider seekbar = (Slider) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.seekbar);
                        if (seekbar != null) {
                            id = R.id.slider;
                            Slider slider = (Slider) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.slider);
                            if (slider != null) {
                                id = R.id.zoom;
                                TextView zoom = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.zoom);
                                if (zoom != null) {
                                    this.binding = new CameraViewBinding(root, button, buttonLeft, expo, pView, seekbar, slider, zoom);
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; getResourceName gives the package:type/entry
        // form of the id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        Context context = requireActivity().getApplicationContext();

        String permission = "android.permission.CAMERA";

        if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            this.permissionLauncher.launch(REQUIRED_PERMISSIONS);
        } else {
            this.startCamera();
        }

        // Both sliders are reset every time onResume runs: slider to 0 and seekbar to 1.
        this.binding.exposureSlider.setValue(0.0F);
        this.binding.zoomSlider.setValue(1.0F);
    }

    @Override
    public final void onStart() {
        // onStart enables and onStop disables the same listener object returned by orientationListener.getValue().
        super.onStart();
        ((OrientationTracker) this.orientationListener.getValue()).enable();
    }

    @Override
    public final void onStop() {
        super.onStop();
        ((OrientationTracker) this.orientationListener.getValue()).disable();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");

        androidx.activity.ComponentActivity activity;
        // The view model comes from a provider built on the object returned by requireActivity(), not on this
        // fragment.
        androidx.lifecycle.ViewModelProvider provider = new androidx.lifecycle.ViewModelProvider((activity = this.requireActivity()).getViewModelStore(), ((androidx.lifecycle.HasDefaultViewModelProviderFactory) activity).getDefaultViewModelProviderFactory(), activity.getDefaultViewModelCreationExtras());
        this.viewModel = (MapViewModel) provider.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MapViewModel.class));

        Executor mainExecutor = androidx.core.content.ContextCompat.getMainExecutor(this.requireActivity().getApplicationContext());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mainExecutor, "getMainExecutor(...)");
        this.executor = mainExecutor;

        // Same CAMERA-only test as onResume; when denied, the full REQUIRED_PERMISSIONS array is
        // requested.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this.requireActivity().getApplicationContext(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            this.startCamera();
        } else {
            this.permissionLauncher.launch(REQUIRED_PERMISSIONS);
        }

        MapViewModel model = this.getViewModel();
        androidx.lifecycle.Lifecycle lifecycle = this.getLifecycle();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lifecycle, "<get-lifecycle>(...)");
        // stateFlow is collected in step with the fragment's lifecycle (from STARTED).
        kotlinx.coroutines.flow.Flow flow = androidx.lifecycle.FlowExtKt.flowWithLifecycle(model.stateFlow, lifecycle, androidx.lifecycle.Lifecycle.State.STARTED);
        // Each emitted state goes to ItemBindContinuation; the job runs in the fragment's
        // lifecycleScope and ends when the fragment is destroyed.
        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach(flow, new ItemBindContinuation(this, null)), androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this));

        // The int argument picks the action inside the shared listener class: 0 for the
        // switch-camera button here, 1 for the flash button below.
        this.binding.switchCameraButton.setOnClickListener(new ControlClickListener(this, 0));

        // SliderListener follows the same scheme: kind 0 for the zoom slider, kind 1 for the
        // exposure slider.
        this.binding.zoomSlider.addOnSliderTouchListener(new SliderListener(this, 0));

        ContentResolver contentResolver = this.requireActivity().getApplicationContext().getContentResolver();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");

        this.binding.flashButton.setOnClickListener(new ControlClickListener(this, 1));

        this.binding.exposureSlider.addOnSliderTouchListener(new SliderListener(this, 1));
    }

    /**
     * Throws if onViewCreated has not yet assigned viewModel.
     */
    public final MapViewModel getViewModel() {
        MapViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        return viewModel;
    }

    /**
     * getInstance returns a ListenableFuture for the process camera provider. When it completes,
     * CameraTaskRunnable kind 0 runs with that future and this fragment on the main executor.
     * requireActivity throws if the fragment is not attached.
     */
    public final void startCamera() { // Work with CameraX and its providers
        Context applicationContext = this.requireActivity().getApplicationContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        com.google.common.util.concurrent.ListenableFuture future = androidx.camera.lifecycle.ProcessCameraProvider.getInstance(applicationContext);

        CameraTaskRunnable listener = new CameraTaskRunnable(future, 0, this);
        Executor executor = this.executor;
        if (executor == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("executor");
            throw null;
        }
        // The listener runs on the executor set in onViewCreated, so calling startCamera before onViewCreated throws.
        future.addListener(listener, executor);
    }
}
