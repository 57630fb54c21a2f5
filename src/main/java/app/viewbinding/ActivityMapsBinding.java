/*
 * Inflates the maps activity layout and resolves the views the screen needs into one holder of
 * final fields, failing fast when a required view is absent. inflate builds the view tree,
 * validates the bottom-sheet subtree through small per-id helpers, packs those views into a
 * BottomSheetBinding, then looks up the remaining views under the inflated root. On any failed
 * lookup, missingId builds the exception, so the first absent id in call order aborts with a
 * NullPointerException naming that resource. Some ids are verified but not kept; the constructor
 * only stores the resolved references, and getRoot hands back the root to attach.
 */
package app.viewbinding;

import alexander.tolmachev.mycronygps.ClockView;
import alexander.tolmachev.mycronygps.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

/**
 * Binding-подобный класс для activity_maps.xml.
 * Содержит ссылки на UI-элементы из XML.
 */
@SuppressWarnings("unused")
public final class ActivityMapsBinding {

    /**
     * Top of the inflated tree, obtained in inflate by casting the inflated view itself rather
     * than by id lookup, and the value getRoot returns.
     */
    public final CoordinatorLayout rootView;
    /**
     * Built inside inflate before any host-level view is looked up, so a view missing from the
     * bottom sheet is reported ahead of any missing top-level control.
     */
    public final BottomSheetBinding bottomSheet;
    public final MaterialButton goButton;
    public final Button latLngButton;
    public final ImageView locationButton;
    public final ImageView mapButton;
    public final ImageView nightButton;
    public final ImageView routesButton;
    public final MaterialButton saveButton;
    public final ImageView settingsButton;
    /**
     * The five chip fields are looked up under the inflated root and are separate from chip0 to
     * chip3 inside the bottom sheet, which inflate checks without keeping.
     */
    public final TextView chipFive;
    public final TextView chipFour;
    public final TextView chipOne;
    public final TextView chipThree;
    public final TextView chipTwo;
    /**
     * An app-defined view type; the generic lookup casts the found view to it, so a view with id
     * clockview of another class fails with ClassCastException, not the missing-id error.
     */
    public final ClockView clockView;
    public final ProgressBar eiProgress;
    public final ImageView iconUp;
    public final TextView latitudeText;
    public final TextView longitudeText;
    /**
     * Found by id main as a descendant of the root, so it is a different view from rootView, which
     * findChildViewById would never match.
     */
    public final ConstraintLayout mainLayout;
    public final ProgressBar progressBar;
    public final TextView progressText;
    public final ImageButton showPopupButton;
    public final ImageButton showSosButton;
    public final TextView spacerDistance;
    public final TextView spacerSpeed;
    public final TextView debugText;
    public final TextView downText;
    public final TextView upText;
    public final ImageView wifiIcon;
    public final ImageButton cameraButton;

    /**
     * Only assigns references and checks nothing, so code that calls it directly instead of
     * inflate gets no guarantee that any field is non-null.
     */
    public ActivityMapsBinding(
            CoordinatorLayout rootView,
            BottomSheetBinding bottomSheet,
            MaterialButton goButton,
            Button latLngButton,
            ImageView locationButton,
            ImageView mapButton,
            ImageView nightButton,
            ImageView routesButton,
            MaterialButton saveButton,
            ImageView settingsButton,
            TextView chipFive,
            TextView chipFour,
            TextView chipOne,
            TextView chipThree,
            TextView chipTwo,
            ClockView clockView,
            ProgressBar eiProgress,
            ImageView iconUp,
            TextView latitudeText,
            TextView longitudeText,
            ConstraintLayout mainLayout,
            ProgressBar progressBar,
            TextView progressText,
            ImageButton showPopupButton,
            ImageButton showSosButton,
            TextView spacerDistance,
            TextView spacerSpeed,
            TextView debugText,
            TextView downText,
            TextView upText,
            ImageView wifiIcon,
            ImageButton cameraButton
    ) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
        this.goButton = goButton;
        this.latLngButton = latLngButton;
        this.locationButton = locationButton;
        this.mapButton = mapButton;
        this.nightButton = nightButton;
        this.routesButton = routesButton;
        this.saveButton = saveButton;
        this.settingsButton = settingsButton;
        this.chipFive = chipFive;
        this.chipFour = chipFour;
        this.chipOne = chipOne;
        this.chipThree = chipThree;
        this.chipTwo = chipTwo;
        this.clockView = clockView;
        this.eiProgress = eiProgress;
        this.iconUp = iconUp;
        this.latitudeText = latitudeText;
        this.longitudeText = longitudeText;
        this.mainLayout = mainLayout;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.showPopupButton = showPopupButton;
        this.showSosButton = showSosButton;
        this.spacerDistance = spacerDistance;
        this.spacerSpeed = spacerSpeed;
        this.debugText = debugText;
        this.downText = downText;
        this.upText = upText;
        this.wifiIcon = wifiIcon;
        this.cameraButton = cameraButton;
    }

    /**
     * Resolves views in a fixed order: app_name, the bottom sheet and its children, then each
     * top-level control. The order decides which missing id is reported when several are absent.
     */
    public static ActivityMapsBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root view unattached, so
        // its layout params are not resolved against any container until the caller attaches
        // getRoot().
        final View host = inflater.inflate(R.layout.activity_maps, null, false);

        // app_name must exist for inflation to succeed, yet its reference is not passed to the
        // constructor and is dropped once inflate returns.
        final TextView appName = ViewBindings.findChildViewById(host, R.id.app_name);
        if (appName == null) {
            throw missingId(host, R.id.app_name);
        }

        // Every sheet helper searches only under this view, so a sheet id placed elsewhere in the
        // layout still counts as missing.
        final View bottomSheetLayout = ViewBindings.findChildViewById(host, R.id.bottomsheetlayout);
        if (bottomSheetLayout == null) {
            throw missingId(host, R.id.bottomsheetlayout);
        }

        // Views of the bottom sheet are checked in layout order; some are only required to exist
        final TextView acceleration = acceleration(bottomSheetLayout);
        final TextView accuracy = accuracy(bottomSheetLayout);
        final TextView altitude = altitude(bottomSheetLayout);
        final TextView altitudefull = altitudefull(bottomSheetLayout);
        // The view with id bottomsheetlayout must itself be a ConstraintLayout; this cast is what
        // the BottomSheetBinding receives as its root.
        final ConstraintLayout bottomSheetRoot = constraintLayout(bottomSheetLayout);
        // Return values from here through chip3 are discarded, but each call still throws if its
        // id is absent, so removing one from the layout breaks inflation.
        chip0(bottomSheetLayout);
        chip1(bottomSheetLayout);
        chip11(bottomSheetLayout);
        chip2(bottomSheetLayout);
        chip22(bottomSheetLayout);
        chip3(bottomSheetLayout);
        final TextView compassmagntext = compassmagntext(bottomSheetLayout);
        final TextView compassmagnvalue = compassmagnvalue(bottomSheetLayout);
        final TextView compasstruetext = compasstruetext(bottomSheetLayout);
        final TextView compasstruevalue = compasstruevalue(bottomSheetLayout);
        final TextView correction = correction(bottomSheetLayout);
        final TextView display = display(bottomSheetLayout);
        final TextView distance = distance(bottomSheetLayout);
        final TextView elapsed = elapsed(bottomSheetLayout);
        // Flow is a ConstraintLayout virtual helper rather than visible content, yet it is looked
        // up and required exactly like the text views.
        final Flow flowcompass = flowcompass(bottomSheetLayout);
        final Flow flownavigation = flownavigation(bottomSheetLayout);
        // Like header and navigationDistance below, only existence is enforced here; the views are
        // not forwarded into the sheet binding.
        flowtext(bottomSheetLayout);
        header(bottomSheetLayout);
        final ImageView imagecompass = imagecompass(bottomSheetLayout);
        final TextView latlong = latlong(bottomSheetLayout);
        final TextView latlong2 = latlong2(bottomSheetLayout);
        final TextView linear = linear(bottomSheetLayout);
        final Flow logo = logo(bottomSheetLayout);
        final TextView navbearing = navbearing(bottomSheetLayout);
        final TextView navdistanse = navdistanse(bottomSheetLayout);
        final TextView navigation = navigation(bottomSheetLayout);
        navigationDistance(bottomSheetLayout);
        final TextView navigationPoint = navigationPoint(bottomSheetLayout);
        final TextView time = time(bottomSheetLayout);

        // Arguments are positional and most share the TextView type, so swapping two would still
        // compile but bind the wrong views; keep this order in step with the receiving
        // constructor.
        final BottomSheetBinding bottomSheet = new BottomSheetBinding(
                acceleration,
                accuracy,
                altitude,
                altitudefull,
                bottomSheetRoot,
                compassmagntext,
                compassmagnvalue,
                compasstruetext,
                compasstruevalue,
                correction,
                display,
                distance,
                elapsed,
                flowcompass,
                flownavigation,
                imagecompass,
                latlong,
                latlong2,
                linear,
                logo,
                navbearing,
                navdistanse,
                navigation,
                navigationPoint,
                time
        );

        // The generic lookup infers MaterialButton from the variable type, so a differently typed
        // view under this id throws ClassCastException instead of taking the null branch.
        final MaterialButton goButton = ViewBindings.findChildViewById(host, R.id.button_go);
        if (goButton == null) {
            throw missingId(host, R.id.button_go);
        }

        // Declared as a plain Button, so any Button subclass under this id is accepted.
        final Button latLngButton = ViewBindings.findChildViewById(host, R.id.button_latlng);
        if (latLngButton == null) {
            throw missingId(host, R.id.button_latlng);
        }

        final ImageView locationButton = ViewBindings.findChildViewById(host, R.id.button_location);
        if (locationButton == null) {
            throw missingId(host, R.id.button_location);
        }

        final ImageView mapButton = ViewBindings.findChildViewById(host, R.id.button_map);
        if (mapButton == null) {
            throw missingId(host, R.id.button_map);
        }

        final ImageView nightButton = ViewBindings.findChildViewById(host, R.id.button_night);
        if (nightButton == null) {
            throw missingId(host, R.id.button_night);
        }

        final ImageView routesButton = ViewBindings.findChildViewById(host, R.id.button_routes);
        if (routesButton == null) {
            throw missingId(host, R.id.button_routes);
        }

        final MaterialButton saveButton = ViewBindings.findChildViewById(host, R.id.button_save);
        if (saveButton == null) {
            throw missingId(host, R.id.button_save);
        }

        final ImageView settingsButton = ViewBindings.findChildViewById(host, R.id.button_settings);
        if (settingsButton == null) {
            throw missingId(host, R.id.button_settings);
        }

        // The chip lookups run five to one by name, matching the field order rather than numeric
        // order; a reordering only changes which missing chip is reported first.
        final TextView chipFive = ViewBindings.findChildViewById(host, R.id.chipFive);
        if (chipFive == null) {
            throw missingId(host, R.id.chipFive);
        }

        final TextView chipFour = ViewBindings.findChildViewById(host, R.id.chipFour);
        if (chipFour == null) {
            throw missingId(host, R.id.chipFour);
        }

        final TextView chipOne = ViewBindings.findChildViewById(host, R.id.chipOne);
        if (chipOne == null) {
            throw missingId(host, R.id.chipOne);
        }

        final TextView chipThree = ViewBindings.findChildViewById(host, R.id.chipThree);
        if (chipThree == null) {
            throw missingId(host, R.id.chipThree);
        }

        final TextView chipTwo = ViewBindings.findChildViewById(host, R.id.chipTwo);
        if (chipTwo == null) {
            throw missingId(host, R.id.chipTwo);
        }

        final ClockView clockView = ViewBindings.findChildViewById(host, R.id.clockview);
        if (clockView == null) {
            throw missingId(host, R.id.clockview);
        }

        // Separate from progressBar below; both ProgressBars are required and kept.
        final ProgressBar eiProgress = ViewBindings.findChildViewById(host, R.id.eiprogress);
        if (eiProgress == null) {
            throw missingId(host, R.id.eiprogress);
        }

        // This and the three following Flow lookups are existence checks only; none of the four
        // Flow references reaches the binding.
        final Flow flow = ViewBindings.findChildViewById(host, R.id.flow);
        if (flow == null) {
            throw missingId(host, R.id.flow);
        }

        final Flow flowImageButtons = ViewBindings.findChildViewById(host, R.id.flow_image_buttons);
        if (flowImageButtons == null) {
            throw missingId(host, R.id.flow_image_buttons);
        }

        final Flow flowLocationButton = ViewBindings.findChildViewById(host, R.id.flow_location_button);
        if (flowLocationButton == null) {
            throw missingId(host, R.id.flow_location_button);
        }

        final Flow flowOptions = ViewBindings.findChildViewById(host, R.id.flow_options);
        if (flowOptions == null) {
            throw missingId(host, R.id.flow_options);
        }

        // Held as an ImageView, so the layout may use any ImageView subclass under this id.
        final ImageView iconUp = ViewBindings.findChildViewById(host, R.id.iconup);
        if (iconUp == null) {
            throw missingId(host, R.id.iconup);
        }

        // latitude_tv and longitude_tv are required together; a layout missing either fails here,
        // before any later control is checked.
        final TextView latitudeText = ViewBindings.findChildViewById(host, R.id.latitude_tv);
        if (latitudeText == null) {
            throw missingId(host, R.id.latitude_tv);
        }

        final TextView longitudeText = ViewBindings.findChildViewById(host, R.id.longitude_tv);
        if (longitudeText == null) {
            throw missingId(host, R.id.longitude_tv);
        }

        // Looked up under the root like every other top-level view; findChildViewById searches
        // descendants only, so this id cannot be the root itself.
        final ConstraintLayout mainLayout = ViewBindings.findChildViewById(host, R.id.main);
        if (mainLayout == null) {
            throw missingId(host, R.id.main);
        }

        // Runs after the earlier lookups, so a root of the wrong class surfaces as
        // ClassCastException only once every id above has been found; a root that is not a
        // ViewGroup instead fails first at app_name, because findChildViewById then returns null.
        final CoordinatorLayout rootView = (CoordinatorLayout) host;

        final ProgressBar progressBar = ViewBindings.findChildViewById(host, R.id.progressBar);
        if (progressBar == null) {
            throw missingId(host, R.id.progressBar);
        }

        final TextView progressText = ViewBindings.findChildViewById(host, R.id.progressText);
        if (progressText == null) {
            throw missingId(host, R.id.progressText);
        }

        // show_popup and show_sos are both ImageButtons; a plain ImageView under either id fails
        // the cast.
        final ImageButton showPopupButton = ViewBindings.findChildViewById(host, R.id.show_popup);
        if (showPopupButton == null) {
            throw missingId(host, R.id.show_popup);
        }

        final ImageButton showSosButton = ViewBindings.findChildViewById(host, R.id.show_sos);
        if (showSosButton == null) {
            throw missingId(host, R.id.show_sos);
        }

        // spacerdist and spacerspeed are typed as TextView, so whatever layout role they play they
        // must be TextViews or subclasses.
        final TextView spacerDistance = ViewBindings.findChildViewById(host, R.id.spacerdist);
        if (spacerDistance == null) {
            throw missingId(host, R.id.spacerdist);
        }

        final TextView spacerSpeed = ViewBindings.findChildViewById(host, R.id.spacerspeed);
        if (spacerSpeed == null) {
            throw missingId(host, R.id.spacerspeed);
        }

        // tvdebug, tvdown and tvup are each required; dropping any one from the layout aborts
        // inflation at its lookup.
        final TextView debugText = ViewBindings.findChildViewById(host, R.id.tvdebug);
        if (debugText == null) {
            throw missingId(host, R.id.tvdebug);
        }

        final TextView downText = ViewBindings.findChildViewById(host, R.id.tvdown);
        if (downText == null) {
            throw missingId(host, R.id.tvdown);
        }

        final TextView upText = ViewBindings.findChildViewById(host, R.id.tvup);
        if (upText == null) {
            throw missingId(host, R.id.tvup);
        }

        final ImageView wifiIcon = ViewBindings.findChildViewById(host, R.id.wifi);
        if (wifiIcon == null) {
            throw missingId(host, R.id.wifi);
        }

        // Checked last, so a missing camera button is reported only when every other required view
        // is present.
        final ImageButton cameraButton = ViewBindings.findChildViewById(host, R.id.button_camera);
        if (cameraButton == null) {
            throw missingId(host, R.id.button_camera);
        }

        // Reached only when every lookup above succeeded, so each argument here is non-null.
        return new ActivityMapsBinding(
                rootView,
                bottomSheet,
                goButton,
                latLngButton,
                locationButton,
                mapButton,
                nightButton,
                routesButton,
                saveButton,
                settingsButton,
                chipFive,
                chipFour,
                chipOne,
                chipThree,
                chipTwo,
                clockView,
                eiProgress,
                iconUp,
                latitudeText,
                longitudeText,
                mainLayout,
                progressBar,
                progressText,
                showPopupButton,
                showSosButton,
                spacerDistance,
                spacerSpeed,
                debugText,
                downText,
                upText,
                wifiIcon,
                cameraButton
        );
    }

    /**
     * Returns rather than throws, so call sites write throw missingId(...) and the compiler sees
     * that control ends there. NullPointerException keeps the exception type of the standard
     * generated bindings.
     */
    private static NullPointerException missingId(View view, int id) {
        // getResourceName yields the qualified form, for example package:id/button_go for
        // R.id.button_go, and throws Resources.NotFoundException if the id is not a known
        // resource.
        String resourceName = view.getResources().getResourceName(id);
        // With that name the message reads Missing required view with ID: package:id/button_go,
        // pinpointing the absent view.
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The same instance as the rootView field; it is the view to attach as the activity content
     * for the other fields to be on screen.
     */
    public final CoordinatorLayout getRoot() { return rootView; }

    /**
     * Each sheet helper follows one pattern: look up the id from sheet, throw missingId naming that id
     * if absent, otherwise return the view.
     */
    private static TextView acceleration(View sheet) {
        final TextView v = ViewBindings.findChildViewById(sheet, R.id.acceleration);
        if (v == null) throw missingId(sheet, R.id.acceleration);
        return v;
    }

    /**
     * Kept and passed on to the sheet binding; each helper's return type fixes the cast applied to
     * the found view.
     */
    private static TextView accuracy(View sheet) {
        final TextView v = ViewBindings.findChildViewById(sheet, R.id.accuracy);
        if (v == null) throw missingId(sheet, R.id.accuracy);
        return v;
    }

    /**
     * altitude and altitudefull are distinct ids, both required and both kept.
     */
    private static TextView altitude(View sheet) {
        final TextView v = ViewBindings.findChildViewById(sheet, R.id.altitude);
        if (v == null) throw missingId(sheet, R.id.altitude);
        return v;
    }

    private static TextView altitudefull(View sheet) {
        final TextView v = ViewBindings.findChildViewById(sheet, R.id.altitudefull);
        if (v == null) throw missingId(sheet, R.id.altitudefull);
        return v;
    }

    /**
     * Does no lookup and cannot return null. It only casts sheet, so sheet must be a ConstraintLayout.
     */
    private static ConstraintLayout constraintLayout(View sheet) {
        // Unlike the other helpers it looks up nothing, because findChildViewById never matches
        // the view it starts from; a wrong root type throws ClassCastException.
        final ConstraintLayout v = (ConstraintLayout) sheet;
        return v;
    }

    /**
     * Called from inflate only for its throw; the returned view is ignored there.
     */
    private static TextView chip0(View sheet) {
        final TextView v = ViewBindings.findChildViewById(sheet, R.id.chip0);
        if (v == null) throw missingId(sheet, R.id.chip0);
        return v;
    }

    private static TextView chip1(View sheet) {
        final TextView v = ViewBindings.findChildViewById(sheet, R.id.chip1);
        if (v == null) throw missingId(sheet, R.id.chip1);
        return v;
    }

    private static TextView chip11(View sheet) {
        final TextView v = ViewBindings.findChildViewById(sheet, R.id.chip11);
        if (v == null) throw missingId(sheet, R.id.chip11);
        return v;
    }

    private static TextView chip2(View sheet) {
        final TextView v = ViewBindings.findChildViewById(sheet, R.id.chip2);
        if (v == null) throw missingId(sheet, R.id.chip2);
        return v;
    }

    /**
     * chip11 and chip22 are separate ids from chip1 and chip2, each with its own lookup and
     * failure message.
     */
    private static TextView chip22(View sheet) {
        final TextView v = ViewBindings.findChildViewById(sheet, R.id.chip22);
        if (v == null) throw missingId(sheet, R.id.chip22);
        return v;
    }

    private static TextView chip3(View sheet) {
        final TextView v = ViewBindings.findChildViewById(sheet, R.id.chip3);
        if (v == null) throw missingId(sheet, R.id.chip3);
        return v;
    }

    /**
     * The four compass text and value helpers are all required and kept, resolved in the order
     * inflate calls them.
     */
    private static TextView compassmagntext(View sheet) {
        final TextView v = ViewBindings.findChildViewById(sheet, R.id.compassmagntext);
        if (v == null) throw missingId(sheet, R.id.compassmagntext);
        return v;
    }

    private static TextView compassmagnvalue(View sheet) {
        final TextView v = ViewBindings.findChildViewById(sheet, R.id.compassmagnvalue);
        if (v == null) throw missingId(sheet, R.id.compassmagnvalue);
        return v;
    }

    private static TextView compasstruetext(View sheet) {
        final TextView v = ViewBindings.findChildViewById(sheet, R.id.compasstruetext);
        if (v == null) throw missingId(sheet, R.id.compasstruetext);
        return v;
    }

    private static TextView compasstruevalue(View sheet) {
        final TextView v = ViewBindings.findChildViewById(sheet, R.id.compasstruevalue);
        if (v == null) throw missingId(sheet, R.id.compasstruevalue);
        return v;
    }

    /**
     * correction, display, distance and elapsed are looked up one after another in inflate, so the
     * first absent one among them is the one reported.
     */
    private static TextView correction(View sheet) {
        final TextView v = ViewBindings.findChildViewById(sheet, R.id.correction);
        if (v == null) throw missingId(sheet, R.id.correction);
        return v;
    }

    private static TextView display(View sheet) {
        final TextView v = ViewBindings.findChildViewById(sheet, R.id.display);
        if (v == null) throw missingId(sheet, R.id.display);
        return v;
    }

    private static TextView distance(View sheet) {
        final TextView v = ViewBindings.findChildViewById(sheet, R.id.distance);
        if (v == null) throw missingId(sheet, R.id.distance);
        return v;
    }

    private static TextView elapsed(View sheet) {
        final TextView v = ViewBindings.findChildViewById(sheet, R.id.elapsed);
        if (v == null) throw missingId(sheet, R.id.elapsed);
        return v;
    }

    /**
     * Typed as Flow, so this id must belong to a Flow helper; any other view under it throws
     * ClassCastException during the lookup.
     */
    private static Flow flowcompass(View sheet) {
        final Flow v = ViewBindings.findChildViewById(sheet, R.id.flowcompass);
        if (v == null) throw missingId(sheet, R.id.flowcompass);
        return v;
    }

    private static Flow flownavigation(View sheet) {
        final Flow v = ViewBindings.findChildViewById(sheet, R.id.flownavigation);
        if (v == null) throw missingId(sheet, R.id.flownavigation);
        return v;
    }

    /**
     * The only Flow helper whose result inflate discards.
     */
    private static Flow flowtext(View sheet) {
        final Flow v = ViewBindings.findChildViewById(sheet, R.id.flowtext);
        if (v == null) throw missingId(sheet, R.id.flowtext);
        return v;
    }

    /**
     * The method name matches its id; inflate calls it just to require that the header exists.
     */
    private static TextView header(View sheet) {
        final TextView v = ViewBindings.findChildViewById(sheet, R.id.header);
        if (v == null) throw missingId(sheet, R.id.header);
        return v;
    }

    /**
     * The only ImageView looked up inside the sheet; a view of another type under imagecompass
     * fails the cast.
     */
    private static ImageView imagecompass(View sheet) {
        final ImageView v = ViewBindings.findChildViewById(sheet, R.id.imagecompass);
        if (v == null) throw missingId(sheet, R.id.imagecompass);
        return v;
    }

    private static TextView latlong(View sheet) {
        final TextView v = ViewBindings.findChildViewById(sheet, R.id.latlong);
        if (v == null) throw missingId(sheet, R.id.latlong);
        return v;
    }

    /**
     * A separate id from latlong; both must exist and both are passed to the sheet binding.
     */
    private static TextView latlong2(View sheet) {
        final TextView v = ViewBindings.findChildViewById(sheet, R.id.latlong2);
        if (v == null) throw missingId(sheet, R.id.latlong2);
        return v;
    }

    private static TextView linear(View sheet) {
        final TextView v = ViewBindings.findChildViewById(sheet, R.id.linear);
        if (v == null) throw missingId(sheet, R.id.linear);
        return v;
    }

    /**
     * Despite the name, the view under id logo must be a Flow helper, not an image.
     */
    private static Flow logo(View sheet) {
        final Flow v = ViewBindings.findChildViewById(sheet, R.id.logo);
        if (v == null) throw missingId(sheet, R.id.logo);
        return v;
    }

    private static TextView navbearing(View sheet) {
        final TextView v = ViewBindings.findChildViewById(sheet, R.id.navbearing);
        if (v == null) throw missingId(sheet, R.id.navbearing);
        return v;
    }

    /**
     * The method name follows the resource id spelling, so the two stay aligned and a rename must
     * change both.
     */
    private static TextView navdistanse(View sheet) {
        final TextView v = ViewBindings.findChildViewById(sheet, R.id.navdistanse);
        if (v == null) throw missingId(sheet, R.id.navdistanse);
        return v;
    }

    private static TextView navigation(View sheet) {
        final TextView v = ViewBindings.findChildViewById(sheet, R.id.navigation);
        if (v == null) throw missingId(sheet, R.id.navigation);
        return v;
    }

    /**
     * The one helper whose name differs from its id's spelling; inflate calls it for the check and
     * drops the result.
     */
    private static TextView navigationDistance(View sheet) {
        final TextView v = ViewBindings.findChildViewById(sheet, R.id.navigation_distance);
        if (v == null) throw missingId(sheet, R.id.navigation_distance);
        return v;
    }

    /**
     * Maps to id navigation_point and, unlike navigationDistance, its result is kept for the sheet
     * binding.
     */
    private static TextView navigationPoint(View sheet) {
        final TextView v = ViewBindings.findChildViewById(sheet, R.id.navigation_point);
        if (v == null) throw missingId(sheet, R.id.navigation_point);
        return v;
    }

    /**
     * The last sheet lookup inflate makes, so a missing time view is reported only when every
     * other sheet id was found.
     */
    private static TextView time(View sheet) {
        final TextView v = ViewBindings.findChildViewById(sheet, R.id.time);
        if (v == null) throw missingId(sheet, R.id.time);
        return v;
    }
}
