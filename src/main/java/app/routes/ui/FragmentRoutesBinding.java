/*
 * Holds final references to the routes screen's views, all set once in the constructor.
 */
package app.routes.ui;

import android.view.View;

import app.viewbinding.RouteItemBinding;

/** The binding of fragment_routes (RoutesFragment): the current route's card and the routes list. */
public final class FragmentRoutesBinding {
    public final View root;
    public final View rootLayout;
    /** The current route's card. */
    public final RouteItemBinding itemBinding;
    /**
     * Stored as a plain View, so callers cast it; RouteListActionHandler casts it to ProgressBar
     * to show it.
     */
    public final View progressBar;
    public final View routesList;
    public final View tvSavedRoutes;

    public FragmentRoutesBinding(View root, View rootLayout, RouteItemBinding itemBinding, View progressBar, View routesList,
            View tvSavedRoutes) {
        this.root = root;
        this.rootLayout = rootLayout;
        this.itemBinding = itemBinding;
        this.progressBar = progressBar;
        this.routesList = routesList;
        this.tvSavedRoutes = tvSavedRoutes;
    }
}
