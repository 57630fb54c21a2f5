/*
 * Holds the views of the saved-places screen: the add button, two headings, the list and the
 * nested home panel binding. The constructor only stores them.
 */
package app.viewbinding;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** fragment_coordinates: the add button, the home panel and the list of saved places. */
public final class CoordinatesBinding {
    public final ConstraintLayout root;
    public final ImageButton addButton;
    /**
     * A nested binding rather than a view, so the home panel's own views are reached through
     * homeLayout.
     */
    public final HomeLayoutBinding homeLayout;
    public final TextView logo;
    public final TextView logoSaved;
    public final RecyclerView podsList;

    public CoordinatesBinding(ConstraintLayout root, ImageButton addButton, HomeLayoutBinding homeLayout,
                              TextView logo, TextView logoSaved, RecyclerView podsList) {
        this.root = root;
        this.addButton = addButton;
        this.homeLayout = homeLayout;
        this.logo = logo;
        this.logoSaved = logoSaved;
        this.podsList = podsList;
    }
}
