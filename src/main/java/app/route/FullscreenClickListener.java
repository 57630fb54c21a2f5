/*
 * Sends a click to FullscreenActivity according to mode. Mode 1 shows the popup. Any other mode
 * calls closeFullscreen when the controls show, and otherwise marks them visible and schedules
 * showAction.
 */
package app.route;

import alexander.tolmachev.mycronygps.FullscreenActivity;

import android.view.View;

/**
 * Clicks in FullscreenActivity, by mode: 0 (the image) toggles the controls, closing the viewer
 * while they show (closeFullscreen) and bringing the action bar back 300 ms later otherwise
 * (FullscreenTask 1); 1 (dummy_button) opens the Save/Delete/Share popup.
 */
public final class FullscreenClickListener implements View.OnClickListener {
    public final FullscreenActivity activity;
    public final int mode;

    public FullscreenClickListener(FullscreenActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        if (mode == 1) {
            activity.showPopup(v);
        } else if (activity.controlsVisible) {
            activity.closeFullscreen();
        } else {
            activity.controlsVisible = true;
            // A pending hide is cancelled before the show is posted, so the two delayed actions
            // cannot both run. A second click within 300 ms sees controlsVisible already true and
            // calls closeFullscreen.
            activity.handler.removeCallbacks(activity.hideAction);
            activity.handler.postDelayed(activity.showAction, 300L);
        }
    }
}
