/*
 * Click handler for a RoutesFragment that dispatches on actionId to five actions, all applied to
 * the view model's current route. Action 0 records the route as selected and opened, then swaps in
 * a ResultsFragment on the back stack. Action 1 makes it the map route, loads its points in a
 * background coroutine and marks it loaded. Action 2 opens the edit dialog with its id, name and
 * description. Action 3 and every other value set it as the route to export, store the cache
 * directory and launch an export coroutine; the two differ only in the coroutine class.
 */
package app.route;

import alexander.tolmachev.mycronygps.R;

import android.view.View;

import app.dao.RouteEntity;

import java.io.File;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class RouteMenuListener implements View.OnClickListener {
    public final int actionId;

    public final RoutesFragment owner;

    public RouteMenuListener(final RoutesFragment owner, final int actionId) {
        super();
        this.actionId = actionId;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        RoutesFragment routesFragment = owner;
        String[] id;
        switch (actionId) {
            case 0: {
                id = RoutesFragment.shareID;
                Intrinsics.checkNotNullParameter(routesFragment, "this$0");
                routesFragment.getViewModel().selectedRouteName = routesFragment.getViewModel().getCurrentRoute().routeName;
                routesFragment.getViewModel().selectedRouteId = routesFragment.getViewModel().getCurrentRoute().entityId;
                // ResultsFragment loads the points of openedRouteId (as the rows' info sets it).
                routesFragment.getViewModel().openedRouteId = routesFragment.getViewModel().getCurrentRoute().entityId;

                // The parent fragment manager replaces the fragment_routes container;
                // addToBackStack lets Back return to the route list.
                FragmentManager fragmentManager = routesFragment.getParentFragmentManager();

                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_routes, new ResultsFragment());
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                return;
            }

            case 1: {
                id = RoutesFragment.shareID;
                Intrinsics.checkNotNullParameter(routesFragment, "this$0");
                // The map screen's save action reads mapRoute and throws when it is unset, so it
                // is assigned here before the points load.
                routesFragment.getViewModel().mapRoute = routesFragment.getViewModel().getCurrentRoute();
                MapViewModel routeViewModel = routesFragment.getViewModel();
                long entityId = routesFragment.getViewModel().getCurrentRoute().entityId;
                CoroutineScope coroutineScope = ViewModelKt.getViewModelScope(routeViewModel);
                CoroutineDispatcher io = Dispatchers.getIO();
                // Points load on the IO dispatcher without waiting, so routeLoaded can be true
                // before routePoints holds this route's points.
                BuildersKt.launch(coroutineScope, io, CoroutineStart.DEFAULT, new FillRoutePointsCoroutine(routeViewModel, entityId, null));
                routesFragment.getViewModel().selectedRouteId = routesFragment.getViewModel().getCurrentRoute().entityId;
                routesFragment.getViewModel();
                routesFragment.getViewModel().getCurrentRoute();
                routesFragment.getViewModel().routeLoaded = true;
                return;
            }

            case 2: {
                id = RoutesFragment.shareID;
                Intrinsics.checkNotNullParameter(routesFragment, "this$0");
                SaveRouteDialog saveRouteDialog = new SaveRouteDialog(routesFragment.getViewModel().getCurrentRoute().entityId, routesFragment.getViewModel().getCurrentRoute().routeName, routesFragment.getViewModel().getCurrentRoute().routeDescription);
                // The dialog goes on the child fragment manager with the tag EditRouteDialog.
                saveRouteDialog.show(routesFragment.getChildFragmentManager(), "EditRouteDialog");
                return;
            }

            case 3: {
                id = RoutesFragment.shareID;
                Intrinsics.checkNotNullParameter(routesFragment, "this$0");
                routesFragment.getViewModel().routeToExport = new RouteEntity();
                routesFragment.getViewModel().routeToExport = routesFragment.getViewModel().getCurrentRoute();
                MapViewModel exportViewModel = routesFragment.getViewModel();
                // requireContext throws if the fragment is detached, so exporting needs an
                // attached fragment.
                File exportCacheDir = routesFragment.requireContext().getCacheDir();
                Intrinsics.checkNotNullExpressionValue(exportCacheDir, "getCacheDir(...)");
                exportViewModel.cacheDir = exportCacheDir;
                // The route and cache directory are set on the view model first, then it is asked
                // for the export route and file path passed to the coroutine.
                RouteEntity exportRoute = exportViewModel.getExportRoute();
                File exportPath = exportViewModel.getFilePath();
                CoroutineScope exportScope = ViewModelKt.getViewModelScope(exportViewModel);
                CoroutineDispatcher io = Dispatchers.getIO();
                BuildersKt.launch(exportScope, io, CoroutineStart.DEFAULT, new TrackExportCoroutine(exportViewModel, exportRoute, exportPath, null));
                return;
            }

            // Every actionId above 3 lands here; the setup matches action 3 but
            // ExportTrackCoroutine is launched instead.
            default: {
                id = RoutesFragment.shareID;
                Intrinsics.checkNotNullParameter(routesFragment, "this$0");
                routesFragment.getViewModel().routeToExport = new RouteEntity();
                routesFragment.getViewModel().routeToExport = routesFragment.getViewModel().getCurrentRoute();
                MapViewModel trackViewModel = routesFragment.getViewModel();
                File trackCacheDir = routesFragment.requireContext().getCacheDir();
                Intrinsics.checkNotNullExpressionValue(trackCacheDir, "getCacheDir(...)");
                trackViewModel.cacheDir = trackCacheDir;

                RouteEntity routeEntity = trackViewModel.getExportRoute();
                File trackPath = trackViewModel.getFilePath();
                CoroutineScope trackScope = ViewModelKt.getViewModelScope(trackViewModel);
                CoroutineDispatcher io = Dispatchers.getIO();
                BuildersKt.launch(trackScope, io, CoroutineStart.DEFAULT, new ExportTrackCoroutine(trackViewModel, routeEntity, trackPath, null));
            }
        }
    }
}
