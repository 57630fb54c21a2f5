package app.route;

import alexander.tolmachev.mycronygps.R;

import android.view.View;

import app.dao.RouteEntity;

import java.io.File;

/**
 * Route menu actions. 0 opens results, 1 loads the route onto the map, 2 edits it, 3 runs
 * TrackExportCoroutine, and any other value runs ExportTrackCoroutine.
 */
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
        int i = actionId;
        RoutesFragment f = owner;
        String[] id;
        switch (i) {
            case 0: {
                id = RoutesFragment.shareID;
                e6.a_2.h(f, "this$0");
                // The selected name and id are recorded before the results screen is opened.
                f.getViewModel().selectedRouteName = f.getViewModel().getCurrentRoute().routeName;
                f.getViewModel().selectedRouteId = f.getViewModel().getCurrentRoute().entityId;

                v2.w0_2 activityFragmentManager = f.p();

                v2.a_2 fragmentTransaction = new v2.a_2(activityFragmentManager);
                fragmentTransaction.k(R.id.fragment_routes, new ResultsFragment());
                fragmentTransaction.c();
                fragmentTransaction.f();
                return;
            }

            case 1: {
                id = RoutesFragment.shareID;
                e6.a_2.h(f, "this$0");
                // mapRoute is set here. The delete branch of RouteActionListener reads it and
                // stops if it is null.
                f.getViewModel().mapRoute = f.getViewModel().getCurrentRoute();
                RouteViewModel routeInsert = f.getViewModel();
                long entityId = f.getViewModel().getCurrentRoute().entityId;
                z2.a_2 coroutineScope = androidx.lifecycle.n1_2.e(routeInsert);
                v8.c_2 io = p8.e0_2.b;
                int v3 = 0;
                s5.i_2.n(coroutineScope, io, v3, new FillRoutePointsCoroutine(routeInsert, entityId, null), 2);
                f.getViewModel().selectedRouteId = f.getViewModel().getCurrentRoute().entityId;
                f.getViewModel();
                f.getViewModel().getCurrentRoute();
                // routeLoaded is set after the fill coroutine is launched, not when it finishes.
                f.getViewModel().routeLoaded = true;
                return;
            }

            case 2: {
                id = RoutesFragment.shareID;
                e6.a_2.h(f, "this$0");
                SaveRouteDialog saveRouteDialog = new SaveRouteDialog(f.getViewModel().getCurrentRoute().entityId, f.getViewModel().getCurrentRoute().routeName, f.getViewModel().getCurrentRoute().routeDescription);
                saveRouteDialog.d0(f.l(), "EditRouteDialog");
                return;
            }

            case 3: {
                id = RoutesFragment.shareID;
                e6.a_2.h(f, "this$0");
                // The new RouteEntity is replaced at once by the current route. routeToExport and
                // cacheDir are both set before getExportRoute and getFilePath are read.
                f.getViewModel().routeToExport = new RouteEntity();
                f.getViewModel().routeToExport = f.getViewModel().getCurrentRoute();
                RouteViewModel exportFile = f.getViewModel();
                File fileCacheDirectory = app.storage.V().getCacheDir();
                e6.a_2.g(fileCacheDirectory, "getCacheDir(...)");
                exportFile.cacheDir = fileCacheDirectory;
                RouteEntity pathExportFile = exportFile.getExportRoute();
                File pathStringExportFile = exportFile.getFilePath();
                z2.a_2 trackExportCoroutine = androidx.lifecycle.n1_2.e(exportFile);
                v8.c_2 io = p8.e0_2.b;
                int value7 = 0;
                s5.i_2.n(trackExportCoroutine, io, value7, new TrackExportCoroutine(exportFile, pathExportFile, pathStringExportFile, null), 2);
                return;
            }

            // Same steps as case 3, but launches ExportTrackCoroutine.
            default: {
                id = RoutesFragment.shareID;
                e6.a_2.h(f, "this$0");
                f.getViewModel().routeToExport = new RouteEntity();
                f.getViewModel().routeToExport = f.getViewModel().getCurrentRoute();
                RouteViewModel exportTrackCoroutineInstance = f.getViewModel();
                File pathExportTrackCoroutineFile = app.storage.V().getCacheDir();
                e6.a_2.g(pathExportTrackCoroutineFile, "getCacheDir(...)");
                exportTrackCoroutineInstance.cacheDir = pathExportTrackCoroutineFile;

                RouteEntity routeEntity = exportTrackCoroutineInstance.getExportRoute();
                File intentPathFile = exportTrackCoroutineInstance.getFilePath();
                z2.a_2 executeExportTrackCoroutine = androidx.lifecycle.n1_2.e(exportTrackCoroutineInstance);
                v8.c_2 io = p8.e0_2.b;
                int value10 = 0;
                s5.i_2.n(executeExportTrackCoroutine, io, value10, new ExportTrackCoroutine(exportTrackCoroutineInstance, routeEntity, intentPathFile, null), 2);
            }
        }
    }
}
