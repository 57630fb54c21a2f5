/*
 * Click handler for map point actions whose behavior depends on kind. Kind 0 finds the RoutePoint
 * at the stored coordinates and refuses, with a toast, the first point, the last point and any
 * point that has the 4 flag or a title. Otherwise it shows the search input with a
 * RouteTitleListener attached for that point. Kind 1 and every other kind pass a title and the
 * coordinates to the fragment's toggleLocationMode. Kind 1 takes that title from a
 * PlacemarkUserData; the other kinds take it from a String value.
 */
package app.route;

import alexander.tolmachev.mycronygps.R;

import android.view.View;
import android.widget.Toast;

import app.viewbinding.FragmentMapBinding;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
import app.data.PlacemarkUserData;

import java.util.Iterator;
import java.util.List;

public final class RoutePointClickListener implements View.OnClickListener {
    public final int kind;
    public final MapFragment owner;
    public final double lat;
    public final double lng;
    /**
     * Holds a PlacemarkUserData for kinds 0 and 1, and a String, possibly null, for other kinds;
     * each branch casts it without a check.
     */
    public final Object value;

    /**
     * Always builds kind 0, the point editing branch.
     */
    public RoutePointClickListener(MapFragment owner, double lat, double lng, PlacemarkUserData type) {
        this.kind = 0;
        this.owner = owner;
        this.lat = lat;
        this.lng = lng;
        this.value = type;
    }

    public RoutePointClickListener(MapFragment owner, Object value, double lat, double lng, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public final void onClick(View it) {
        int kind = this.kind;
        Object value = this.value;
        double lat = this.lat;
        double lng = this.lng;
        MapFragment owner = this.owner;
        switch (kind) {
            case 0: {
                PlacemarkUserData type = (PlacemarkUserData) value;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(type, "$type");
                List points = (List) owner.getViewModel().routePoints.getValue();
                RoutePoint point = null;
                if (points != null) {
                    Iterator iterator = points.iterator();
                    while (iterator.hasNext()) {
                        RoutePoint candidate = (RoutePoint) iterator.next();
                        // Exact double comparison with the captured coordinates; if no point
                        // matches, the click does nothing.
                        if (candidate.lat == lat && candidate.lng == lng) {
                            point = candidate;
                            break;
                        }
                    }
                }
                if (point != null) {
                    List pointsForIndex = (List) owner.getViewModel().routePoints.getValue();
                    Integer index = pointsForIndex != null ? Integer.valueOf(pointsForIndex.indexOf(point)) : null;
                    if (index != null) {
                        List pointsForLast = (List) owner.getViewModel().routePoints.getValue();
                        Integer lastIndex = pointsForLast != null ? Integer.valueOf(CollectionsKt.getLastIndex(pointsForLast)) : null;
                        // The first point, index 0, is locked and only shows the
                        // edit_route_message_point toast.
                        if (index.intValue() == 0) {
                            Toast.makeText(owner.requireActivity().getApplicationContext(), owner.getResources().getString(R.string.edit_route_message_point), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (lastIndex != null) {
                            // The last point is also locked. With 5 points (lastIndex 4),
                            // only indices 1 to 3 pass.
                            if (index.intValue() == lastIndex.intValue()) {
                                Toast.makeText(owner.requireActivity().getApplicationContext(), owner.getResources().getString(R.string.edit_route_message_point), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Points carrying the 4 flag or a non-empty title are refused with the
                            // edit_route_message_punkt toast instead.
                            if ((point.flags & 4) > 0 || point.title.length() > 0) {
                                Toast.makeText(owner.requireActivity().getApplicationContext(), owner.getResources().getString(R.string.edit_route_message_punkt), Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }
                    // Also reached without the locks when the list has become null between reads,
                    // because index or lastIndex is then null.
                    FragmentMapBinding mapBinding = owner.getBinding();
                    Intrinsics.checkNotNull(mapBinding);
                    mapBinding.included.searchInput.setVisibility(View.VISIBLE);
                    FragmentMapBinding editorBinding = owner.getBinding();
                    Intrinsics.checkNotNull(editorBinding);
                    // Setting the listener replaces any one attached by an earlier click, so only
                    // the latest point's editor action is handled.
                    editorBinding.included.searchInput.setOnEditorActionListener(new RouteTitleListener(owner, point, lat, lng, type));
                }
                return;
            }
            case 1: {
                PlacemarkUserData type = (PlacemarkUserData) value;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(type, "$type");
                owner.toggleLocationMode(type.title, lat, lng);
                return;
            }
            default: {
                String titleNote = (String) value;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // String.valueOf turns a null value into the text null rather than throwing.
                owner.toggleLocationMode(String.valueOf(titleNote), lat, lng);
                return;
            }
        }
    }
}
