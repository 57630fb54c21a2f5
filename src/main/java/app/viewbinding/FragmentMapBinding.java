/*
 * Finds the map screen's views once by id and keeps them as fields, grouped into the top level,
 * the title editor (Included) and the bottom sheet (Sheet). bind is the only entry: it runs the
 * private constructor, which looks up every id in the given root and then builds both nested
 * groups from that same root. Lookups happen once, so views added or replaced later are not seen.
 * An id missing from the layout leaves its field null, and a view whose type differs from its
 * field fails with a ClassCastException during bind.
 */
package app.viewbinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yandex.mapkit.mapview.MapView;

import alexander.tolmachev.mycronygps.R;

/** fragment_yandex_maps: the map, its buttons and scale, the title editor and the bottom sheet. */
public final class FragmentMapBinding {
    public final View root;
    public final MapView mapview;
    /**
     * Typed as plain View, so callers get only View methods unless they cast; the group includes
     * buttons, lines, the scale, an icon and the progress overlay.
     */
    public final View applyButton, buttonLocation, buttonMinus, buttonPlus, viewLine, viewLine1, viewScale,
            distanceIcon, mapSaveChanges, progressOverlay;
    public final TextView textZoom, distanceText;
    public final Included included;
    public final Sheet bottomSheet;

    /** The point title editor (searchInput). */
    public static final class Included {
        public final EditText searchInput;

        /**
         * Searches from the whole fragment root, not from a sub-layout, so searchInput must be
         * unique in the fragment.
         */
        Included(View root) {
            searchInput = root.findViewById(R.id.searchInput);
        }
    }

    /** The bottom sheet (linearLayoutBottomSheet). */
    public static final class Sheet {
        public final RelativeLayout linearLayoutBottomSheet;
        public final TextView textTitle, nameText, infoText, latitudeText, longitudeText;
        public final ImageButton navigationButton;
        public final RecyclerView itemsList;
        public final View detailsView, optionsView, saveButton, routeButton, routeActionButton, routePointButton,
                detailsButton, secondDetailsButton, pointButton, markerButton, coordinatesButton, extraButton;

        /**
         * Like Included, every lookup starts at the fragment root. linearLayoutBottomSheet is one
         * of the found views, not the search base, so ids inside the sheet must not repeat
         * elsewhere in the fragment.
         */
        Sheet(View root) {
            linearLayoutBottomSheet = root.findViewById(R.id.linearLayoutBottomSheet);
            textTitle = root.findViewById(R.id.textTitle);
            nameText = root.findViewById(R.id.nameText);
            infoText = root.findViewById(R.id.infoText);
            latitudeText = root.findViewById(R.id.latitudeText);
            longitudeText = root.findViewById(R.id.longitudeText);
            navigationButton = root.findViewById(R.id.navigationButton);
            itemsList = root.findViewById(R.id.itemsList);
            detailsView = root.findViewById(R.id.detailsView);
            optionsView = root.findViewById(R.id.optionsView);
            saveButton = root.findViewById(R.id.saveButton);
            routeButton = root.findViewById(R.id.routeButton);
            routeActionButton = root.findViewById(R.id.routeActionButton);
            routePointButton = root.findViewById(R.id.routePointButton);
            detailsButton = root.findViewById(R.id.detailsButton);
            secondDetailsButton = root.findViewById(R.id.secondDetailsButton);
            pointButton = root.findViewById(R.id.pointButton);
            markerButton = root.findViewById(R.id.markerButton);
            coordinatesButton = root.findViewById(R.id.coordinatesButton);
            extraButton = root.findViewById(R.id.extraButton);
        }
    }

    /**
     * Private so that bind is the one way in; every view is looked up here in a single pass.
     */
    private FragmentMapBinding(View root) {
        this.root = root;
        mapview = root.findViewById(R.id.mapview);
        applyButton = root.findViewById(R.id.applyButton);
        buttonLocation = root.findViewById(R.id.buttonLocation);
        buttonMinus = root.findViewById(R.id.buttonMinus);
        buttonPlus = root.findViewById(R.id.buttonPlus);
        viewLine = root.findViewById(R.id.viewLine);
        viewLine1 = root.findViewById(R.id.viewLine1);
        viewScale = root.findViewById(R.id.viewScale);
        distanceIcon = root.findViewById(R.id.distanceIcon);
        mapSaveChanges = root.findViewById(R.id.mapSaveChanges);
        progressOverlay = root.findViewById(R.id.progressOverlay);
        textZoom = root.findViewById(R.id.textZoom);
        distanceText = root.findViewById(R.id.distanceText);
        included = new Included(root);
        bottomSheet = new Sheet(root);
    }

    /**
     * Returns a new binding on each call, repeating all lookups.
     */
    public static FragmentMapBinding bind(View root) {
        return new FragmentMapBinding(root);
    }
}
