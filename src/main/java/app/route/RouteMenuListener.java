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
                Intrinsics.checkNotNullParameter(f, "this$0");
                // The selected name and id are recorded before the results screen is opened.
                f.getViewModel().selectedRouteName = f.getViewModel().getCurrentRoute().routeName;
                f.getViewModel().selectedRouteId = f.getViewModel().getCurrentRoute().entityId;
                // ResultsFragment loads the points of openedRouteId (as the rows' info sets it).
                f.getViewModel().openedRouteId = f.getViewModel().getCurrentRoute().entityId;

                FragmentManager activityFragmentManager = f.getParentFragmentManager();

                FragmentTransaction fragmentTransaction = activityFragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragment_routes, new ResultsFragment());
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
                return;
            }

            case 1: {
                id = RoutesFragment.shareID;
                Intrinsics.checkNotNullParameter(f, "this$0");
                // mapRoute is set here. The delete branch of RouteActionListener reads it and
                // stops if it is null.
                f.getViewModel().mapRoute = f.getViewModel().getCurrentRoute();
                MapViewModel routeInsert = f.getViewModel();
                long entityId = f.getViewModel().getCurrentRoute().entityId;
                CoroutineScope coroutineScope = ViewModelKt.getViewModelScope(routeInsert);
                CoroutineDispatcher io = Dispatchers.getIO();
                int v3 = 0;
                BuildersKt.launch(coroutineScope, io, CoroutineStart.DEFAULT, new FillRoutePointsCoroutine(routeInsert, entityId, null));
                f.getViewModel().selectedRouteId = f.getViewModel().getCurrentRoute().entityId;
                f.getViewModel();
                f.getViewModel().getCurrentRoute();
                // routeLoaded is set after the fill coroutine is launched, not when it finishes.
                f.getViewModel().routeLoaded = true;
                return;
            }

            case 2: {
                id = RoutesFragment.shareID;
                Intrinsics.checkNotNullParameter(f, "this$0");
                SaveRouteDialog saveRouteDialog = new SaveRouteDialog(f.getViewModel().getCurrentRoute().entityId, f.getViewModel().getCurrentRoute().routeName, f.getViewModel().getCurrentRoute().routeDescription);
                saveRouteDialog.show(f.getChildFragmentManager(), "EditRouteDialog");
                return;
            }

            case 3: {
                id = RoutesFragment.shareID;
                Intrinsics.checkNotNullParameter(f, "this$0");
                // The new RouteEntity is replaced at once by the current route. routeToExport and
                // cacheDir are both set before getExportRoute and getFilePath are read.
                f.getViewModel().routeToExport = new RouteEntity();
                f.getViewModel().routeToExport = f.getViewModel().getCurrentRoute();
                MapViewModel exportFile = f.getViewModel();
                File fileCacheDirectory = f.requireContext().getCacheDir();
                Intrinsics.checkNotNullExpressionValue(fileCacheDirectory, "getCacheDir(...)");
                exportFile.cacheDir = fileCacheDirectory;
                RouteEntity pathExportFile = exportFile.getExportRoute();
                File pathStringExportFile = exportFile.getFilePath();
                CoroutineScope trackExportCoroutine = ViewModelKt.getViewModelScope(exportFile);
                CoroutineDispatcher io = Dispatchers.getIO();
                int value7 = 0;
                BuildersKt.launch(trackExportCoroutine, io, CoroutineStart.DEFAULT, new TrackExportCoroutine(exportFile, pathExportFile, pathStringExportFile, null));
                return;
            }

            // Same steps as case 3, but launches ExportTrackCoroutine.
            default: {
                id = RoutesFragment.shareID;
                Intrinsics.checkNotNullParameter(f, "this$0");
                f.getViewModel().routeToExport = new RouteEntity();
                f.getViewModel().routeToExport = f.getViewModel().getCurrentRoute();
                MapViewModel exportTrackCoroutineInstance = f.getViewModel();
                File pathExportTrackCoroutineFile = f.requireContext().getCacheDir();
                Intrinsics.checkNotNullExpressionValue(pathExportTrackCoroutineFile, "getCacheDir(...)");
                exportTrackCoroutineInstance.cacheDir = pathExportTrackCoroutineFile;

                RouteEntity routeEntity = exportTrackCoroutineInstance.getExportRoute();
                File intentPathFile = exportTrackCoroutineInstance.getFilePath();
                CoroutineScope executeExportTrackCoroutine = ViewModelKt.getViewModelScope(exportTrackCoroutineInstance);
                CoroutineDispatcher io = Dispatchers.getIO();
                int value10 = 0;
                BuildersKt.launch(executeExportTrackCoroutine, io, CoroutineStart.DEFAULT, new ExportTrackCoroutine(exportTrackCoroutineInstance, routeEntity, intentPathFile, null));
            }
        }
    }
}
