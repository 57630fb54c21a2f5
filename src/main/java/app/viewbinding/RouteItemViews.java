/*
 * Holds the views of one row of the routes list, so code filling a row needs no repeated lookups.
 * The constructor stores its 23 arguments by position and renames several of them on the way.
 */
package app.viewbinding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/** The views of one route_item row (the routes list). */
public final class RouteItemViews {
    public final RelativeLayout root;
    /**
     * buttonLayout and navigationLayout are kept as plain View, so only View methods such as
     * visibility are available without a cast.
     */
    public final View buttonLayout;
    public final View navigationLayout;
    public final CheckedTextView chip;
    public final ImageButton deleteButton;
    public final ImageButton editButton;
    public final ImageButton infoButton;
    public final CardView itemRoutes;
    /** The navigation button of the row (navf). */
    public final ImageButton navButton;
    public final ImageButton photoButton;
    public final ImageButton saveButton;
    public final ImageButton shareButton;
    public final ImageButton showButton;
    public final TextView titleView;
    public final TextView descriptionView;
    public final TextView summaryView;
    public final TextView summary2RightView;
    public final TextView summary3View;
    public final TextView summaryTextView;
    public final TextView pathView;
    public final TextView startView;
    public final TextView stopView;
    public final TextView routeNameView;

    /**
     * Ten TextView arguments in a row make the order easy to break. tvSummary2 is stored as
     * startView, tvSummary3Right as stopView, tvSummaryRight as routeNameView and tvSummaryText2
     * as pathView, while the other text views keep their names with a View suffix.
     */
    public RouteItemViews(RelativeLayout root, View buttonLayout, CheckedTextView chip, ImageButton deleteButton, ImageButton editButton,
            ImageButton infoButton, CardView itemRoutes, ImageButton navf, View navigationLayout, ImageButton photoButton,
            ImageButton saveButton, ImageButton shareButton, ImageButton showButton, TextView tvDescription, TextView tvSummary,
            TextView tvSummary2, TextView tvSummary2Right, TextView tvSummary3, TextView tvSummary3Right, TextView tvSummaryRight,
            TextView tvSummaryText, TextView tvSummaryText2, TextView tvTitle) {
        this.root = root;
        this.buttonLayout = buttonLayout;
        this.chip = chip;
        this.deleteButton = deleteButton;
        this.editButton = editButton;
        this.infoButton = infoButton;
        this.itemRoutes = itemRoutes;
        this.navButton = navf;
        this.navigationLayout = navigationLayout;
        this.photoButton = photoButton;
        this.saveButton = saveButton;
        this.shareButton = shareButton;
        this.showButton = showButton;
        this.descriptionView = tvDescription;
        this.summaryView = tvSummary;
        this.startView = tvSummary2;
        this.summary2RightView = tvSummary2Right;
        this.summary3View = tvSummary3;
        this.stopView = tvSummary3Right;
        this.routeNameView = tvSummaryRight;
        this.summaryTextView = tvSummaryText;
        this.pathView = tvSummaryText2;
        this.titleView = tvTitle;
    }
}
