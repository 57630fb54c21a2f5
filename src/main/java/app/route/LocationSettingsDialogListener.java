package app.route;

import alexander.tolmachev.mycronygps.MapsActivity;

import android.content.DialogInterface;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

/**
 * action picks the outcome. 0 opens the system location settings, and anything else cancels the
 * dialog. Both finish the activity.
 */
public final class LocationSettingsDialogListener implements DialogInterface.OnClickListener {
    public LocationSettingsDialogListener(MapsActivity mapsActivity, int action) {
        this.action = action;
        this.activity = mapsActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // this.action is set at construction. The button id the dialog passes in is not used.
        int action = this.action;
        MapsActivity mapsActivity = this.activity;
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(mapsActivity, "this$0");
                mapsActivity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                mapsActivity.finish();
                return;
            default:
                Intrinsics.checkNotNullParameter(mapsActivity, "this$0");
                dialog.cancel();
                mapsActivity.finish();
                return;
        }
    }

    public final int action;
    public final MapsActivity activity;
}
