/*
 * Reacts to taps on a map owned by a MapFragment, reading and writing that fragment's pinMarker
 * and followLocation fields as shared state. A long tap either adds a small orange pin with a
 * coordinate label or moves the existing pin and rewrites its label. A plain tap removes a shown
 * pin, then collapses and hides the bottom sheet. The fragment's mapWindow, map,
 * bottomSheetBehavior and bottomSheetLayout must be set before any tap arrives, or the handler
 * throws.
 */
package app.route;

import alexander.tolmachev.mycronygps.R;

import android.graphics.PointF;
import android.text.SpannableStringBuilder;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.viewbinding.FragmentMapBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.yandex.mapkit.ScreenPoint;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.BaseMapObjectCollection;
import com.yandex.mapkit.map.IconStyle;
import com.yandex.mapkit.map.InputListener;
import com.yandex.mapkit.map.Map;
import com.yandex.mapkit.map.MapObjectCollection;
import com.yandex.mapkit.map.MapWindow;
import com.yandex.mapkit.map.PlacemarkMapObject;
import com.yandex.mapkit.map.TextStyle;
import com.yandex.runtime.image.ImageProvider;

public final class MapInputListener implements InputListener {
    /**
     * Holds no state of its own; every change lands in this fragment's fields.
     */
    public final MapFragment fragment;

    public MapInputListener(MapFragment mapFragment) {
        this.fragment = mapFragment;
    }

    /**
     * Adds a new pin when none exists or the last one was removed (followLocation true); otherwise
     * it moves the pin that is already shown.
     */
    @Override
    public final void onMapLongTap(Map map, Point point) {
        Intrinsics.checkNotNullParameter(map, "map");
        Intrinsics.checkNotNullParameter(point, "point");
        MapFragment mapFragment = this.fragment;
        PlacemarkMapObject placemarkMapObject = mapFragment.pinMarker;
        if (placemarkMapObject == null || mapFragment.followLocation) {
            MapWindow mapWindow = mapFragment.mapWindow;
            if (mapWindow == null) {
                // throwUninitializedPropertyAccessException always throws, so the following throw
                // null is never reached; the same pattern recurs below.
                Intrinsics.throwUninitializedPropertyAccessException("mapWindow");
                throw null;
            }
            // The new pin goes at the tapped point. If the window has no focus point, the long tap
            // adds nothing.
            ScreenPoint focusPoint = mapWindow.getFocusPoint();
            Point pinPoint;
            if (focusPoint != null) {
                // The pin takes the tapped coordinate directly; the focus point is only tested for
                // null and never converted into a position.
                MapWindow mapWindow2 = mapFragment.mapWindow;
                if (mapWindow2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapWindow");
                    throw null;
                }
                pinPoint = point;
            } else {
                pinPoint = null;
            }
            if (pinPoint != null) {
                // The label reads as the localized prefix, ": ", the formatted latitude, ", ",
                // then the formatted longitude.
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append(mapFragment.getString(R.string.saytapaddlocation));
                spannableStringBuilder.append((CharSequence) ": ");
                spannableStringBuilder.append((CharSequence) mapFragment.getViewModel().formatLatitude(pinPoint.getLatitude(), false)).append((CharSequence) ", ").append((CharSequence) mapFragment.getViewModel().formatLongitude(pinPoint.getLongitude(), false));
                String labelText = spannableStringBuilder.toString();
                Intrinsics.checkNotNullExpressionValue(labelText, "toString(...)");
                Map fragmentMap = mapFragment.map;
                if (fragmentMap == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("map");
                    throw null;
                }
                MapObjectCollection mapObjects = fragmentMap.getMapObjects();
                ImageProvider icon = ImageProvider.fromResource(mapFragment.requireContext(), R.drawable.marker_orange);
                IconStyle iconStyle = new IconStyle();
                // Anchor (0.5, 1.0) puts the icon's bottom centre on the coordinate, so the
                // marker's tip sits on the tapped spot; scale 0.06 shrinks the drawable.
                iconStyle.setAnchor(new PointF((float) 0.5, (float) 1.0));
                iconStyle.setScale(Float.valueOf((float) 0.06));
                PlacemarkMapObject pin = mapObjects.addPlacemark(pinPoint, icon, iconStyle);
                Intrinsics.checkNotNullExpressionValue(pin, "addPlacemark(...)");
                pin.setDraggable(false);
                // Taps on the pin go to the fragment's shared mapObjectTapListener rather than to
                // onMapTap.
                pin.addTapListener(mapFragment.mapObjectTapListener);
                TextStyle textStyle = new TextStyle();
                textStyle.setSize(10.0f);
                // The label is drawn under the icon, 5 units away.
                textStyle.setPlacement(TextStyle.Placement.BOTTOM);
                textStyle.setOffset(5.0f);
                pin.setText(labelText, textStyle);
                mapFragment.pinMarker = pin;
                // Clearing followLocation makes the next long tap move this pin instead of adding
                // a second one, and lets a plain tap remove it.
                mapFragment.followLocation = false;
                return;
            }
            return;
        }
        // The same placemark is moved, so no new tap listener or icon style is attached; only the
        // label text is rebuilt, with a fixed English prefix.
        placemarkMapObject.setGeometry(point);
        SpannableStringBuilder spannableStringBuilder3 = new SpannableStringBuilder();
        spannableStringBuilder3.append((CharSequence) "Tap to add new location: ");
        spannableStringBuilder3.append((CharSequence) mapFragment.getViewModel().formatLatitude(point.getLatitude(), false)).append((CharSequence) ", ").append((CharSequence) mapFragment.getViewModel().formatLongitude(point.getLongitude(), false));
        PlacemarkMapObject placemarkMapObject2 = mapFragment.pinMarker;
        if (placemarkMapObject2 != null) {
            // Cannot be null here, because the first branch handles a null pinMarker.
            placemarkMapObject2.setText(spannableStringBuilder3.toString());
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("myPlacemarkMapObject");
            throw null;
        }
    }

    @Override
    public final void onMapTap(Map map, Point point) {
        Intrinsics.checkNotNullParameter(map, "map");
        Intrinsics.checkNotNullParameter(point, "point");
        MapFragment mapFragment = this.fragment;
        // pinMarker still refers to the removed placemark afterwards; followLocation becoming true
        // is what makes the next long tap create a fresh one.
        if (mapFragment.pinMarker != null && !mapFragment.followLocation) {
            FragmentMapBinding mapBinding = mapFragment.getBinding();
            // Throws NullPointerException if the fragment's binding is already gone.
            Intrinsics.checkNotNull(mapBinding);
            BaseMapObjectCollection mapObjects = mapBinding.mapview.getMap().getMapObjects();
            PlacemarkMapObject placemarkMapObject = mapFragment.pinMarker;
            if (placemarkMapObject == null) {
                Intrinsics.throwUninitializedPropertyAccessException("myPlacemarkMapObject");
                throw null;
            }
            mapObjects.remove(placemarkMapObject);
            mapFragment.followLocation = true;
        }
        // This runs on every tap, whether or not a pin was removed.
        BottomSheetBehavior bottomSheetBehavior = mapFragment.bottomSheetBehavior;
        if (bottomSheetBehavior == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetBehavior");
            throw null;
        }
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        View view = mapFragment.bottomSheetLayout;
        if (view != null) {
            // INVISIBLE: the layout keeps its space but is not drawn.
            view.setVisibility(View.INVISIBLE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetLayout");
            throw null;
        }
    }
}
