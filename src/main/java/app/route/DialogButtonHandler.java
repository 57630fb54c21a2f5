/*
 * Handles a dialog's button press by checking the host dialog's input and applying it to the
 * MapsActivity and its MapViewModel. The constructor fixes the host fragment, its AlertDialog and
 * an action code. onClick(View) casts the host by that code and then acts. On bad input it shows a
 * toast and leaves the dialog open. Otherwise it updates view model fields, launches a task in the
 * view model's coroutine scope, or sends an intent, and then dismisses. The launched tasks run as
 * coroutines, while in-memory state and widgets change at once without waiting for them.
 */
package app.route;

import alexander.tolmachev.mycronygps.MapsActivity;
import alexander.tolmachev.mycronygps.R;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.dao.CoordsEntity;
import app.dao.RouteEntity;

import com.google.android.gms.maps.model.LatLng;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.List;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/**
 * Handles the positive-button clicks of the app's input dialogs; the action selects which dialog
 * the host is and what is done with its input.
 */
public final class DialogButtonHandler implements DialogInterface.OnClickListener, View.OnClickListener {
    /**
     * The dialog closed by dismiss() once the input is accepted.
     */
    public final AlertDialog dialog;
    /**
     * Fragment whose input fields are read; its concrete type must match action or onClick(View)
     * throws on the cast.
     */
    public final DialogFragment host;
    /**
     * Selects the branch in onClick(View); fixed for the handler's lifetime.
     */
    public final int action;

    public DialogButtonHandler(DialogFragment host, AlertDialog dialog, int action) {
        this.action = action;
        this.host = host;
        this.dialog = dialog;
    }

    /**
     * Does nothing; all handling is in onClick(View), and its explicit dismiss() calls alone
     * decide when the dialog closes.
     */
    @Override public void onClick(DialogInterface dialog, int which) { }

    @Override
    public void onClick(View view) {
        // action picks both the host's concrete type and the handling: 0 SavePointDialog, 1
        // SaveRouteDialog, 2 FeedbackDialog, 3 NewRouteDialog, 4 SaveCoordinatesDialog, any
        // other value SaveRoutePointDialog. A host of another type fails the cast with
        // ClassCastException. The dialog is dismissed only when its input is accepted, so rejected
        // input keeps it open.
        switch (action) {
            case 0: {
                SavePointDialog d = (SavePointDialog) host;
                // An empty name stops here with a hint, and the dialog stays open.
                if (d.nameInput.getText().length() == 0) { // empty title
                    Toast.makeText(d.getActivity(),
                            R.string.dialog_hint, Toast.LENGTH_SHORT).show();
                } else {
                    // save
                    if (d.pointId != null){
                        MapsActivity activity = (MapsActivity) d.listener;
                        long routeId = d.routeId;
                        int pointIndex = d.pointId;
                        String entry = d.nameInput.getText().toString();
                        // Either id at -1 skips the rename, but the dialog is still dismissed
                        // below.
                        if (pointIndex != -1 && routeId != -1L) {
                            Log.w("HeccjNehbcnj", "Dialog name: " + pointIndex + " " + entry);
                            MapViewModel viewModel = activity.getViewModel();
                            // The rename runs on the IO dispatcher in the view model's scope, so
                            // it is not tied to the dialog's lifetime.
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                                    new RenamePointTask(viewModel, routeId, pointIndex, entry, null));
                        }
                    }
                    // Reached with a non-empty name even when pointId is null or an id is -1, so
                    // those cases close without saving.
                    dialog.dismiss();
                }
                break;}
            case 1: {
                SaveRouteDialog d = (SaveRouteDialog) host;
                if (d.nameInput.getText().length() == 0) { // empty title
                    Toast.makeText(d.getActivity(),
                            R.string.dialog_hint, Toast.LENGTH_SHORT).show();
                } else {
                    MapsActivity activity = (MapsActivity) d.listener;
                    long routeId = d.routeId;
                    String entry = d.nameInput.getText().toString();
                    String description = d.descriptionInput.getText().toString();
                    // A routeId of -1 skips both the update task and the in-memory edits.
                    if (routeId != -1L) {
                        MapViewModel viewModel = activity.getViewModel();
                        // With an empty context the task runs on the scope's own dispatcher, not
                        // on IO as the other tasks here do.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                new UpdateRouteTask(viewModel, routeId, entry, description, null));
                        // The in-memory copies are changed at once rather than after
                        // UpdateRouteTask finishes, so the screen shows the new name without
                        // reloading.
                        if (routeId == activity.getViewModel().currentRouteId) {
                            // the edited route is the one currently shown
                            activity.getViewModel().getCurrentRoute().routeName = entry;
                            activity.getViewModel().getCurrentRoute().routeDescription = description;
                            MapViewModel currentViewModel = activity.getViewModel();
                            // Setting these LiveData values is what notifies observers of the
                            // shown route.
                            currentViewModel.routeNameData.setValue(entry);
                            currentViewModel.routeDescriptionData.setValue(description);
                        } else {
                            // For any other route, its entry in the routes list is found by
                            // entityId and patched in place; no new value is set on routesData. A
                            // null list or a missing id changes nothing.
                            List<RouteEntity> routes = (List<RouteEntity>) activity.getViewModel().routesData.getValue();
                            if (routes != null) {
                                RouteEntity found = null;
                                for (RouteEntity route : routes) {
                                    if (route.entityId == routeId) {
                                        found = route;
                                        break;
                                    }
                                }
                                if (found != null) {
                                    found.routeName = entry;
                                    found.routeDescription = description;
                                }
                            }
                        }
                    }
                    dialog.dismiss();
                }
                break;}
            case 2: {
                final FeedbackDialog feedbackDialog = (FeedbackDialog) host;
                MapsActivity activity = (MapsActivity) feedbackDialog.listener;
                String message = feedbackDialog.messageInput.getText().toString();
                // Both formatted coordinates become the format arguments of sos_message.
                Object[] coords = new Object[2];
                MapViewModel viewModel = activity.getViewModel();
                LatLng location = activity.getViewModel().lastLatLng;
                coords[0] = viewModel.formatLatitude(location.latitude, false);
                MapViewModel viewModel1 = activity.getViewModel();
                LatLng location1 = activity.getViewModel().lastLatLng;
                coords[1] = viewModel1.formatLongitude(location1.longitude, false);
                // The position comes from lastLatLng, not from anything typed into the dialog; the
                // message field has no empty check.
                String text = activity.getString(R.string.sos_message, coords);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                // The typed message and the formatted position are joined by one space, e.g.
                // "Help" gives "Help " followed by the sos_message text.
                intent.putExtra("android.intent.extra.TEXT", message + " " + text);
                // A chooser is started, so the user picks which app sends the text.
                activity.startActivity(Intent.createChooser(intent, "Crony GPS SOS Message!"));
                dialog.dismiss();
                break;}
            case 3: {
                final NewRouteDialog newRouteDialog = (NewRouteDialog) host;
                if (newRouteDialog.nameInput.getText().length() == 0) { // empty title
                    Toast.makeText(newRouteDialog.getActivity(),
                            R.string.dialog_hint, Toast.LENGTH_SHORT).show();
                } else { // create new one
                    MapsActivity activity = (MapsActivity) newRouteDialog.dialogListener;
                    String entry = newRouteDialog.nameInput.getText().toString();
                    String description = newRouteDialog.descriptionInput.getText().toString();
                    // For an active route, the go button's own click handling runs first, before
                    // the fields below are reset for the new route.
                    if (activity.getViewModel().routeActive) {
                        activity.binding.goButton.performClick();
                    }
                    File cacheDir = activity.getCacheDir();
                    activity.routeFileDir = cacheDir;
                    // The last part of the route name becomes a file name in the cache directory,
                    // so the file stays inside it; PrintWriter truncates a file of that name.
                    activity.routeFile = new File(activity.routeFileDir, new File(entry).getName());
                    try {
                        // The writer is kept on the activity; null here means no route file for
                        // this route.
                        activity.routeFileWriter = new PrintWriter(activity.routeFile);
                    } catch (FileNotFoundException e) {
                        // A name that is no file name (such as "..") leaves the route without this
                        // file; the route is still made below.
                        activity.routeFileWriter = null;
                    }
                    // routeName and fileName keep the full typed name even though the file uses
                    // only its last part: "a/b" names the route "a/b" but writes the cache file
                    // "b".
                    activity.getViewModel().routeName = entry;
                    activity.getViewModel().fileName = entry;
                    // One start time is shared by the view model and the new entity's routeDate.
                    activity.getViewModel().routeStartTime = System.currentTimeMillis();
                    activity.getViewModel().routeDescription = description;
                    long startTime = activity.getViewModel().routeStartTime;
                    // A fresh entity replaces the current route, and InsertRouteTask below
                    // receives that same object.
                    activity.getViewModel().currentRoute = new RouteEntity();
                    activity.getViewModel().getCurrentRoute().routeDate = startTime;
                    activity.getViewModel().getCurrentRoute().routeName = entry;
                    activity.getViewModel().getCurrentRoute().routeDescription = description;
                    try {
                        MapViewModel viewModel = activity.getViewModel();
                        RouteEntity route = activity.getViewModel().getCurrentRoute();
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                                new InsertRouteTask(viewModel, route, null));
                    } catch (SQLException e) {
                        String localizedMessage = e.getLocalizedMessage();
                        // An exception without a message shows nothing.
                        if (localizedMessage != null) {
                            activity.showMessage(localizedMessage);
                        }
                    }
                    activity.getViewModel();
                    activity.getViewModel().getCurrentRoute();
                    // The new route starts created, unpaused, with zero distance and marked new.
                    activity.getViewModel().isRouteCreated = true;
                    activity.getViewModel().setPaused(false);
                    activity.getViewModel().distance = 0.0F;
                    activity.getViewModel().isNewRoute = true;
                    Log.e("HeccjNehbcnj", "On Dialog New Route!!!");
                    // The go button is reset to START with the play icon, and the SOS and camera
                    // buttons are enabled.
                    activity.binding.goButton.setText("START");
                    Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.right_arrow_play_icon_svg);
                    activity.binding.goButton.setIcon(drawable);
                    activity.binding.showSosButton.setEnabled(true);
                    activity.binding.cameraButton.setEnabled(true);
                    activity.binding.cameraButton.setImageResource(R.drawable.baseline_photo_camera_24);
                    // The bit of value 4 in settingsFlags launches StartRouteTask right away:
                    // flags 5 gives 5 & 4 = 4, so it runs; flags 3 gives 0, so it does not.
                    if ((activity.getViewModel().settingsFlags & 4) > 0) {
                        MapViewModel viewModel = activity.getViewModel();
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                                new StartRouteTask(viewModel, null));
                    }
                    // Clearing this LiveData flag before dismissing tells observers the new-route
                    // dialog is finished.
                    activity.getViewModel().newRouteDialogData.setValue(Boolean.FALSE);
                    dialog.dismiss();
                }
                break;}
            case 4: {
                final SaveCoordinatesDialog coordinatesSaveDialog = (SaveCoordinatesDialog) host;
                // The name is checked first, then that both coordinate fields are non-empty; each
                // failure shows its own toast.
                if (coordinatesSaveDialog.nameInput.getText().length() == 0) { // no title
                    Toast.makeText(coordinatesSaveDialog.getActivity(), coordinatesSaveDialog.getString(R.string.locationname), Toast.LENGTH_SHORT).show();
                } else { // create new one
                    if (coordinatesSaveDialog.latitudeInput.getText().length() == 0 ||
                            (coordinatesSaveDialog.longitudeInput.getText().length() == 0 )) { // no coords
                        Toast.makeText(coordinatesSaveDialog.getActivity(), coordinatesSaveDialog.getString(R.string.locationcoords), Toast.LENGTH_SHORT).show();
                    } else {
                        // Set when either coordinate fails. Both are still parsed and checked, so
                        // bad latitude and bad longitude can show two toasts.
                        boolean releaseRef = false;
                        Double temp = SaveCoordinatesDialog.parseCoordinate(coordinatesSaveDialog.latitudeInput.getText().toString());
                        // A null result is a failed parse; the bounds are inclusive, so -90 passes
                        // and 90.5 fails.
                        if (temp == null || temp > 90 || temp < -90){
                            Toast.makeText(coordinatesSaveDialog.getActivity(), coordinatesSaveDialog.getString(R.string.wrongcoords), Toast.LENGTH_SHORT).show();
                            releaseRef = true;
                        } else
                            coordinatesSaveDialog.fusedLocation.setLatitude(temp);
                        temp = SaveCoordinatesDialog.parseCoordinate(coordinatesSaveDialog.longitudeInput.getText().toString());
                        // Longitude bounds are -180 to 180 inclusive; 181 fails.
                        if (temp == null || temp > 180 || temp < -180){
                            Toast.makeText(coordinatesSaveDialog.getActivity(), coordinatesSaveDialog.getString(R.string.wrongcoords), Toast.LENGTH_SHORT).show();
                            releaseRef = true;
                        } else
                            coordinatesSaveDialog.fusedLocation.setLongitude(temp);
                        // Only with both coordinates valid is the entity built and saved;
                        // otherwise the dialog stays open for correction.
                        if (!releaseRef) {
                            MapsActivity activity = (MapsActivity) coordinatesSaveDialog.listener;
                            String entry = coordinatesSaveDialog.nameInput.getText().toString();
                            Location location = coordinatesSaveDialog.fusedLocation;
                            CoordsEntity coords = new CoordsEntity();
                            coords.title = entry;
                            coords.latitude = location.getLatitude();
                            coords.longitude = location.getLongitude();
                            MapViewModel viewModel = activity.getViewModel();
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                    new InsertCoordsTask(viewModel, coords, null));
                            // The open flag is cleared before dismissing, so the view model no
                            // longer treats the dialog as shown.
                            activity.getViewModel().isCoordsDialogOpen = false;
                            dialog.dismiss();
                        }
                    }
                }
                break;}
            default: {
                final SaveRoutePointDialog savePointDialog = (SaveRoutePointDialog) host;
                if (savePointDialog.nameInput.getText().length() == 0) { // empty title
                    Toast.makeText(savePointDialog.getActivity(),
                            R.string.dialog_hint, Toast.LENGTH_SHORT).show();
                } else { // create new one
                    MapsActivity activity = (MapsActivity) savePointDialog.listener;
                    // Only the name is stored on the activity; this branch launches no task.
                    activity.routePointName = savePointDialog.nameInput.getText().toString();
                    dialog.dismiss();
                }
                break;}
        }
    }
}
