/*
 * Holds the current route's card views for the routes screen. The constructor stores them without
 * any lookups, renaming the layout-style parameters to field names.
 */
package app.viewbinding;

import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/** The current route's card at the top of fragment_routes. */
public final class RouteItemBinding {
    public final ImageButton editButton;
    public final ImageButton infoButton;
    public final CardView routeCard;
    public final ImageButton saveButton;
    public final ImageButton shareButton;
    public final ImageButton showButton;
    public final TextView descriptionView;
    public final TextView summaryView;
    public final TextView summary2View;
    public final TextView summary2RightView;
    public final TextView summary3View;
    public final TextView lastLineView;
    public final TextView summaryRightView;
    public final TextView summaryTextView;
    public final TextView summaryText2View;
    public final TextView titleView;

    /**
     * Arguments are matched by position and mostly share a type, so order matters. itemRoutes
     * becomes routeCard, and each tvX becomes the matching xView (tvSummary2Right becomes
     * summary2RightView), except tvSummary3Right, which is stored as lastLineView.
     */
    public RouteItemBinding(ImageButton editButton, ImageButton infoButton, CardView itemRoutes, ImageButton saveButton,
            ImageButton shareButton, ImageButton showButton, TextView tvDescription, TextView tvSummary, TextView tvSummary2,
            TextView tvSummary2Right, TextView tvSummary3, TextView tvSummary3Right, TextView tvSummaryRight,
            TextView tvSummaryText, TextView tvSummaryText2, TextView tvTitle) {
        this.editButton = editButton;
        this.infoButton = infoButton;
        this.routeCard = itemRoutes;
        this.saveButton = saveButton;
        this.shareButton = shareButton;
        this.showButton = showButton;
        this.descriptionView = tvDescription;
        this.summaryView = tvSummary;
        this.summary2View = tvSummary2;
        this.summary2RightView = tvSummary2Right;
        this.summary3View = tvSummary3;
        this.lastLineView = tvSummary3Right;
        this.summaryRightView = tvSummaryRight;
        this.summaryTextView = tvSummaryText;
        this.summaryText2View = tvSummaryText2;
        this.titleView = tvTitle;
    }
}
