/*
 * Gathers the bottom sheet's text views, compass image and Flow helpers into one object, so screen
 * code can fill the sheet's readouts without looking views up itself. Nothing here finds views:
 * the constructor stores the 25 references it receives and getRoot hands back the sheet container.
 * The caller must therefore have found every view before building the binding, and a view it
 * passed as null stays null here.
 */
package app.viewbinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of the bottom sheet of activity_maps (view bottomsheetlayout); {@code sheet} is its root.
 */
public final class BottomSheetBinding {
    public final TextView acceleration;
    public final TextView accuracy;
    public final TextView altitude;
    public final TextView altitudefull;
    public final ConstraintLayout sheet;
    public final TextView compassmagntext;
    public final TextView compassmagnvalue;
    public final TextView compasstruetext;
    public final TextView compasstruevalue;
    public final TextView correction;
    public final TextView display;
    public final TextView distance;
    public final TextView elapsed;
    /**
     * flowcompass, flownavigation and logo are ConstraintLayout Flow helpers that arrange other
     * views, not text readouts.
     */
    public final Flow flowcompass;
    public final Flow flownavigation;
    public final ImageView imagecompass;
    public final TextView latlong;
    public final TextView latlong2;
    public final TextView linear;
    public final Flow logo;
    public final TextView navbearing;
    public final TextView navdistanse;
    public final TextView navigation;
    public final TextView navigationPoint;
    public final TextView time;

    /**
     * Arguments are stored by position only, and all but five share the type TextView, so two
     * swapped arguments still compile and simply show values in the wrong place. Note that sheet
     * is the fifth argument, not the first.
     */
    public BottomSheetBinding(TextView acceleration, TextView accuracy, TextView altitude, TextView altitudefull, ConstraintLayout sheet, TextView compassmagntext, TextView compassmagnvalue, TextView compasstruetext, TextView compasstruevalue, TextView correction, TextView display, TextView distance, TextView elapsed, Flow flowcompass, Flow flownavigation, ImageView imagecompass, TextView latlong, TextView latlong2, TextView linear, Flow logo, TextView navbearing, TextView navdistanse, TextView navigation, TextView navigationPoint, TextView time) {
        this.acceleration = acceleration;
        this.accuracy = accuracy;
        this.altitude = altitude;
        this.altitudefull = altitudefull;
        this.sheet = sheet;
        this.compassmagntext = compassmagntext;
        this.compassmagnvalue = compassmagnvalue;
        this.compasstruetext = compasstruetext;
        this.compasstruevalue = compasstruevalue;
        this.correction = correction;
        this.display = display;
        this.distance = distance;
        this.elapsed = elapsed;
        this.flowcompass = flowcompass;
        this.flownavigation = flownavigation;
        this.imagecompass = imagecompass;
        this.latlong = latlong;
        this.latlong2 = latlong2;
        this.linear = linear;
        this.logo = logo;
        this.navbearing = navbearing;
        this.navdistanse = navdistanse;
        this.navigation = navigation;
        this.navigationPoint = navigationPoint;
        this.time = time;
    }

    /**
     * Returns the same container passed as sheet, for callers that expect a getRoot method on a
     * binding.
     */
    public ConstraintLayout getRoot() {
        return sheet;
    }
}
