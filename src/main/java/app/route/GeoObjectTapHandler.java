/*
 * Handles taps on map objects. It takes the point of the tapped object's first geometry, expands
 * and shows the bottom sheet, and selects the object on the map. The sheet is filled with the
 * object's name and its formatted latitude and longitude, the details and options views are
 * hidden, and the save and route buttons are bound to listeners that carry the tapped name and
 * coordinates. The fragment's bottom sheet behavior, bottom sheet layout and map must already be
 * set; a null one throws an uninitialized-property exception. Every path that returns reports the
 * tap as handled.
 */
package app.route;

import alexander.tolmachev.mycronygps.R;
import android.text.SpannableStringBuilder;
import android.view.View;
import app.viewbinding.FragmentMapBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.yandex.mapkit.geometry.Geometry;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.layers.GeoObjectTapEvent;
import com.yandex.mapkit.layers.GeoObjectTapListener;
import com.yandex.mapkit.map.GeoObjectSelectionMetadata;
import com.yandex.mapkit.map.Map;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class GeoObjectTapHandler implements GeoObjectTapListener {
    public final MapFragment fragment;

    public GeoObjectTapHandler(final MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onObjectTap(final GeoObjectTapEvent geoObjectTapEvent) {
        final MapFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(geoObjectTapEvent, "it");
        final List geometry = geoObjectTapEvent.getGeoObject().getGeometry();
        Intrinsics.checkNotNullExpressionValue(geometry, "getGeometry(...)");
        Object item;
        // An empty geometry list leaves item null, so the tap is consumed without any change.
        if (geometry.isEmpty()) {
            item = null;
        } else {
            item = geometry.get(0);
        }

        final Geometry firstGeometry = (Geometry) item;
        // Objects with no geometry, or whose first geometry has no point, leave the sheet
        // untouched.
        if (firstGeometry != null) {
            final Point point = firstGeometry.getPoint();
            if (point != null) {
                final BottomSheetBehavior bottomSheetBehavior = fragment.bottomSheetBehavior;
                if (bottomSheetBehavior != null) {
                    // Expanding happens before the layout is checked, so a null layout throws only
                    // after the sheet has already expanded.
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    final View bottomSheetLayout = fragment.bottomSheetLayout;
                    if (bottomSheetLayout != null) {
                        bottomSheetLayout.setVisibility(View.VISIBLE);
                        final BottomSheetBehavior bottomSheetBehavior2 = fragment.bottomSheetBehavior;
                        if (bottomSheetBehavior2 != null) {
                            // Hideable lets the user dismiss the expanded sheet.
                            bottomSheetBehavior2.setHideable(true);
                            final GeoObjectSelectionMetadata geoObjectSelectionMetadata =
                                    geoObjectTapEvent.getGeoObject().getMetadataContainer()
                                            .getItem(GeoObjectSelectionMetadata.class);
                            final Map map = fragment.map;
                            if (map != null) {
                                // The selection uses the object id and layer id from the tap's
                                // selection metadata; an object without it is not selected.
                                if (geoObjectSelectionMetadata != null) map.selectGeoObject(geoObjectSelectionMetadata.getId(), geoObjectSelectionMetadata.getLayerId());
                                final double latitude = point.getLatitude();
                                final double longitude = point.getLongitude();
                                // The navigation icon is updated with the tapped coordinates
                                // before any sheet text is set.
                                fragment.updateNavigationIcon(latitude, longitude);
                                // Each line is the localized label, a colon and a space, then the
                                // coordinate as formatted by the view model, e.g. label, then ":
                                // ", then the formatted latitude.
                                final SpannableStringBuilder latitudeText =
                                        new SpannableStringBuilder().append(
                                                fragment.getString(R.string.saylatitude))
                                                .append(": ")
                                                .append(fragment.getViewModel().formatLatitude(latitude, false));
                                final SpannableStringBuilder longitudeText =
                                        new SpannableStringBuilder().append(
                                                fragment.getString(R.string.saylongitude)).append(
                                                ": ").append(
                                                fragment.getViewModel().formatLongitude(longitude, false));
                                // A null name is shown as the text null, since String.valueOf
                                // converts it.
                                final String name = geoObjectTapEvent.getGeoObject().getName();
                                // The binding is fetched again before each view access, and each
                                // fetch is checked and throws if null.
                                final FragmentMapBinding binding = fragment.getBinding();
                                Intrinsics.checkNotNull(binding);
                                binding.bottomSheet.nameText.setText(String.valueOf(name));
                                final FragmentMapBinding binding2 = fragment.getBinding();
                                Intrinsics.checkNotNull(binding2);
                                binding2.bottomSheet.latitudeText.setText(latitudeText);
                                final FragmentMapBinding binding3 = fragment.getBinding();
                                Intrinsics.checkNotNull(binding3);
                                binding3.bottomSheet.longitudeText.setText(longitudeText);
                                final FragmentMapBinding binding4 = fragment.getBinding();
                                Intrinsics.checkNotNull(binding4);
                                // INVISIBLE: the details and options views keep their
                                // layout space while hidden.
                                binding4.bottomSheet.detailsView.setVisibility(View.INVISIBLE);
                                final FragmentMapBinding binding5 = fragment.getBinding();
                                Intrinsics.checkNotNull(binding5);
                                binding5.bottomSheet.optionsView.setVisibility(View.INVISIBLE);
                                final FragmentMapBinding binding6 = fragment.getBinding();
                                Intrinsics.checkNotNull(binding6);
                                // Listeners are replaced on every tap, so the buttons act on the
                                // most recently tapped object.
                                final View.OnClickListener onClickListener = new RoutePointClickListener(
                                        fragment, name, latitude,
                                        longitude, 2
                                );
                                binding6.bottomSheet.saveButton.setOnClickListener(onClickListener);
                                final FragmentMapBinding binding7 = fragment.getBinding();
                                Intrinsics.checkNotNull(binding7);
                                // The route listener gets only the coordinates, not the name.
                                final View.OnClickListener onClickListener2 = new MapRouteClickListener(
                                        fragment, latitude,
                                        longitude, 0
                                );
                                binding7.bottomSheet.routeButton.setOnClickListener(onClickListener2);
                                return true;
                            }
                            // Reached when fragment.map is null, after the sheet was already
                            // expanded and shown.
                            Intrinsics.throwUninitializedPropertyAccessException("map");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("bottomSheetBehavior");
                        throw null;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("bottomSheetLayout");
                        throw null;
                    }
                } else {
                    // A null behavior on the first read lands here, before anything on screen
                    // changes.
                    Intrinsics.throwUninitializedPropertyAccessException("bottomSheetBehavior");
                    throw null;
                }
            }
        }
        // Returns true here too, so the tap is reported as handled even though nothing changed.
        return true;
    }
}
