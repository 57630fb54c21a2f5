package app.routes.ui;

import android.view.View;

import app.viewbinding.RouteItemBinding;

/**
 * The binding of fragment_routes (RoutesFragment and its collectors call it CoordinatesBinding; the
 * saved-coordinates screen's binding of that name is app.viewbinding.CoordinatesBinding).
 */
public final class CoordinatesBinding {
    public final View root;
    public final View rootLayout;
    public final RouteItemBinding itemBinding;
    /** The current route's card, as BindNavigationPointCoroutine names it. */
    public final RouteItemBinding routeItem;
    public final View progressBar;
    public final View routesList;
    public final View tvSavedRoutes;

    public CoordinatesBinding(View root, View rootLayout, RouteItemBinding itemBinding, View progressBar, View routesList,
            View tvSavedRoutes) {
        this.root = root;
        this.rootLayout = rootLayout;
        this.itemBinding = itemBinding;
        this.routeItem = itemBinding;
        this.progressBar = progressBar;
        this.routesList = routesList;
        this.tvSavedRoutes = tvSavedRoutes;
    }
}
