/*
 * Shows a list of coordinates together with a panel for the home location, binding the views by
 * hand into a CoordinatesBinding that holds a nested HomeLayoutBinding. Both are driven by a
 * MapViewModel that is created lazily. onAttach has to run before onViewCreated, because the host
 * context becomes the FragmentCallback that is handed to the list adapter. onCreateView sets
 * binding, and onViewCreated reads it to attach the adapter, start a coordinate load, observe the
 * view model's LiveData and fill in the home panel. onDestroyView clears binding again.
 */
package app.route;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;

import alexander.tolmachev.mycronygps.R;

import app.routes.ui.CoordinatesAdapter;
import app.viewbinding.CoordinatesBinding;
import app.viewbinding.HomeLayoutBinding;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.maps.model.LatLng;

import kotlinx.coroutines.BuildersKt;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import androidx.viewbinding.ViewBindings;
import androidx.core.content.ContextCompat;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class CoordinatesFragment extends androidx.fragment.app.Fragment {
    /**
     * Non-null only between onCreateView and onDestroyView, which is why each read in
     * onViewCreated is wrapped in checkNotNull.
     */
    public CoordinatesBinding binding;
    /**
     * Created anew on every onViewCreated and receives homeLatLng only when the view model has a
     * targetLocation.
     */
    public CoordinatesAdapter listAdapter;
    public int position;
    /**
     * Holds the view model lazily, so no MapViewModel exists until getViewModel first calls
     * getValue.
     */
    public final ViewModelLazy viewModel$delegate;
    /**
     * Assigned in onAttach; if it were still unset, onViewCreated would throw an
     * uninitialized-property exception before building the adapter.
     */
    public FragmentCallback fragmentCallback;

    public CoordinatesFragment() {
        super();
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(MapViewModel.class);
        ViewModelAccessor storeProducer = new ViewModelAccessor(10, this);
        ComponentProvider extrasProducer = new ComponentProvider(this, 5);
        ViewModelAccessor factoryProducer = new ViewModelAccessor(11, this);
        // ViewModelLazy only keeps the class and the three producers here, so the constructor does
        // nothing that needs the fragment to be attached yet.
        viewModel$delegate = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Throws ClassCastException if the host context does not implement FragmentCallback.
        fragmentCallback = (FragmentCallback) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view itself;
        // container is passed so the root's layout params are resolved against it.
        View view = inflater.inflate(alexander.tolmachev.mycronygps.R.layout.fragment_coordinates, container, false);

        // id and homeId always hold the ID being looked up, so whichever lookup returns null is the one
        // named in the thrown message.
        int id = R.id.button_add;
        // Each successful lookup moves on to the next one, and the first lookup that returns null
        // drops out of the nesting to one of the three throws; ten lookups must all succeed to
        // reach the return.
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.button_add);
        if (imageButton != null) {
            id = R.id.home_layout;
            View homeView = ViewBindings.findChildViewById(view, R.id.home_layout);
            if (homeView != null) {
                // IDs inside the home layout are tracked in homeId and resolved through homeView,
                // separately from the fragment's own IDs in id.
                int homeId = R.id.chip1;
                TextView textView = (TextView) ViewBindings.findChildViewById(homeView, R.id.chip1);
                if (textView != null) {
                    homeId = R.id.chip2;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(homeView, R.id.chip2);
                    if (textView2 != null) {
                        homeId = R.id.guideline;
                        ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(homeView, R.id.guideline);
                        if (imageButton2 != null) {
                            // The home root is cast once and passed twice to HomeLayoutBinding,
                            // both as its root and as a separate layout argument.
                            ConstraintLayout constraintLayout = (ConstraintLayout) homeView;
                            homeId = R.id.latitude;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(homeView, R.id.latitude);
                            if (textView3 != null) {
                                homeId = R.id.longitude;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(homeView, R.id.longitude);
                                if (textView4 != null) {
                                    HomeLayoutBinding homeLayoutBinding = new HomeLayoutBinding(constraintLayout, textView, textView2, imageButton2, constraintLayout, textView3, textView4);
                                    id = R.id.logo;
                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.logo);
                                    if (textView5 != null) {
                                        id = R.id.logoSaved;
                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.logoSaved);
                                        if (textView6 != null) {
                                            id = R.id.pods_list;
                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.pods_list);
                                            if (recyclerView != null) {
                                                // Casting view to ConstraintLayout assumes the
                                                // inflated layout's root is that type; a different
                                                // root type would fail here with ClassCastException.
                                                CoordinatesBinding coordinatesBinding = new CoordinatesBinding((ConstraintLayout) view, imageButton, homeLayoutBinding, textView5, textView6, recyclerView);

                                                this.binding = coordinatesBinding;
                                                ConstraintLayout root = coordinatesBinding.root;
                                                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                                return root;
                                            }
                                        }
                                    }
                                    // The missing view belongs to the fragment's own layout, not to the home layout
                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                                }
                            }
                        }
                    }
                }
                // Covers any missing child among chip1, chip2, guideline, latitude and longitude,
                // with the name resolved through homeView's resources.
                throw new NullPointerException("Missing required view with ID: ".concat(homeView.getResources().getResourceName(homeId)));
            }
        }
        // Reached when button_add or home_layout is missing; id names whichever of the two was
        // being looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so dropping the reference keeps the destroyed views
        // from being retained, and any later read of binding fails on checkNotNull.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Two LocationCollector instances that differ only in their first argument go to the
        // adapter as the list callback and the map callback.
        LocationCollector listCallback = new LocationCollector(0, this);
        LocationCollector mapCallback = new LocationCollector(1, this);
        FragmentCallback fragmentCallback2 = fragmentCallback;
        if (fragmentCallback2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentCallback");
            throw null;
        }
        listAdapter = new CoordinatesAdapter(listCallback, mapCallback, fragmentCallback2);
        CoordinatesBinding coordinatesBinding = this.binding;
        Intrinsics.checkNotNull(coordinatesBinding);
        RecyclerView recyclerView = coordinatesBinding.podsList;
        CoordinatesAdapter coordinatesAdapter = listAdapter;
        if (coordinatesAdapter != null) {
            recyclerView.setAdapter(coordinatesAdapter);
            MapViewModel loadingViewModel = getViewModel();
            // The load runs in the view model's scope, so it is not cancelled with the view; each
            // time the view is recreated, another load is launched.
            BuildersKt.launch(ViewModelKt.getViewModelScope(loadingViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadCoordsCoroutine(loadingViewModel, null));
            // The view model must have set resultCoordinates before this point, otherwise the
            // fragment throws instead of observing.
            LiveData resultCoordinates = getViewModel().resultCoordinates;
            if (resultCoordinates == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resultCoordinates");
                throw null;
            }
            // Both observers are bound to the view lifecycle, so they are removed when the view is
            // destroyed and registered afresh on recreation rather than piling up.
            resultCoordinates.observe(getViewLifecycleOwner(), new FunctionObserver(4, new TourUiUpdater(this, 1)));
            getViewModel().coordsEvent.observe(getViewLifecycleOwner(), new FunctionObserver(4, new TourUiUpdater(this, 0)));
            // With no target, homeLatLng on the new adapter keeps whatever value the adapter gives
            // it by default.
            if (getViewModel().targetLocation != null) {
                CoordinatesAdapter coordinatesAdapter2 = listAdapter;
                if (coordinatesAdapter2 != null) {
                    Location location = getViewModel().targetLocation;
                    Intrinsics.checkNotNull(location);
                    double latitude = location.getLatitude();
                    Location location2 = getViewModel().targetLocation;
                    Intrinsics.checkNotNull(location2);
                    // For example, a target at 55.75, 37.61 becomes LatLng(55.75, 37.61), and the
                    // adapter uses it as its home point.
                    coordinatesAdapter2.homeLatLng = new LatLng(latitude, location2.getLongitude());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                    throw null;
                }
            }
            CoordinatesBinding coordinatesBinding2 = this.binding;
            Intrinsics.checkNotNull(coordinatesBinding2);
            TextView textView = coordinatesBinding2.homeLayout.latitude;
            MapViewModel viewModel = getViewModel();
            // homeLocation must already be known when the view is created; unlike targetLocation
            // it has no null branch here.
            Location location3 = getViewModel().homeLocation;
            Intrinsics.checkNotNull(location3);
            // Latitude and longitude are both formatted by the view model with the same false
            // flag, so the two fields stay consistent.
            textView.setText(viewModel.formatLatitude(location3.getLatitude(), false));

            CoordinatesBinding coordinatesBinding3 = this.binding;
            Intrinsics.checkNotNull(coordinatesBinding3);
            TextView textView2 = coordinatesBinding3.homeLayout.longitude;
            MapViewModel viewModel2 = getViewModel();
            Location location4 = getViewModel().homeLocation;
            Intrinsics.checkNotNull(location4);
            textView2.setText(viewModel2.formatLongitude(location4.getLongitude(), false));

            // The navigation icon reflects targetSelected once, at view creation; a later change
            // to the flag does not update it here.
            if (!getViewModel().targetSelected) {
                CoordinatesBinding coordinatesBinding4 = this.binding;
                Intrinsics.checkNotNull(coordinatesBinding4);
                coordinatesBinding4.homeLayout.navigationButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_baseline_navigation_red_24));
            } else {
                CoordinatesBinding coordinatesBinding5 = this.binding;
                Intrinsics.checkNotNull(coordinatesBinding5);
                coordinatesBinding5.homeLayout.navigationButton.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_baseline_navigation_glicinia_24));
            }
            CoordinatesBinding coordinatesBinding6 = this.binding;
            Intrinsics.checkNotNull(coordinatesBinding6);
            // The only click handler set in this fragment goes on the add button.
            coordinatesBinding6.addButton.setOnClickListener(new ToggleClickListener(2, this));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
        throw null;
    }

    /**
     * Called repeatedly in onViewCreated; the first call creates the view model through the
     * delegate, and every later call returns the same instance.
     */
    public final MapViewModel getViewModel() {
        return (MapViewModel) this.viewModel$delegate.getValue();
    }
}
