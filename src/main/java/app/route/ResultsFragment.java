/*
 * Shows the stored locations of one opened route in a RecyclerView and handles actions on them.
 * onAttach takes the host as FragmentCallback, which onViewCreated needs. onCreateView builds the
 * binding by hand. onViewCreated builds a ResultsAdapter from action handlers, starts loading the
 * route's locations in the view model's scope, and collects confirmed deletes from flagFlow.
 * onResume observes routeLocations to feed the list. The lazily created MapViewModel, shared
 * through its view-model store, carries the route id, sort order and target location.
 * onDestroyView detaches the adapter and drops the binding.
 */
package app.route;

import alexander.tolmachev.mycronygps.R;

import android.content.ContentResolver;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;

import app.routes.ui.ResultsAdapter;
import app.viewbinding.FragmentResultsBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import androidx.viewbinding.ViewBindings;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ResultsFragment extends androidx.fragment.app.Fragment {
    public static final int UNSET_VALUE = 0;
    public ContentResolver contentResolver;
    public FragmentResultsBinding binding;
    /**
     * Set in onAttach; onViewCreated throws if it is still null.
     */
    public FragmentCallback fragmentCallback;
    public ResultsAdapter listAdapter;
    public long selectedId;
    /**
     * Resolved through getViewModel; the producer objects passed in the constructor decide which
     * store and factory supply it.
     */
    public final ViewModelLazy viewModel;

    public ResultsFragment() {
        super();
        KClass kClass = Reflection.getOrCreateKotlinClass(MapViewModel.class);
        int storeKind = 8;
        ViewModelAccessor storeProducer = new ViewModelAccessor(storeKind, this);
        int extrasKind = 4;
        ComponentProvider extrasProducer = new ComponentProvider(this, extrasKind);
        int factoryKind = 9;
        ViewModelAccessor factoryProducer = new ViewModelAccessor(factoryKind, this);
        // ViewModelLazy creates the MapViewModel on the first getViewModel call, not here.
        this.viewModel = new ViewModelLazy(kClass, storeProducer, factoryProducer, extrasProducer);
        // Starts at -1 on construction.
        this.selectedId = -1;
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The cast throws ClassCastException when the host context does not implement
        // FragmentCallback.
        this.fragmentCallback = (FragmentCallback) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_results, container, false);
        ConstraintLayout layout = (ConstraintLayout) rootView;
        // viewId always holds the id being looked up, so the exception names the first missing
        // child. If pods_list is absent, the message ends with that id's resource name.
        int viewId = R.id.logoSavedRoutes;
        TextView viewLogo = (TextView) ViewBindings.findChildViewById(rootView, R.id.logoSavedRoutes);
        if (viewLogo != null) {
            viewId = R.id.pods_list;
            RecyclerView recyclerViewPods = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.pods_list);
            if (recyclerViewPods != null) {
                viewId = R.id.rewind_button;
                ImageButton imageButtonToResults = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.rewind_button);
                if (imageButtonToResults != null) {
                    FragmentResultsBinding listFragmentBinding = new FragmentResultsBinding();
                    listFragmentBinding.rootView = layout;
                    listFragmentBinding.rootLayout = layout;
                    listFragmentBinding.logoSavedRoutes = viewLogo;
                    listFragmentBinding.podsList = recyclerViewPods;
                    listFragmentBinding.rewindButton = imageButtonToResults;
                    this.binding = listFragmentBinding;
                    ConstraintLayout rootLayout = (ConstraintLayout) listFragmentBinding.rootView;
                    Intrinsics.checkNotNullExpressionValue(rootLayout, "getRoot(...)");
                    return rootLayout;
                }
            }
        }
        // Reached only when one of the three required children is missing from the inflated
        // layout.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        FragmentResultsBinding listFragmentBinding = this.binding;
        // Throws NullPointerException if no binding exists, for example when onCreateView failed.
        Intrinsics.checkNotNull(listFragmentBinding);
        ((RecyclerView) listFragmentBinding.podsList).setAdapter(null);
        // The adapter is detached before the binding is dropped, so the list no longer holds views
        // after this point.
        this.binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.d("HeccjNehbcnj", "ON Resume");
        // The observer is bound to the view lifecycle owner, so LiveData stops delivering when the
        // view is destroyed, even though registration happens in onResume.
        getViewModel().routeLocations.observe(getViewLifecycleOwner(), new FunctionObserver(3, new PipelineStep(0, this)));
    }

    @Override
    public final void onStop() {
        super.onStop();
        Log.d("HeccjNehbcnj", "ON Stop");
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentResultsBinding listFragmentBinding = this.binding;
        Intrinsics.checkNotNull(listFragmentBinding);
        ((TextView) listFragmentBinding.logoSavedRoutes).setText(getViewModel().selectedRouteName);
        // The integer chooses each handler's action; the adapter receives open, image, share and
        // delete callbacks in that order.
        RouteActionHandler openFunction = new RouteActionHandler(this, 0);
        ImageUriHandler imageUriHandler = new ImageUriHandler(1, this);
        RouteActionHandler shareFunction = new RouteActionHandler(this, 1);
        RouteActionHandler deleteItemFunction = new RouteActionHandler(this, 2);
        FragmentCallback fragmentCallback2 = this.fragmentCallback;
        // onAttach must have run first; otherwise the adapter cannot be built and an
        // UninitializedPropertyAccessException is thrown.
        if (fragmentCallback2 != null) {
            ResultsAdapter routesAdapter = new ResultsAdapter(openFunction, imageUriHandler, shareFunction, deleteItemFunction, fragmentCallback2);
            this.listAdapter = routesAdapter;
            FragmentResultsBinding binding2 = this.binding;
            Intrinsics.checkNotNull(binding2);
            ((RecyclerView) binding2.podsList).setAdapter(routesAdapter);
            ResultsAdapter routesAdapter2 = this.listAdapter;
            if (routesAdapter2 != null) {
                // The sort order is copied before the load starts, so the first list update uses
                // it.
                routesAdapter2.sortMode = getViewModel().sortOrder;
                // Launched in the view model's scope, so loading openedRouteId continues if the
                // view is recreated.
                BuildersKt.launch(ViewModelKt.getViewModelScope(getViewModel()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LocationLoadCoroutine(getViewModel(), getViewModel().openedRouteId, null));
                // Map center is set only when a target location exists and networkReady is true;
                // otherwise the adapter keeps its own default.
                if (getViewModel().targetLocation != null && getViewModel().networkReady) {
                    ResultsAdapter routesAdapter3 = this.listAdapter;
                    if (routesAdapter3 != null) {
                        Location location = getViewModel().targetLocation;
                        Intrinsics.checkNotNull(location);
                        double latitude = location.getLatitude();
                        Location location2 = getViewModel().targetLocation;
                        Intrinsics.checkNotNull(location2);
                        routesAdapter3.mapCenter = new LatLng(latitude, location2.getLongitude());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                        throw null;
                    }
                }
                FragmentResultsBinding binding3 = this.binding;
                Intrinsics.checkNotNull(binding3);
                ((ImageButton) binding3.rewindButton).setOnClickListener(new ToggleClickListener(1, this));
                // A confirmed point delete (DeleteConfirmDialog) arrives on flagFlow.
                kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach(getViewModel().flagFlow, new RouteDeleteCoroutine(this, null)), LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()));
                return;
            }
            // Not reached in practice, because listAdapter was assigned just above.
            Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fragmentCallback");
        throw null;
    }

    /**
     * The first call creates or fetches the MapViewModel; later calls return the same instance.
     */
    public final MapViewModel getViewModel() {
        return (MapViewModel) this.viewModel.getValue();
    }
}
