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

/**
 * Camera screen. It starts the camera once CAMERA is granted and wires two buttons and two sliders
 * to listeners.
 */
public final class CameraFragment extends g1_2 {
    public static final String[] REQUIRED_PERMISSIONS;

    static {
        // From API 33 on, media read and media location permissions are requested as well. Older
        // versions ask only for CAMERA.
        int sdkInt = Build.VERSION.SDK_INT;
        REQUIRED_PERMISSIONS = sdkInt >= 33 ?
                new String[]{"android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES", "android.permission.ACCESS_MEDIA_LOCATION"} :
                new String[]{"android.permission.CAMERA"};
    }

    public h0.j0_2 imageCapture;
    public h0.y0_2 videoCapture;
    public z0.b_2 cameraProvider;
    public final n.e_2 permissionLauncher;
    public CameraViewBinding binding;
    public MapViewModel viewModel;
    public h0.u_2 cameraSelector;
    public final v7.f_2 orientationListener;
    public Executor executor;
    public int orientation;
    public int flashMode;
    public float zoomRatio;
    public String photoPath;

    public CameraFragment() {
        super(0);
        this.cameraSelector = h0.u_2.c;
        // photoPath starts empty and zoomRatio starts at 1.0 until a photo or a zoom change sets
        // them.
        this.photoPath = "";
        this.zoomRatio = 1.0F;
        o.a_2 contract = new o.a_2();
        this.permissionLauncher = this.T(new CallbackDispatcher(0, this), contract);
        this.orientationListener = new v7.f_2(new LazyInitializer(0, this));
    }

    @Override
    public final View F(LayoutInflater inf, ViewGroup parent, Bundle args) {
        e6.a_2.h(inf, "inflater");
        // attachToRoot is false, so the inflated view is returned for the caller to attach.
        View view = inf.inflate(R.layout.fragment_camera, parent, false);

        // id always holds the view being looked up, so the exception below names the first missing
        // one.
        int id = R.id.button;
        ImageButton button = (ImageButton) h0.d_2.d(view, R.id.button);
        if (button != null) {
            id = R.id.button_left;
            ImageButton buttonLeft = (ImageButton) h0.d_2.d(view, R.id.button_left);
            if (buttonLeft != null) {
                id = R.id.expo;
                TextView expo = (TextView) h0.d_2.d(view, R.id.expo);
                if (expo != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    id = R.id.preview;
                    PreviewView pView = (PreviewView) h0.d_2.d(view, R.id.preview);
                    if (pView != null) {
                        id = R.id.seekbar;
                        Slider seekbar = (Slider) h0.d_2.d(view, R.id.seekbar);
                        if (seekbar != null) {
                            id = R.id.slider;
                            Slider slider = (Slider) h0.d_2.d(view, R.id.slider);
                            if (slider != null) {
                                id = R.id.zoom;
                                TextView zoom = (TextView) h0.d_2.d(view, R.id.zoom);
                                if (zoom != null) {
                                    this.binding = new CameraViewBinding(root, button, buttonLeft, expo, pView, seekbar, slider, zoom);
                                    e6.a_2.g(root, "getRoot(...)");
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(id);
        // Any missing child view stops creation with its resource name rather than leaving binding
        // partly filled.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void L() {
        P = true;
        Context context = U().getApplicationContext();

        String permission = "android.permission.CAMERA";

        // Only CAMERA is checked here. If it is granted, the media permissions are not requested,
        // even on API 33 and up.
        if (com.bumptech.glide.e_2.a(context, permission) != PackageManager.PERMISSION_GRANTED) {
            this.permissionLauncher.a(REQUIRED_PERMISSIONS);
        } else {
            this.startCamera();
        }

        // Both sliders are reset every time L runs: slider to 0 and seekbar to 1.
        this.binding.slider.setValue(0.0F);
        this.binding.seekbar.setValue(1.0F);
    }

    @Override
    public final void N() {
        // N enables and O disables the same listener object returned by orientationListener.a().
        P = true;
        ((OrientationListener) this.orientationListener.a()).enable();
    }

    @Override
    public final void O() {
        P = true;
        ((OrientationListener) this.orientationListener.a()).disable();
    }

    @Override
    public final void P(View view, Bundle savedInstanceState) {
        e6.a_2.h(view, "view");

        l.m_2 activity;
        // The view model comes from a provider built on the object returned by U(), not on this
        // fragment.
        androidx.lifecycle.y1_2 provider = new androidx.lifecycle.y1_2((activity = this.U()).i(), ((i1_2) activity).p(), activity.e());
        this.viewModel = (MapViewModel) provider.a(g8.q_2.a(MapViewModel.class));

        Executor mainExecutor = com.bumptech.glide.e_2.m(this.U().getApplicationContext());
        e6.a_2.g(mainExecutor, "getMainExecutor(...)");
        // executor has to be set before startCamera, which throws while it is still null. That is
        // why this step comes before the permission check.
        this.executor = mainExecutor;

        if (com.bumptech.glide.e_2.a(this.U().getApplicationContext(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            this.startCamera();
        } else {
            this.permissionLauncher.a(REQUIRED_PERMISSIONS);
        }

        MapViewModel model = this.getViewModel();
        androidx.lifecycle.i0_2 lifecycle = this.a0;
        e6.a_2.g(lifecycle, "<get-lifecycle>(...)");
        // stateFlow is collected in step with the fragment's lifecycle object a0.
        s8.c_2 flow = l0.d_2.d(model.stateFlow, lifecycle);
        j6.k_2.o(j6.k_2.q(new ItemBindContinuation(this, null), flow), com.bumptech.glide.d_2.r(this));

        this.binding.buttonLeft.setOnClickListener(new ControlClickListener(this, 0));

        this.binding.seekbar.y.add(new SliderListener(this, 0));

        ContentResolver contentResolver = this.U().getApplicationContext().getContentResolver();
        e6.a_2.g(contentResolver, "getContentResolver(...)");

        this.binding.button.setOnClickListener(new ControlClickListener(this, 1));

        this.binding.slider.y.add(new SliderListener(this, 1));
    }

    /**
     * Throws if P has not yet assigned viewModel.
     */
    public final MapViewModel getViewModel() {
        MapViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            e6.a_2.C("viewModel");
            throw null;
        }
        return viewModel;
    }

    public final void startCamera() { // Work with CameraX and its providers
        z0.d_2 provider = z0.d_2.h;
        Context applicationContext = this.U().getApplicationContext();
        e6.a_2.g(applicationContext, "getApplicationContext(...)");
        z0.d_2 instance = z0.d_2.h;
        a7.a_2 providerFuture;
        // The provider future is created at most once under instance.a's lock and cached in
        // instance.b. Later calls reuse it.
        synchronized (instance.a) {
            providerFuture = instance.b;
            if (providerFuture == null) {
                h0.x_2 cameraX = new h0.x_2(applicationContext);
                providerFuture = f5.a_2.u(new b0.r_2(instance, 8, cameraX));
                instance.b = providerFuture;
            }
        }
        ContextFunction contextFunction = new ContextFunction(1, applicationContext);
        CallbackDispatcher transform = new CallbackDispatcher(16, contextFunction);
        // The transform runs on a direct executor, while the listener below runs on this
        // fragment's executor.
        l0.a_2 directExecutor = f5.a_2.p();

        m0.d_2 future = m0.m_2.g(providerFuture, new m0.l_2(transform), directExecutor);

        ProviderListener listener = new ProviderListener(future, 0, this);
        Executor executor = this.executor;
        if (executor == null) {
            e6.a_2.C("executor");
            throw null;
        }
        // The listener runs on the executor set in P, so calling startCamera before P throws.
        future.a(listener, executor);
    }
}
