/*
 * Shows the saved routes and a card for the current route, with the screen's state kept in
 * MapViewModel. The callbacks depend on fragment lifecycle order: onAttach stores the host as
 * fragmentCallback, onCreateView fills binding, onViewCreated needs both to build routesAdapter
 * and launch the collectors, and onResume needs routesAdapter. onDestroyView detaches the adapter
 * and clears binding, while routesAdapter and the launched coroutines stay until onViewCreated
 * replaces the adapter or the fragment's lifecycle scope ends. Each collector runs only while the
 * fragment is at least STARTED, a state it is not in between onDestroyView and the next
 * onViewCreated.
 */
package app.route;

import alexander.tolmachev.mycronygps.R;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.routes.ui.RouteAdapter;
import app.routes.ui.FragmentRoutesBinding;
import app.viewbinding.RouteItemBinding;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.FlowExtKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Screen that lists saved routes. onCreateView binds the layout by hand. onViewCreated wires the buttons, builds the
 * adapter and starts collecting the view-model flows, each wrapped with the fragment lifecycle and
 * launched in the scope from LifecycleOwnerKt.getLifecycleScope(this).
 */
public final class RoutesFragment extends androidx.fragment.app.Fragment {

    /**
     * Set once in the static block below; it is the only list mediaPermissionsGranted checks, so
     * changing the permissions for an SDK level means changing that block.
     */
    public static final String[] MEDIA_PERMISSIONS;
    /** Read by RouteMenuListener; holds nothing. */
    public static final String[] shareID = new String[0];
    /**
     * Non-null only from onCreateView until onDestroyView; every access checks it first with
     * checkNotNull, which throws outside that window.
     */
    public FragmentRoutesBinding binding;
    /**
     * Assigned from the host context in onAttach and passed into each new RouteAdapter in
     * onViewCreated.
     */
    public FragmentCallback fragmentCallback;
    /**
     * Rebuilt in each onViewCreated; onResume and the expansion loop throw
     * UninitializedPropertyAccessException if it is still null.
     */
    public RouteAdapter routesAdapter;
    /**
     * Read only through getViewModel, which resolves it lazily.
     */
    public final ViewModelLazy viewModel;
    /**
     * Registered in the constructor because registerForActivityResult must be called before the
     * fragment is created; the permission results go to CallbackAdapter(1, this).
     */
    public final ActivityResultLauncher permissionRequest;

    static {
        // Reading photos with their location: the media permissions from API 33, storage before
        // that, and the photo location from API 29 (MediaStore.setRequireOriginal).
        MEDIA_PERMISSIONS = Build.VERSION.SDK_INT >= 33 ? new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.ACCESS_MEDIA_LOCATION"}
                : Build.VERSION.SDK_INT >= 29 ? new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.ACCESS_MEDIA_LOCATION"}
                : new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
    }

    /** Whether the app may read the photos and their location at this SDK level (MEDIA_PERMISSIONS). */
    public static boolean mediaPermissionsGranted(Context context) {
        // Returns false at the first permission not granted. Example on API 30: storage granted
        // but ACCESS_MEDIA_LOCATION denied gives false when the second entry is checked.
        for (String permission : MEDIA_PERMISSIONS) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public RoutesFragment() {
        super();
        // ViewModelLazy takes, in order, the view-model class and producers for the
        // ViewModelStore, the factory and the creation extras; nothing is resolved until
        // getViewModel first reads it, so building it here in the constructor does no lookup.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MapViewModel.class), new ViewModelAccessor(14, this), new ViewModelAccessor(15, this), new ComponentProvider(this, 7));
        this.permissionRequest = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new CallbackAdapter(1, this));
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The host context must implement FragmentCallback. Attaching to any other host throws
        // ClassCastException here.
        this.fragmentCallback = (FragmentCallback) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the inflated view is returned from onCreateView rather than added to
        // the container here.
        View view = inflater.inflate(R.layout.fragment_routes, container, false);
        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
        ConstraintLayout rootLayout = (ConstraintLayout) view;
        // Holds the id of the top-level view looked up last, so the error thrown at the end names
        // the one that was absent.
        int missingId = R.id.item_layout;
        View itemView = ViewBindings.findChildViewById(view, R.id.item_layout);
        // item_layout is resolved first because each view of the route card is then searched for
        // inside it.
        if (itemView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        int missingItemId;
        // Each required view is looked up in turn; the first missing one is reported by its resource name.
        bindItem:
        {
            // Any break leaves this block and reaches the throw just after it, with missingItemId
            // naming the view that was absent.
            missingItemId = R.id.button_layout;
            // Only its presence is checked: it is not passed to RouteItemBinding, yet a layout
            // without it still throws. tvLogo below is handled the same way.
            if ((LinearLayout) ViewBindings.findChildViewById(itemView, R.id.button_layout) == null) {
                break bindItem;
            }
            missingItemId = R.id.edit_button;
            ImageButton editButton = (ImageButton) ViewBindings.findChildViewById(itemView, R.id.edit_button);
            if (editButton == null) {
                break bindItem;
            }
            missingItemId = R.id.info_button;
            ImageButton infoButton = (ImageButton) ViewBindings.findChildViewById(itemView, R.id.info_button);
            if (infoButton == null) {
                break bindItem;
            }
            missingItemId = R.id.item_routes;
            CardView itemRoutes = (CardView) ViewBindings.findChildViewById(itemView, R.id.item_routes);
            if (itemRoutes == null) {
                break bindItem;
            }
            missingItemId = R.id.save_button;
            ImageButton saveButton = (ImageButton) ViewBindings.findChildViewById(itemView, R.id.save_button);
            if (saveButton == null) {
                break bindItem;
            }
            missingItemId = R.id.share_button;
            ImageButton shareButton = (ImageButton) ViewBindings.findChildViewById(itemView, R.id.share_button);
            if (shareButton == null) {
                break bindItem;
            }
            missingItemId = R.id.show_button;
            ImageButton showButton = (ImageButton) ViewBindings.findChildViewById(itemView, R.id.show_button);
            if (showButton == null) {
                break bindItem;
            }
            missingItemId = R.id.tvDescription;
            TextView tvDescription = (TextView) ViewBindings.findChildViewById(itemView, R.id.tvDescription);
            if (tvDescription == null) {
                break bindItem;
            }
            missingItemId = R.id.tvLogo;
            if ((TextView) ViewBindings.findChildViewById(itemView, R.id.tvLogo) == null) {
                break bindItem;
            }
            missingItemId = R.id.tvSummary;
            TextView tvSummary = (TextView) ViewBindings.findChildViewById(itemView, R.id.tvSummary);
            if (tvSummary == null) {
                break bindItem;
            }
            missingItemId = R.id.tvSummary2;
            TextView tvSummary2 = (TextView) ViewBindings.findChildViewById(itemView, R.id.tvSummary2);
            if (tvSummary2 == null) {
                break bindItem;
            }
            missingItemId = R.id.tvSummary2Right;
            TextView tvSummary2Right = (TextView) ViewBindings.findChildViewById(itemView, R.id.tvSummary2Right);
            if (tvSummary2Right == null) {
                break bindItem;
            }
            missingItemId = R.id.tvSummary3;
            TextView tvSummary3 = (TextView) ViewBindings.findChildViewById(itemView, R.id.tvSummary3);
            if (tvSummary3 == null) {
                break bindItem;
            }
            missingItemId = R.id.tvSummary3Right;
            TextView tvSummary3Right = (TextView) ViewBindings.findChildViewById(itemView, R.id.tvSummary3Right);
            if (tvSummary3Right == null) {
                break bindItem;
            }
            missingItemId = R.id.tvSummaryRight;
            TextView tvSummaryRight = (TextView) ViewBindings.findChildViewById(itemView, R.id.tvSummaryRight);
            if (tvSummaryRight == null) {
                break bindItem;
            }
            missingItemId = R.id.tvSummaryText;
            TextView tvSummaryText = (TextView) ViewBindings.findChildViewById(itemView, R.id.tvSummaryText);
            if (tvSummaryText == null) {
                break bindItem;
            }
            missingItemId = R.id.tvSummaryText2;
            TextView tvSummaryText2 = (TextView) ViewBindings.findChildViewById(itemView, R.id.tvSummaryText2);
            if (tvSummaryText2 == null) {
                break bindItem;
            }
            missingItemId = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(itemView, R.id.tvTitle);
            if (tvTitle == null) {
                break bindItem;
            }
            // The item root must be a RelativeLayout, or this cast throws ClassCastException.
            RelativeLayout itemRoot = (RelativeLayout) itemView;
            // The sixteen views must be passed in the order RouteItemBinding's constructor
            // expects; two TextViews swapped here would still compile but fill the wrong fields.
            RouteItemBinding itemBinding = new RouteItemBinding(editButton, infoButton, itemRoutes,
                    saveButton, shareButton, showButton, tvDescription, tvSummary,
                    tvSummary2, tvSummary2Right, tvSummary3, tvSummary3Right, tvSummaryRight,
                    tvSummaryText, tvSummaryText2, tvTitle);
            // The three remaining top-level views; if any is missing, the nested ifs fall through
            // to the throw below with missingId set to that view.
            missingId = R.id.progress_routes;
            ProgressBar progressRoutes = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_routes);
            if (progressRoutes != null) {
                missingId = R.id.routes_list;
                RecyclerView routesList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.routes_list);
                if (routesList != null) {
                    missingId = R.id.tvSavedRoutes;
                    TextView tvSavedRoutes = (TextView) ViewBindings.findChildViewById(view, R.id.tvSavedRoutes);
                    if (tvSavedRoutes != null) {
                        // rootLayout fills both of the first two constructor arguments.
                        FragmentRoutesBinding routesBinding = new FragmentRoutesBinding(rootLayout, rootLayout, itemBinding, progressRoutes,
                                routesList, tvSavedRoutes);
                        this.binding = routesBinding;
                        ConstraintLayout root;
                        // The switch has only a default branch, so this always takes routesBinding.root.
                        switch (1) {
                            default:
                                root = (ConstraintLayout) routesBinding.root;
                                break;
                        }
                        // Throws if the binding's root is null.
                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                        return root;
                    }
                }
            }
            // Reached when progress_routes, routes_list or tvSavedRoutes is missing; missingId
            // then names the first of them not found.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        // Reached only through a break from bindItem; the resource name is looked up through
        // itemView's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingItemId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter makes RecyclerView unregister its observer from it, so
        // routesAdapter, which outlives the view, no longer points back to the destroyed list.
        FragmentRoutesBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((RecyclerView) binding.routesList).setAdapter(null);
        // The card is hidden here; onViewCreated sets its visibility again from currentRouteId
        // when the view is rebuilt.
        FragmentRoutesBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        ((RouteItemBinding) binding2.itemBinding).routeCard.setVisibility(View.GONE);
        // binding stays null until onCreateView inflates the layout again, so nothing may touch it after
        // this.
        this.binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        RouteAdapter routeAdapter = this.routesAdapter;
        // routesAdapter is first assigned in onViewCreated. Reaching this point before onViewCreated has run throws.
        if (routeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("routesAdapter");
            throw null;
        }
        // Both values are re-read on every resume, so changes made in the view model while the
        // fragment was paused are copied into the adapter.
        long pendingRouteId = getViewModel().pendingRouteId;
        boolean recording = getViewModel().recording;
        routeAdapter.selectedRouteId = pendingRouteId;
        routeAdapter.forward = recording;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A currentRouteId of -1 hides the route card; any other value, for example 0, shows it.
        if (getViewModel().currentRouteId == -1L) {
            FragmentRoutesBinding binding = this.binding;
            Intrinsics.checkNotNull(binding);
            ((RouteItemBinding) binding.itemBinding).routeCard.setVisibility(View.GONE);
        } else {
            FragmentRoutesBinding binding2 = this.binding;
            Intrinsics.checkNotNull(binding2);
            ((RouteItemBinding) binding2.itemBinding).routeCard.setVisibility(View.VISIBLE);
        }
        FragmentRoutesBinding binding3 = this.binding;
        Intrinsics.checkNotNull(binding3);
        // Each card button gets its own RouteMenuListener index, 0 to 4 in the order info, show,
        // edit, save, share.
        int i = 0;
        ((RouteItemBinding) binding3.itemBinding).infoButton.setOnClickListener(new RouteMenuListener(this, i));
        FragmentRoutesBinding binding4 = this.binding;
        Intrinsics.checkNotNull(binding4);
        int i2 = 1;
        ((RouteItemBinding) binding4.itemBinding).showButton.setOnClickListener(new RouteMenuListener(this, i2));
        FragmentRoutesBinding binding5 = this.binding;
        Intrinsics.checkNotNull(binding5);
        int i3 = 2;
        ((RouteItemBinding) binding5.itemBinding).editButton.setOnClickListener(new RouteMenuListener(this, i3));
        FragmentRoutesBinding binding6 = this.binding;
        Intrinsics.checkNotNull(binding6);
        int i4 = 3;
        ((RouteItemBinding) binding6.itemBinding).saveButton.setOnClickListener(new RouteMenuListener(this, i4));
        FragmentRoutesBinding binding7 = this.binding;
        Intrinsics.checkNotNull(binding7);
        int i5 = 4;
        ((RouteItemBinding) binding7.itemBinding).shareButton.setOnClickListener(new RouteMenuListener(this, i5));
        Object companion = RouteAdapter.companion;
        // Ten RouteListActionHandler instances with indices 0 to 9 are created; the adapter
        // receives them in the order 6, 7, 8, 9, 0, 1, 2, 3, 4, 5, so it is the argument
        // positions, not the index values, that must match what RouteAdapter expects.
        RouteListActionHandler handler6 = new RouteListActionHandler(this, 6);
        RouteListActionHandler handler7 = new RouteListActionHandler(this, 7);
        RouteListActionHandler handler8 = new RouteListActionHandler(this, 8);
        RouteListActionHandler handler9 = new RouteListActionHandler(this, 9);
        RouteListActionHandler handler0 = new RouteListActionHandler(this, 0);
        RouteListActionHandler handler1 = new RouteListActionHandler(this, i2);
        RouteListActionHandler handler2 = new RouteListActionHandler(this, i3);
        RouteListActionHandler handler3 = new RouteListActionHandler(this, i4);
        RouteListActionHandler handler4 = new RouteListActionHandler(this, i5);
        RouteListActionHandler handler5 = new RouteListActionHandler(this, 5);
        FragmentCallback callback = this.fragmentCallback;
        // onAttach runs before onViewCreated in the fragment lifecycle and sets this field, so
        // under that order this check does not fire.
        if (callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentCallback");
            throw null;
        }
        RouteAdapter adapter = new RouteAdapter(
                handler6,
                handler7,
                handler8,
                handler9,
                handler0,
                handler1,
                handler2,
                handler3,
                handler4,
                handler5,
                callback);
        this.routesAdapter = adapter;
        long pendingRouteId = getViewModel().pendingRouteId;
        boolean recording = getViewModel().recording;
        // The adapter is seeded with the same state that onResume refreshes later.
        adapter.selectedRouteId = pendingRouteId;
        adapter.forward = recording;
        StateFlow routePoints = getViewModel().routePointsFlow;
        // Route points pass through two IndexedFlow stages before RoutePointsUpdater;
        // flowWithLifecycle wraps the whole chain, so the updater runs only while the fragment is
        // STARTED, and collection restarts from the StateFlow's current value each time it is
        // STARTED again.
        Flow routePointsUpdates = FlowKt.onEach(new IndexedFlow(new IndexedFlow(routePoints, 13), 14), new RoutePointsUpdater(this, null));
        Lifecycle lifecycle = getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "<get-lifecycle>(...)");
        // lifecycleScope belongs to the fragment, not to its view, so this coroutine is cancelled
        // only when the fragment is destroyed; the same holds for each launchIn below.
        FlowKt.launchIn(FlowExtKt.flowWithLifecycle(routePointsUpdates, lifecycle, Lifecycle.State.STARTED), LifecycleOwnerKt.getLifecycleScope(this));
        MapViewModel model = getViewModel();
        Lifecycle lifecycle2 = getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle2, "<get-lifecycle>(...)");
        // Unlike the route and settings flows, no distinctUntilChanged is applied here, so
        // ObserveCoroutine sees every value flowWithLifecycle passes on.
        Flow events = FlowExtKt.flowWithLifecycle(model.eventsFlow, lifecycle2, Lifecycle.State.STARTED);
        FlowKt.launchIn(FlowKt.onEach(events, new ObserveCoroutine(this, null)), LifecycleOwnerKt.getLifecycleScope(this));
        MapViewModel model2 = getViewModel();
        Lifecycle lifecycle3 = getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle3, "<get-lifecycle>(...)");
        // distinctUntilChanged sits after flowWithLifecycle: when collection restarts on STARTED
        // and re-emits the route last handled, that value is dropped and
        // BindNavigationPointCoroutine does not run again for it.
        Flow routes = FlowKt.distinctUntilChanged(FlowExtKt.flowWithLifecycle(model2.routeFlow, lifecycle3, Lifecycle.State.STARTED));
        FlowKt.launchIn(FlowKt.onEach(routes, new BindNavigationPointCoroutine(this, null)), LifecycleOwnerKt.getLifecycleScope(this));
        StateFlow settingsFlow = getViewModel().settingsFlow;
        Lifecycle lifecycle4 = getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle4, "<get-lifecycle>(...)");
        Flow settings = FlowKt.distinctUntilChanged(FlowExtKt.flowWithLifecycle(settingsFlow, lifecycle4, Lifecycle.State.STARTED));
        // Settings changes and refreshFlow emissions, at the end of this method, both drive
        // RouteRefreshCoroutine through separate collectors.
        FlowKt.launchIn(FlowKt.onEach(settings, new RouteRefreshCoroutine(this, null)), LifecycleOwnerKt.getLifecycleScope(this));
        FragmentRoutesBinding binding8 = this.binding;
        Intrinsics.checkNotNull(binding8);
        RecyclerView recyclerView = (RecyclerView) binding8.routesList;
        RouteAdapter routeAdapter = this.routesAdapter;
        if (routeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("routesAdapter");
            throw null;
        }
        // The collectors launched above start only once the fragment reaches STARTED, which is
        // after onViewCreated returns, so the adapter is attached before any of them can run.
        recyclerView.setAdapter(routeAdapter);
        MutableStateFlow selectionFlow = getViewModel().selectionFlow;
        Lifecycle lifecycle5 = getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle5, "<get-lifecycle>(...)");
        Flow selection = FlowKt.distinctUntilChanged(FlowExtKt.flowWithLifecycle(selectionFlow, lifecycle5, Lifecycle.State.STARTED));
        // Here distinctUntilChanged compares raw selectionFlow values before the IndexedFlow
        // stage, and RoutesUpdateCoroutine runs in the fragment.
        FlowKt.launchIn(FlowKt.onEach(new IndexedFlow(selection, 17), new RoutesUpdateCoroutine(this, null)), LifecycleOwnerKt.getLifecycleScope(this));
        MapViewModel model3 = getViewModel();
        Lifecycle lifecycle6 = getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle6, "<get-lifecycle>(...)");
        Flow progress = FlowExtKt.flowWithLifecycle(model3.progressFlow, lifecycle6, Lifecycle.State.STARTED);
        FlowKt.launchIn(FlowKt.onEach(new IndexedFlow(progress, 12), new ShowRoutesCoroutine(this, null)), LifecycleOwnerKt.getLifecycleScope(this));
        MapViewModel model4 = getViewModel();
        MutableStateFlow selectionFlow2 = model4.selectionFlow;
        // The same selectionFlow feeds a second chain: two IndexedFlow stages, then
        // distinctUntilChanged on their output, then RouteSelectCollector acting on the view model
        // itself rather than the fragment.
        Flow selectedRoutes = FlowKt.distinctUntilChanged(new IndexedFlow(new IndexedFlow(selectionFlow2, 0), 1));
        Flow selectionUpdates = FlowKt.onEach(selectedRoutes, new RouteSelectCollector(model4, null));
        Lifecycle lifecycle7 = getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle7, "<get-lifecycle>(...)");
        FlowKt.launchIn(FlowExtKt.flowWithLifecycle(selectionUpdates, lifecycle7, Lifecycle.State.STARTED), LifecycleOwnerKt.getLifecycleScope(this));
        // Copies the view model's expandedPositions into the new adapter's expandedRouteIds, one
        // Integer per entry.
        for (Number number : (ArrayList<Number>) getViewModel().expandedPositions) {
            int intValue = number.intValue();
            RouteAdapter routeAdapter2 = this.routesAdapter;
            if (routeAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("routesAdapter");
                throw null;
            }
            routeAdapter2.expandedRouteIds.add(Integer.valueOf(intValue));
        }
        // refreshFlow gets no distinctUntilChanged, so each value it passes on after a restart
        // reaches RouteRefreshCoroutine again.
        MutableStateFlow refreshFlow = getViewModel().refreshFlow;
        Lifecycle lifecycle8 = getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle8, "<get-lifecycle>(...)");
        Flow refresh = FlowExtKt.flowWithLifecycle(refreshFlow, lifecycle8, Lifecycle.State.STARTED);
        FlowKt.launchIn(FlowKt.onEach(refresh, new RouteRefreshCoroutine(this, null)), LifecycleOwnerKt.getLifecycleScope(this));
    }

    public final MapViewModel getViewModel() {
        // ViewModelLazy resolves the view model on the first call and returns that same instance
        // on later calls.
        return (MapViewModel) this.viewModel.getValue();
    }
}
