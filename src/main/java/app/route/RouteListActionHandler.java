/*
 * Routes every action taken on a route list row to the routes screen's shared MapViewModel, to its
 * fragment managers and dialogs, or to background jobs. Each instance is built with one actionId.
 * A caller invokes it with a route and a boxed position; invoke unboxes the position and passes
 * both to onItemAction, where the switch on actionId runs one branch. Several branches also copy
 * view model state into the fragment's routesAdapter so the list matches it. Longer work runs as
 * coroutines in the view model's scope: on the IO dispatcher, except the photo import refresh,
 * which uses Default.
 */
package app.route;

import alexander.tolmachev.mycronygps.R;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.dao.RouteEntity;
import app.routes.ui.RouteAdapter;
import app.routes.ui.FragmentRoutesBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.time.LocalDate;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * One Function2 class serves every route-list action; actionId, fixed at construction, picks the
 * branch in onItemAction.
 */
public final class RouteListActionHandler extends Lambda implements Function2 {

    /**
     * actionId picks the onItemAction branch. 0 shows ResultsFragment. 1 and 3 launch a coroutine
     * with the cache file path. 2 shows SaveRouteDialog. 4 toggles the pending route. 5 flips
     * recording. 6 toggles a row's expansion. 7 deletes or alerts. 8 loads points and shows
     * progress. Any other value checks media permissions.
     */
    public final int actionId;
    public final RoutesFragment fragment;

    public RouteListActionHandler(RoutesFragment fragment, final int actionId) {
        // Arity 2 tells the Kotlin runtime that this lambda takes two arguments, matching
        // Function2.
        super(2);
        this.actionId = actionId;
        this.fragment = fragment;
    }


    /**
     * index is the adapter position, not a route id. Every branch rejects a null route.
     */
    public final void onItemAction(RouteEntity a, int index) {
        final RoutesFragment fragment = this.fragment;
        switch(actionId) {
            case 0:
                Intrinsics.checkNotNullParameter(a, "a");
                String[] permissions = RoutesFragment.MEDIA_PERMISSIONS;
                MapViewModel viewModel = fragment.getViewModel();
                // The name and id are stored on the view model before the results screen replaces
                // the routes container.
                viewModel.selectedRouteName = a.routeName;
                fragment.getViewModel().openedRouteId = a.entityId;
                FragmentManager fragmentManager = fragment.getParentFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // replace removes whatever fragment is in the fragment_routes container.
                // addToBackStack records the transaction, so Back reverses it and brings the
                // routes list back.
                transaction.replace(R.id.fragment_routes, new ResultsFragment());
                transaction.addToBackStack(null);
                // commit schedules the transaction on the main thread rather than running it at
                // once.
                transaction.commit();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(a, "a");
                permissions = RoutesFragment.MEDIA_PERMISSIONS;
                fragment.getViewModel().selectedRoute = new RouteEntity();
                fragment.getViewModel().selectedRoute = a;
                viewModel = fragment.getViewModel();
                // cacheDir is assigned before getFilePath is called, and the export coroutine
                // receives that path.
                viewModel.cacheDir = fragment.requireContext().getCacheDir();
                viewModel = fragment.getViewModel();
                File filePath = fragment.getViewModel().getFilePath();
                // The job runs in the view model's scope, so it is cancelled when the view model
                // is cleared, not when the fragment's view goes away; the returned Job is not
                // kept.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new TrackExportCoroutine(viewModel, a, filePath, null));
                return;
            case 2:
                Intrinsics.checkNotNullParameter(a, "a");
                permissions = RoutesFragment.MEDIA_PERMISSIONS;
                // The dialog gets the route's id, name and description as separate values, not the
                // entity. It is shown on the child fragment manager, so it belongs to this
                // fragment rather than the activity.
                SaveRouteDialog saveDialog = new SaveRouteDialog(a.entityId, a.routeName, a.routeDescription);
                saveDialog.show(fragment.getChildFragmentManager(), "EditRouteDialog");
                return;
            // Same steps as case 1, except that ExportTrackCoroutine is launched instead of
            // TrackExportCoroutine.
            case 3:
                Intrinsics.checkNotNullParameter(a, "a");
                permissions = RoutesFragment.MEDIA_PERMISSIONS;
                fragment.getViewModel().selectedRoute = new RouteEntity();
                fragment.getViewModel().selectedRoute = a;
                viewModel = fragment.getViewModel();
                viewModel.cacheDir = fragment.requireContext().getCacheDir();
                viewModel = fragment.getViewModel();
                filePath = fragment.getViewModel().getFilePath();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ExportTrackCoroutine(viewModel, a, filePath, null));
                return;
            case 4:
                Intrinsics.checkNotNullParameter(a, "a");
                // Every branch that reaches routesAdapter throws
                // UninitializedPropertyAccessException if it is still null.
                RouteAdapter adapter = fragment.routesAdapter;
                boolean recording;
                // Example: with pendingRouteId 7, tapping route 7 stops following and sets the id
                // to -1. Tapping route 9 instead makes 9 pending, pauses, and starts the recording
                // job for 9.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    // Tapping the route already pending turns following off: the id goes back to
                    // -1, pause and follow are cleared and the default mode is restored.
                    if (fragment.getViewModel().pendingRouteId == a.entityId) {
                        fragment.getViewModel().pendingRouteId = -1L;
                        RouteAdapter selectedAdapter = fragment.routesAdapter;
                        if (selectedAdapter != null) {
                            long selectedId = fragment.getViewModel().pendingRouteId;
                            recording = fragment.getViewModel().recording;
                            // The adapter always gets the same pending id and recording flag as
                            // the view model, so its highlight matches the state.
                            selectedAdapter.selectedRouteId = selectedId;
                            selectedAdapter.forward = recording;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("routesAdapter");
                            throw null;
                        }
                        fragment.getViewModel().paused = false;
                        fragment.getViewModel().followingRoute = false;
                        // The network location is reset to the current GPS fix when following
                        // stops.
                        fragment.getViewModel().targetLocation.setLatitude(fragment.getViewModel().homeLocation.getLatitude());
                        fragment.getViewModel().targetLocation.setLongitude(fragment.getViewModel().homeLocation.getLongitude());
                        fragment.getViewModel().applyMode(fragment.getViewModel().defaultMode);
                        fragment.getViewModel().logCircleState();
                        viewModel = fragment.getViewModel();
                        String sayHome = fragment.getString(R.string.sayhome);
                        Intrinsics.checkNotNullExpressionValue(sayHome, "getString(...)");
                        viewModel.speechText = sayHome;
                    } else {
                        // Selecting another route makes it pending, pauses, and starts its
                        // recording job with the current recording flag before following is set.
                        fragment.getViewModel().pendingRouteId = a.entityId;
                        RouteAdapter selectedAdapter = fragment.routesAdapter;
                        if (selectedAdapter != null) {
                            long selectedId = fragment.getViewModel().pendingRouteId;
                            recording = fragment.getViewModel().recording;
                            selectedAdapter.selectedRouteId = selectedId;
                            selectedAdapter.forward = recording;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("routesAdapter");
                            throw null;
                        }
                        fragment.getViewModel().paused = true;
                        viewModel = fragment.getViewModel();
                        // The id and the recording flag are copied into locals and passed by
                        // value. Later changes to pendingRouteId or recording therefore do not
                        // reach the job already launched.
                        long startRouteId = a.entityId;
                        recording = fragment.getViewModel().recording;
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new StartRecordingJob(viewModel, startRouteId, recording, null));
                        fragment.getViewModel().followingRoute = true;
                    }
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("routesAdapter");
                    throw null;
                }
            case 5:
                Intrinsics.checkNotNullParameter(a, "a");
                permissions = RoutesFragment.MEDIA_PERMISSIONS;
                // Flips recording and pushes the new value to the adapter together with the
                // unchanged pending id.
                fragment.getViewModel().recording = !fragment.getViewModel().recording;
                // The tapped route and position play no part here; only the global flag changes.
                // Example: recording false becomes true, and the adapter's forward becomes true
                // with the same selectedRouteId.
                RouteAdapter routeAdapter = fragment.routesAdapter;
                if (routeAdapter != null) {
                    long selectedId = fragment.getViewModel().pendingRouteId;
                    recording = fragment.getViewModel().recording;
                    routeAdapter.selectedRouteId = selectedId;
                    routeAdapter.forward = recording;
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("routesAdapter");
                    throw null;
                }
            case 6:
                Intrinsics.checkNotNullParameter(a, "a");
                permissions = RoutesFragment.MEDIA_PERMISSIONS;
                Log.d("HeccjNehbcnj", "Item clicked! at pos " + index);
                // The position is toggled in expandedPositions and in the adapter's expandedRouteIds
                // together, so the two sets stay equal.
                if (fragment.getViewModel().expandedPositions.contains(Integer.valueOf(index))) {
                    // The index is boxed, so remove(Object) takes out that value rather than the
                    // element at that position, which matters if the collection is a list.
                    fragment.getViewModel().expandedPositions.remove(Integer.valueOf(index));
                    routeAdapter = fragment.routesAdapter;
                    if (routeAdapter != null) {
                        routeAdapter.expandedRouteIds.remove(Integer.valueOf(index));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("routesAdapter");
                        throw null;
                    }
                } else {
                    fragment.getViewModel().expandedPositions.add(Integer.valueOf(index));
                    routeAdapter = fragment.routesAdapter;
                    if (routeAdapter != null) {
                        routeAdapter.expandedRouteIds.add(Integer.valueOf(index));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("routesAdapter");
                        throw null;
                    }
                }

                adapter = fragment.routesAdapter;
                if (adapter != null) {
                    // Rebinds only the tapped row with no payload, so the whole row is redrawn
                    // from current state.
                    adapter.notifyItemRangeChanged(index, 1, null);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("routesAdapter");
                    throw null;
                }
            case 7:
                Intrinsics.checkNotNullParameter(a, "a");
                permissions = RoutesFragment.MEDIA_PERMISSIONS;
                Log.d("HeccjNehbcnj", "Button delete clicked! at pos " + index);
                // The match is by id. Example: with recordingRouteId 12, deleting route 12 only
                // shows the alert, while route 13 is deleted.
                long routeId = a.entityId;
                // The route being recorded cannot be deleted; a non-cancelable alert is shown
                // instead.
                if (routeId == fragment.getViewModel().recordingRouteId) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                    builder.setMessage(R.string.alert_message).setCancelable(false).setPositiveButton(android.R.string.ok, new DialogButtonListener(2));
                    Dialog alert = builder.create();
                    Intrinsics.checkNotNullExpressionValue(alert, "create(...)");
                    alert.show();
                } else {
                    // The position is removed from expandedPositions before the coroutine for this route
                    // is launched.
                    fragment.getViewModel().expandedPositions.remove(Integer.valueOf(index));
                    viewModel = fragment.getViewModel();
                    // Only the id goes to the delete job. This branch updates no adapter itself.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new DeleteRouteTask(viewModel, routeId, null));
                }
                return;
            case 8:
                Intrinsics.checkNotNullParameter(a, "a");
                permissions = RoutesFragment.MEDIA_PERMISSIONS;
                // mapRoute keeps the whole entity, while openedRouteId, set after the launch,
                // keeps only its id. The points job receives the id by value.
                fragment.getViewModel().mapRoute = a;
                viewModel = fragment.getViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new FillRoutePointsCoroutine(viewModel, a.entityId, null));
                fragment.getViewModel().openedRouteId = a.entityId;
                fragment.getViewModel();
                // playbackPending is set and the progress bar shown right after the point loading
                // is launched.
                fragment.getViewModel().playbackPending = true;
                // binding is read without a null check, so this branch must run only while the
                // fragment's view exists. progressBar is stored as a plain View, hence the cast.
                FragmentRoutesBinding binding = fragment.binding;
                ((ProgressBar) binding.progressBar).setVisibility(View.VISIBLE);
                return;
            default:
                Intrinsics.checkNotNullParameter(a, "a");
                permissions = RoutesFragment.MEDIA_PERMISSIONS;
                // Both media permissions must return 0; otherwise the full MEDIA_PERMISSIONS set
                // is requested and nothing is imported.
                if (RoutesFragment.mediaPermissionsGranted(fragment.requireActivity().getApplicationContext())) {
                    Log.d("HeccjNehbcnj", "on import photo click ok");
                    // now() uses the device's default time zone, so the picker opens on the local
                    // date.
                    LocalDate today = LocalDate.now();
                    // The listener is built with the fragment and the route even when no picker is
                    // shown. Example: settingsFlags 33 has bit 32 set and opens the picker; 31
                    // does not, and the refresh starts at once.
                    RouteDateSetListener dateSetListener = new RouteDateSetListener(fragment, a);
                    // Settings bit 32 asks for a date first; otherwise the refresh starts with all
                    // optional arguments null.
                    if ((fragment.getViewModel().settingsFlags & 32) > 0) {
                        // DatePickerDialog months are 0-based, so the value is reduced by 1: March
                        // (3) becomes 2.
                        DatePickerDialog datePicker = new DatePickerDialog(fragment.requireContext(), dateSetListener, today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
                        datePicker.setTitle(fragment.getString(R.string.import_images_header));
                        datePicker.setMessage(fragment.getString(R.string.import_images_dialog));
                        datePicker.show();
                    } else {
                        viewModel = fragment.getViewModel();
                        routeId = a.entityId;
                        // The only launch in this handler that uses the Default dispatcher instead
                        // of IO.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new RouteRefreshJob(viewModel, routeId, null, null, null, null));
                        // The toast appears right after the launch, not when the refresh finishes.
                        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.import_images_progress), Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    Log.d("HeccjNehbcnj", "on import photo click failure");
                    // The answer goes to the fragment's permissionRequest callback; this branch
                    // returns without waiting for it.
                    fragment.permissionRequest.launch(RoutesFragment.MEDIA_PERMISSIONS);
                }
                return;
        }
    }

    /**
     * Every case casts item to RouteEntity and unboxes position through Number, so any numeric box
     * is accepted. A non-route item throws ClassCastException, and a null position throws
     * NullPointerException. All cases make the same call, so behavior differs only inside
     * onItemAction; the result is always Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object item, Object position) {
        RouteEntity route;
        switch(actionId) {
            case 0:
                route = (RouteEntity) item;
                onItemAction(route, ((Number) position).intValue());
                return Unit.INSTANCE;
            case 1:
                route = (RouteEntity) item;
                onItemAction(route, ((Number) position).intValue());
                return Unit.INSTANCE;
            case 2:
                route = (RouteEntity) item;
                onItemAction(route, ((Number) position).intValue());
                return Unit.INSTANCE;
            case 3:
                route = (RouteEntity) item;
                onItemAction(route, ((Number) position).intValue());
                return Unit.INSTANCE;
            case 4:
                route = (RouteEntity) item;
                onItemAction(route, ((Number) position).intValue());
                return Unit.INSTANCE;
            case 5:
                route = (RouteEntity) item;
                onItemAction(route, ((Number) position).intValue());
                return Unit.INSTANCE;
            case 6:
                route = (RouteEntity) item;
                onItemAction(route, ((Number) position).intValue());
                return Unit.INSTANCE;
            case 7:
                route = (RouteEntity) item;
                onItemAction(route, ((Number) position).intValue());
                return Unit.INSTANCE;
            case 8:
                route = (RouteEntity) item;
                onItemAction(route, ((Number) position).intValue());
                return Unit.INSTANCE;
        }
        // Ids outside 0 to 8 arrive here and reach onItemAction's default branch, the
        // permission-checked photo import.
        route = (RouteEntity) item;
        onItemAction(route, ((Number) position).intValue());
        return Unit.INSTANCE;
    }
}
