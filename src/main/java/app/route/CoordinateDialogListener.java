/*
 * Saves typed-in coordinates as the new home location, or just closes the dialog, depending on the
 * kind fixed at construction. On save, onClick parses both input fields into the dialog's
 * fusedLocation and then pushes that position into the MapsActivity view model. The target follows
 * home only when it sat exactly on the old home. Home is then overwritten, a CoordsEntity with the
 * home title goes to coordsEvent, the coordinates go to settingsPrefs, and speech and a snackbar
 * confirm the change.
 */
package app.route;

import alexander.tolmachev.mycronygps.MapsActivity;
import alexander.tolmachev.mycronygps.R;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.location.Location;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.dao.CoordsEntity;
import app.viewbinding.ActivityMapsBinding;
import com.google.android.material.snackbar.Snackbar;
import kotlin.jvm.internal.Intrinsics;

/**
 * One instance serves each dialog button; kind picks the branch in onClick, and both branches read
 * the same dialog.
 */
public final class CoordinateDialogListener implements DialogInterface.OnClickListener {
    /**
     * 0 runs the dismiss branch; every other value runs the save branch.
     */
    public final int kind;
    public final SaveCoordinatesDialog dialog;

    public CoordinateDialogListener(SaveCoordinatesDialog saveCoordinatesDialog, int kind) {
        this.kind = kind;
        this.dialog = saveCoordinatesDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        SaveCoordinatesDialog saveCoordinatesDialog = this.dialog;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(saveCoordinatesDialog, "this$0");
                // listener is read for both kinds; if it was never set the branch throws
                // UninitializedPropertyAccessException, and a listener that is not a MapsActivity
                // fails the cast.
                CoordinateListener coordinateListener = saveCoordinatesDialog.listener;
                if (coordinateListener != null) {
                    ((MapsActivity) coordinateListener).getViewModel().dialogShown = false;
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }

            default:
                Intrinsics.checkNotNullParameter(saveCoordinatesDialog, "this$0");
                String latitudeText = saveCoordinatesDialog.latitudeInput.getText().toString();
                // fusedLocation is mutated in place and later read back as the new home, so it
                // serves as the scratch holder for both parsed values.
                Location location = saveCoordinatesDialog.fusedLocation;
                // A field that parseCoordinate cannot read shows the wrong-coordinates toast and
                // leaves home as it was; fusedLocation may already hold the new latitude.
                Double lat = SaveCoordinatesDialog.parseCoordinate(latitudeText);
                if (lat == null) {
                    Toast.makeText(saveCoordinatesDialog.getActivity(), R.string.wrongcoords, Toast.LENGTH_SHORT).show();
                    return;
                }
                location.setLatitude(lat.doubleValue());
                EditText longitudeInput = saveCoordinatesDialog.longitudeInput;
                // longitudeInput must be non-null here; otherwise checkNotNull throws
                // NullPointerException before any longitude is parsed.
                Intrinsics.checkNotNull(longitudeInput);
                Double lng = SaveCoordinatesDialog.parseCoordinate(longitudeInput.getText().toString());
                if (lng == null) {
                    Toast.makeText(saveCoordinatesDialog.getActivity(), R.string.wrongcoords, Toast.LENGTH_SHORT).show();
                    return;
                }
                location.setLongitude(lng.doubleValue());
                CoordinateListener coordinateListener2 = saveCoordinatesDialog.listener;
                if (coordinateListener2 != null) {
                    MapsActivity mapsActivity = (MapsActivity) coordinateListener2;
                    // dialogShown is cleared only once both coordinates parse; a rejected field
                    // returns earlier and leaves it set.
                    mapsActivity.getViewModel().dialogShown = false;
                    // Old home is compared with the target before home is overwritten further
                    // down; the other order would compare the target with the new coordinates, and
                    // the match would fail.
                    Location location2 = mapsActivity.getViewModel().targetLocation;
                    Intrinsics.checkNotNull(location2);
                    double latitude = location2.getLatitude();
                    Location location3 = mapsActivity.getViewModel().homeLocation;
                    Intrinsics.checkNotNull(location3);
                    // While the target still points at home, move it along with the new home
                    if (latitude == location3.getLatitude()) {
                        Location location4 = mapsActivity.getViewModel().targetLocation;
                        Intrinsics.checkNotNull(location4);
                        double longitude = location4.getLongitude();
                        Location location5 = mapsActivity.getViewModel().homeLocation;
                        Intrinsics.checkNotNull(location5);
                        // Both coordinates must match exactly. Example: target and home both at
                        // 55.75, 37.61 with new home 48.85, 2.35 moves the target to 48.85, 2.35;
                        // a target at 55.75, 37.62 stays put.
                        if (longitude == location5.getLongitude()) {
                            Location location6 = mapsActivity.getViewModel().targetLocation;
                            Intrinsics.checkNotNull(location6);
                            location6.setLatitude(location.getLatitude());
                            Location location7 = mapsActivity.getViewModel().targetLocation;
                            Intrinsics.checkNotNull(location7);
                            location7.setLongitude(location.getLongitude());
                            mapsActivity.getViewModel().refreshTarget();
                        }
                    }
                    Location location8 = mapsActivity.getViewModel().homeLocation;
                    Intrinsics.checkNotNull(location8);
                    location8.setLatitude(location.getLatitude());
                    Location location9 = mapsActivity.getViewModel().homeLocation;
                    Intrinsics.checkNotNull(location9);
                    location9.setLongitude(location.getLongitude());
                    // The entity carries the home title and the new coordinates; it is posted
                    // before prefs are checked, so a null prefs still leaves home changed and the
                    // event sent.
                    CoordsEntity homeCoords = new CoordsEntity();
                    String homeTitle = mapsActivity.getString(R.string.sayhome);
                    Intrinsics.checkNotNullExpressionValue(homeTitle, "getString(...)");
                    homeCoords.title = homeTitle;
                    homeCoords.latitude = location.getLatitude();
                    homeCoords.longitude = location.getLongitude();
                    mapsActivity.getViewModel().coordsEvent.setValue(homeCoords);
                    SharedPreferences sharedPreferences = mapsActivity.settingsPrefs;
                    if (sharedPreferences != null) {
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        Intrinsics.checkNotNullExpressionValue(edit, "edit(...)");
                        Location location10 = mapsActivity.getViewModel().homeLocation;
                        Intrinsics.checkNotNull(location10);
                        // Coordinates are stored as decimal text through String.valueOf, so 48.85
                        // becomes "48.85"; apply updates memory at once and writes to disk in the
                        // background.
                        edit.putString(mapsActivity.latParamKey, String.valueOf(location10.getLatitude()));
                        Location location11 = mapsActivity.getViewModel().homeLocation;
                        Intrinsics.checkNotNull(location11);
                        edit.putString(mapsActivity.lngParamKey, String.valueOf(location11.getLongitude()));
                        edit.apply();
                        // Bit value 8 in optionFlags turns speech off: flags 12 gives 12 & 8 = 8
                        // and stays silent, while flags 4 gives 0 and speaks.
                        if ((mapsActivity.getViewModel().optionFlags & 8) == 0) {
                            Context applicationContext = mapsActivity.getApplicationContext();
                            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                            String savedText = mapsActivity.getString(R.string.speak_saved_coords);
                            Intrinsics.checkNotNullExpressionValue(savedText, "getString(...)");
                            Speech.speak(applicationContext, savedText);
                        }
                        ActivityMapsBinding activityMapsBinding = mapsActivity.binding;
                        if (activityMapsBinding != null) {
                            View root = activityMapsBinding.rootView;
                            // Duration 0 is Snackbar.LENGTH_LONG; the message is resolved through
                            // the root view's resources.
                            Snackbar.make(root, root.getResources().getText(R.string.homelocationupdated), 0).show();
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        // Reached when settingsPrefs is null; home has already changed and
                        // coordsEvent has fired, but nothing is saved, spoken or shown.
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                    throw null;
                }
        }
    }
}
