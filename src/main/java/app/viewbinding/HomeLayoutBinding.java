/*
 * Holds the home panel's views (two chips, a navigation button, latitude and longitude texts) for
 * the saved-places screen. The constructor only stores them.
 */
package app.viewbinding;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The home panel inside fragment_coordinates (home_layout). */
public final class HomeLayoutBinding {
    public final ConstraintLayout rootView;
    public final TextView chip1;
    public final TextView chip2;
    public final ImageButton navigationButton;
    public final ConstraintLayout root;
    public final TextView latitude;
    public final TextView longitude;

    /**
     * rootView and root are separate ConstraintLayout arguments and are kept apart; the
     * constructor does not check whether they are the same view.
     */
    public HomeLayoutBinding(ConstraintLayout rootView, TextView chip1, TextView chip2, ImageButton navigationButton,
                             ConstraintLayout root, TextView latitude, TextView longitude) {
        this.rootView = rootView;
        this.chip1 = chip1;
        this.chip2 = chip2;
        this.navigationButton = navigationButton;
        this.root = root;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
