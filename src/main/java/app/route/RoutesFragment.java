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
import app.viewbinding.CoordinatesBinding;
import app.viewbinding.RouteItemBinding;

/**
 * Screen that lists saved routes. F binds the layout by hand. P wires the buttons, builds the
 * adapter and starts collecting the view-model flows, each wrapped with the a0 lifecycle and
 * launched in the scope from com.bumptech.glide.d_2.r(this).
 */
public final class RoutesFragment extends InjectableFragment {

    public static final String[] MEDIA_PERMISSIONS;
    public CoordinatesBinding binding;
    public EmptyMarker fragmentCallback;
    public RouteAdapter routesAdapter;
    public final androidx.lifecycle.t1_2 viewModel;
    public final n.e_2 permissionRequest;

    static {
        // On API 33 and above this holds two media permissions. Below that it is an empty array,
        // so there is nothing to request.
        MEDIA_PERMISSIONS = Build.VERSION.SDK_INT >= 33 ? new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.ACCESS_MEDIA_LOCATION"} : new String[0];
    }

    public RoutesFragment() {
        super(5);
        this.viewModel = new androidx.lifecycle.t1_2(g8.q_2.a(RouteViewModel.class), new ViewModelAccessor(14, this), new ViewModelAccessor(15, this), new ComponentProvider(this, 7));
        this.permissionRequest = T(new CallbackAdapter(1, this), new o.a_2());
    }

    @Override
    public final void D(Context context) {
        e6.a_2.h(context, "context");
        super.D(context);
        // The host context must implement EmptyMarker. Attaching to any other host throws
        // ClassCastException here.
        this.fragmentCallback = (EmptyMarker) context;
    }

    @Override
    public final View F(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        e6.a_2.h(inflater, "inflater");
        // attachToRoot is false because the inflated view is returned from F rather than added to
        // the container here.
        View view = inflater.inflate(R.layout.fragment_routes, container, false);
        ConstraintLayout rootLayout = (ConstraintLayout) view;
        int missingId = R.id.item_layout;
        View itemView = h0.d_2.d(view, R.id.item_layout);
        // The card's child views are searched inside itemView, so item_layout has to be present
        // before any of them can be looked up.
        if (itemView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        // missingItemId always holds the id being tried at that moment. A break reports that id,
        // resolved through itemView's resources.
        int missingItemId;
        // Each required view is looked up in turn; the first missing one is reported by its resource name.
        bindItem:
        {
            missingItemId = R.id.button_layout;
            if ((LinearLayout) h0.d_2.d(itemView, R.id.button_layout) == null) {
                break bindItem;
            }
            missingItemId = R.id.edit_button;
            ImageButton editButton = (ImageButton) h0.d_2.d(itemView, R.id.edit_button);
            if (editButton == null) {
                break bindItem;
            }
            missingItemId = R.id.info_button;
            ImageButton infoButton = (ImageButton) h0.d_2.d(itemView, R.id.info_button);
            if (infoButton == null) {
                break bindItem;
            }
            missingItemId = R.id.item_routes;
            CardView itemRoutes = (CardView) h0.d_2.d(itemView, R.id.item_routes);
            if (itemRoutes == null) {
                break bindItem;
            }
            missingItemId = R.id.save_button;
            ImageButton saveButton = (ImageButton) h0.d_2.d(itemView, R.id.save_button);
            if (saveButton == null) {
                break bindItem;
            }
            missingItemId = R.id.share_button;
            ImageButton shareButton = (ImageButton) h0.d_2.d(itemView, R.id.share_button);
            if (shareButton == null) {
                break bindItem;
            }
            missingItemId = R.id.show_button;
            ImageButton showButton = (ImageButton) h0.d_2.d(itemView, R.id.show_button);
            if (showButton == null) {
                break bindItem;
            }
            missingItemId = R.id.tvDescription;
            TextView tvDescription = (TextView) h0.d_2.d(itemView, R.id.tvDescription);
            if (tvDescription == null) {
                break bindItem;
            }
            missingItemId = R.id.tvLogo;
            if ((TextView) h0.d_2.d(itemView, R.id.tvLogo) == null) {
                break bindItem;
            }
            missingItemId = R.id.tvSummary;
            TextView tvSummary = (TextView) h0.d_2.d(itemView, R.id.tvSummary);
            if (tvSummary == null) {
                break bindItem;
            }
            missingItemId = R.id.tvSummary2;
            TextView tvSummary2 = (TextView) h0.d_2.d(itemView, R.id.tvSummary2);
            if (tvSummary2 == null) {
                break bindItem;
            }
            missingItemId = R.id.tvSummary2Right;
            TextView tvSummary2Right = (TextView) h0.d_2.d(itemView, R.id.tvSummary2Right);
            if (tvSummary2Right == null) {
                break bindItem;
            }
            missingItemId = R.id.tvSummary3;
            TextView tvSummary3 = (TextView) h0.d_2.d(itemView, R.id.tvSummary3);
            if (tvSummary3 == null) {
                break bindItem;
            }
            missingItemId = R.id.tvSummary3Right;
            TextView tvSummary3Right = (TextView) h0.d_2.d(itemView, R.id.tvSummary3Right);
            if (tvSummary3Right == null) {
                break bindItem;
            }
            missingItemId = R.id.tvSummaryRight;
            TextView tvSummaryRight = (TextView) h0.d_2.d(itemView, R.id.tvSummaryRight);
            if (tvSummaryRight == null) {
                break bindItem;
            }
            missingItemId = R.id.tvSummaryText;
            TextView tvSummaryText = (TextView) h0.d_2.d(itemView, R.id.tvSummaryText);
            if (tvSummaryText == null) {
                break bindItem;
            }
            missingItemId = R.id.tvSummaryText2;
            TextView tvSummaryText2 = (TextView) h0.d_2.d(itemView, R.id.tvSummaryText2);
            if (tvSummaryText2 == null) {
                break bindItem;
            }
            missingItemId = R.id.tvTitle;
            TextView tvTitle = (TextView) h0.d_2.d(itemView, R.id.tvTitle);
            if (tvTitle == null) {
                break bindItem;
            }
            // These views are looked up but not stored. They are only checked for presence.
            RelativeLayout itemRoot = (RelativeLayout) itemView;
            RouteItemBinding itemBinding = new RouteItemBinding(editButton, infoButton, itemRoutes,
                    saveButton, shareButton, showButton, tvDescription, tvSummary,
                    tvSummary2, tvSummary2Right, tvSummary3, tvSummary3Right, tvSummaryRight,
                    tvSummaryText, tvSummaryText2, tvTitle);
            // From here missingId again tracks the outer layout, so a failure falls through to the
            // report that uses view's resources.
            missingId = R.id.progress_routes;
            ProgressBar progressRoutes = (ProgressBar) h0.d_2.d(view, R.id.progress_routes);
            if (progressRoutes != null) {
                missingId = R.id.routes_list;
                RecyclerView routesList = (RecyclerView) h0.d_2.d(view, R.id.routes_list);
                if (routesList != null) {
                    missingId = R.id.tvSavedRoutes;
                    TextView tvSavedRoutes = (TextView) h0.d_2.d(view, R.id.tvSavedRoutes);
                    if (tvSavedRoutes != null) {
                        CoordinatesBinding inflate = new CoordinatesBinding(rootLayout, rootLayout, itemBinding, progressRoutes,
                                routesList, tvSavedRoutes);
                        this.binding = inflate;
                        ConstraintLayout root;
                        // The switch has only a default branch, so this always takes inflate.root.
                        switch (1) {
                            default:
                                root = (ConstraintLayout) inflate.root;
                                break;
                        }
                        e6.a_2.g(root, "getRoot(...)");
                        return root;
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingItemId)));
    }

    @Override
    public final void H() {
        // Order matters here. The adapter is detached and the card hidden while binding is still
        // set, and only then is binding cleared.
        this.P = true;
        CoordinatesBinding binding = this.binding;
        e6.a_2.e(binding);
        ((RecyclerView) binding.routesList).setAdapter(null);
        CoordinatesBinding binding2 = this.binding;
        e6.a_2.e(binding2);
        ((RouteItemBinding) binding2.itemBinding).routeCard.setVisibility(8);
        // binding stays null until F inflates the layout again, so nothing may touch it after
        // this.
        this.binding = null;
    }

    @Override
    public final void L() {
        this.P = true;
        RouteAdapter routeAdapter = this.routesAdapter;
        // routesAdapter is first assigned in P. Reaching this point before P has run throws.
        if (routeAdapter == null) {
            e6.a_2.C("routesAdapter");
            throw null;
        }
        // These two values are copied again on every call, so the adapter picks up whatever
        // changed while it was not showing.
        long pendingRouteId = getViewModel().pendingRouteId;
        boolean recording = getViewModel().recording;
        routeAdapter.pendingRouteId = pendingRouteId;
        routeAdapter.recording = recording;
    }

    @Override
    public final void P(View view, Bundle savedInstanceState) {
        e6.a_2.h(view, "view");
        // -1 hides the current-route card. Any other id shows it (0 is View.VISIBLE).
        if (getViewModel().currentRouteId == -1L) {
            CoordinatesBinding binding = this.binding;
            e6.a_2.e(binding);
            ((RouteItemBinding) binding.itemBinding).routeCard.setVisibility(8);
        } else {
            CoordinatesBinding binding2 = this.binding;
            e6.a_2.e(binding2);
            ((RouteItemBinding) binding2.itemBinding).routeCard.setVisibility(0);
        }
        CoordinatesBinding binding3 = this.binding;
        e6.a_2.e(binding3);
        int i = 0;
        ((RouteItemBinding) binding3.itemBinding).infoButton.setOnClickListener(new RouteMenuListener(this, i));
        CoordinatesBinding binding4 = this.binding;
        e6.a_2.e(binding4);
        int i2 = 1;
        ((RouteItemBinding) binding4.itemBinding).showButton.setOnClickListener(new RouteMenuListener(this, i2));
        CoordinatesBinding binding5 = this.binding;
        e6.a_2.e(binding5);
        int i3 = 2;
        ((RouteItemBinding) binding5.itemBinding).editButton.setOnClickListener(new RouteMenuListener(this, i3));
        CoordinatesBinding binding6 = this.binding;
        e6.a_2.e(binding6);
        int i4 = 3;
        ((RouteItemBinding) binding6.itemBinding).saveButton.setOnClickListener(new RouteMenuListener(this, i4));
        CoordinatesBinding binding7 = this.binding;
        e6.a_2.e(binding7);
        int i5 = 4;
        ((RouteItemBinding) binding7.itemBinding).shareButton.setOnClickListener(new RouteMenuListener(this, i5));
        Object companion = RouteAdapter.companion;
        // The selectors 6, 7, 8, 9, 0, 1, 2, 3, 4, 5 are passed to the adapter in exactly this
        // order. The adapter takes them by position, so reordering the arguments swaps the
        // actions.
        RouteActionHandler2 handler6 = new RouteActionHandler2(this, 6);
        RouteActionHandler2 handler7 = new RouteActionHandler2(this, 7);
        RouteActionHandler2 handler8 = new RouteActionHandler2(this, 8);
        RouteActionHandler2 handler9 = new RouteActionHandler2(this, 9);
        RouteActionHandler2 handler0 = new RouteActionHandler2(this, 0);
        RouteActionHandler2 handler1 = new RouteActionHandler2(this, i2);
        RouteActionHandler2 handler2 = new RouteActionHandler2(this, i3);
        RouteActionHandler2 handler3 = new RouteActionHandler2(this, i4);
        RouteActionHandler2 handler4 = new RouteActionHandler2(this, i5);
        RouteActionHandler2 handler5 = new RouteActionHandler2(this, 5);
        EmptyMarker callback = this.fragmentCallback;
        if (callback == null) {
            e6.a_2.C("fragmentCallback");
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
        // The field is set before any collector starts, because the collectors and the loop below
        // read routesAdapter.
        this.routesAdapter = adapter;
        long pendingRouteId = getViewModel().pendingRouteId;
        boolean recording = getViewModel().recording;
        // The adapter is seeded with the same state that L refreshes later.
        adapter.pendingRouteId = pendingRouteId;
        adapter.recording = recording;
        s8.u0_2 routePoints = getViewModel().routePointsFlow;
        s8.z_2 routePointsUpdates = j6.k_2.q(new RoutePointsUpdater(this, null), new IndexedFlow(new IndexedFlow(routePoints, 13), 14));
        androidx.lifecycle.i0_2 lifecycle = this.a0;
        e6.a_2.g(lifecycle, "<get-lifecycle>(...)");
        j6.k_2.o(l0.d_2.d(routePointsUpdates, lifecycle), com.bumptech.glide.d_2.r(this));
        RouteViewModel model = getViewModel();
        androidx.lifecycle.i0_2 lifecycle2 = this.a0;
        e6.a_2.g(lifecycle2, "<get-lifecycle>(...)");
        s8.c_2 events = l0.d_2.d(model.eventsFlow, lifecycle2);
        j6.k_2.o(j6.k_2.q(new ObserveCoroutine(this, null), events), com.bumptech.glide.d_2.r(this));
        RouteViewModel model2 = getViewModel();
        androidx.lifecycle.i0_2 lifecycle3 = this.a0;
        e6.a_2.g(lifecycle3, "<get-lifecycle>(...)");
        s8.h_2 routes = j6.k_2.g(l0.d_2.d(model2.routeFlow, lifecycle3));
        j6.k_2.o(j6.k_2.q(new ObserveRouteCoroutine(this, null), routes), com.bumptech.glide.d_2.r(this));
        s8.u0_2 settingsFlow = getViewModel().settingsFlow;
        androidx.lifecycle.i0_2 lifecycle4 = this.a0;
        e6.a_2.g(lifecycle4, "<get-lifecycle>(...)");
        s8.h_2 settings = j6.k_2.g(l0.d_2.d(settingsFlow, lifecycle4));
        j6.k_2.o(j6.k_2.q(new ObserveSettingsCoroutine(this, null), settings), com.bumptech.glide.d_2.r(this));
        CoordinatesBinding binding8 = this.binding;
        e6.a_2.e(binding8);
        RecyclerView recyclerView = (RecyclerView) binding8.routesList;
        RouteAdapter routeAdapter = this.routesAdapter;
        if (routeAdapter == null) {
            e6.a_2.C("routesAdapter");
            throw null;
        }
        recyclerView.setAdapter(routeAdapter);
        s8.k1_2 selectionFlow = getViewModel().selectionFlow;
        androidx.lifecycle.i0_2 lifecycle5 = this.a0;
        e6.a_2.g(lifecycle5, "<get-lifecycle>(...)");
        s8.h_2 selection = j6.k_2.g(l0.d_2.d(selectionFlow, lifecycle5));
        j6.k_2.o(j6.k_2.q(new ObserveSelectionCoroutine(this, null), new IndexedFlow(selection, 17)), com.bumptech.glide.d_2.r(this));
        RouteViewModel model3 = getViewModel();
        androidx.lifecycle.i0_2 lifecycle6 = this.a0;
        e6.a_2.g(lifecycle6, "<get-lifecycle>(...)");
        s8.c_2 progress = l0.d_2.d(model3.progressFlow, lifecycle6);
        j6.k_2.o(j6.k_2.q(new ObserveProgressCoroutine(this, null), new IndexedFlow(progress, 12)), com.bumptech.glide.d_2.r(this));
        RouteViewModel model4 = getViewModel();
        s8.k1_2 selectionFlow2 = model4.selectionFlow;
        // This collector is given the view model itself, not the fragment.
        s8.h_2 selectedRoutes = j6.k_2.g(new IndexedFlow(new IndexedFlow(selectionFlow2, 0), 1));
        s8.z_2 selectionUpdates = j6.k_2.q(new RouteSelectCollector(model4, null), selectedRoutes);
        androidx.lifecycle.i0_2 lifecycle7 = this.a0;
        e6.a_2.g(lifecycle7, "<get-lifecycle>(...)");
        j6.k_2.o(l0.d_2.d(selectionUpdates, lifecycle7), com.bumptech.glide.d_2.r(this));
        // Every element must be a Number, or the unchecked cast fails with ClassCastException.
        // intValue truncates values outside the int range, for example 4294967297L becomes 1.
        for (Number number : (ArrayList<Number>) getViewModel().photoUris) {
            int intValue = number.intValue();
            RouteAdapter routeAdapter2 = this.routesAdapter;
            if (routeAdapter2 == null) {
                e6.a_2.C("routesAdapter");
                throw null;
            }
            routeAdapter2.expandedRouteIds.add(Integer.valueOf(intValue));
        }
        s8.m1_2 refreshFlow = getViewModel().refreshFlow;
        androidx.lifecycle.i0_2 lifecycle8 = this.a0;
        e6.a_2.g(lifecycle8, "<get-lifecycle>(...)");
        s8.c_2 refresh = l0.d_2.d(refreshFlow, lifecycle8);
        j6.k_2.o(j6.k_2.q(new RouteRefreshCoroutine(this, null), refresh), com.bumptech.glide.d_2.r(this));
    }

    /**
     * Every access goes through the viewModel delegate. Nothing is cached in this class.
     */
    public final RouteViewModel getViewModel() {
        return (RouteViewModel) this.viewModel.a();
    }
}
