/*
 * Handles a tap on a map element for a MapFragment, with the tapped coordinate and an action code
 * fixed when the listener is built. Action 1 deletes the matching route point and then rebuilds
 * every route line and marker from the view model's point list. Action 2 moves a highlighted
 * marker to the tapped point, and any other action opens a dialog to save the coordinate. Every
 * branch works through fields of the fragment and its view model, such as the point lists, the
 * selection state, the map and its object collection, so it depends on the fragment's state at tap
 * time. In a redraw, points are first grouped into typed RouteLine segments, then each segment is
 * drawn with the style of its type, and then the camera is placed.
 */
package app.route;

import alexander.tolmachev.mycronygps.R;

import android.location.Location;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.mapkit.geometry.Geometry;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.geometry.Polyline;
import com.yandex.mapkit.map.CameraPosition;
import com.yandex.mapkit.map.Map;
import com.yandex.mapkit.map.MapObject;
import com.yandex.mapkit.map.MapObjectCollection;
import com.yandex.mapkit.map.MapWindow;
import com.yandex.mapkit.map.PolylineMapObject;
import com.yandex.mapkit.map.VisibleRegion;
import com.yandex.mapkit.map.VisibleRegionUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import app.viewbinding.FragmentMapBinding;

public final class MapRouteClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 1 deletes a point, 2 toggles the highlight, and every other
     * value, 0 included, opens the save dialog.
     */
    public final int action;
    /**
     * Compared with == against stored point latitudes, so a point matches only if the values are
     * exactly equal.
     */
    public final double latitude;
    public final MapFragment fragment;
    public final double longitude;

    /**
     * Stores the fragment, the coordinate and the action as given. Nothing is checked here, so an
     * unknown action falls through to the save-dialog branch.
     */
    public MapRouteClickListener(MapFragment mapFragment, double latitude, double longitude, int action) {
        this.action = action;
        this.fragment = mapFragment;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final MapFragment fragment = this.fragment;
        switch (this.action) {
            case 0:
                {
                    // Opens the dialog for saving the tapped coordinates
                    // editLocation is updated in place before the dialog opens, so it must already
                    // exist.
                    fragment.getViewModel().pendingUpdate = true;
                    Location location = fragment.getViewModel().rawLocation;
                    location.setLatitude(latitude);
                    Location location1 = fragment.getViewModel().rawLocation;
                    location1.setLongitude(longitude);
                    // The default branch shows the same dialog under the same tag after the same
                    // view model updates.
                    new SaveCoordinatesDialog().show(fragment.getChildFragmentManager(), "SaveCoordinatesDialogFull");
                    return;
                }
            case 1:
                {
                    // Deletes the tapped route point and redraws the route
                    List<RoutePoint> allPoints = (List<RoutePoint>) fragment.getViewModel().routePoints.getValue();
                    // The first point whose coordinates are exactly equal to the tapped ones wins.
                    // If no point matches, or the list is null, nothing is removed, but the route
                    // is still redrawn further below.
                    RoutePoint routePoint = null;
                    if (allPoints != null) {
                        for (RoutePoint candidate : allPoints) {
                            if (candidate.lat == latitude && candidate.lng == longitude) {
                                routePoint = candidate;
                                break;
                            }
                        }
                    }
                    boolean redraw;
                    if (routePoint != null) {
                        List list2 = (List) fragment.getViewModel().routePoints.getValue();
                        Integer index = list2 != null ? Integer.valueOf(list2.indexOf(routePoint)) : null;
                        if (index != null) {
                            List list3 = (List) fragment.getViewModel().routePoints.getValue();
                            Integer lastIndex = list3 != null ? Integer.valueOf(CollectionsKt.getLastIndex(list3)) : null;
                            // Index 0 is refused, so the first point of the route can't be
                            // deleted. The refusal shows a short toast, since 0 is the short
                            // duration, and nothing is redrawn.
                            if (index.intValue() != 0) {
                                if (lastIndex != null) {
                                    // The last point can't be deleted either, so a next point
                                    // always exists. With 5 points, lastIndex 4 is refused.
                                    int intValue = lastIndex.intValue();
                                    if (index.intValue() == intValue) {
                                        Toast.makeText(fragment.requireActivity().getApplicationContext(), fragment.getResources().getString(R.string.edit_route_message_point), 0).show();
                                        redraw = false;
                                    } else {
                                        List list4 = (List) fragment.getViewModel().routePoints.getValue();
                                        // The next point is the one just after the deleted point.
                                        // Its flags count for the pause check, so a point can't be
                                        // removed if its successor carries bit 8. With a null list
                                        // the index falls back to -1.
                                        Integer nextIndex = list4 != null ? Integer.valueOf(list4.indexOf(routePoint) + 1) : null;
                                        if (nextIndex == null) {
                                            nextIndex = -1;
                                        }
                                        Log.w("HeccjNehbcnj", index + " " + nextIndex);
                                        List list5 = (List) fragment.getViewModel().routePoints.getValue();
                                        final RoutePoint nextPoint = list5 != null ? (RoutePoint) list5.get(nextIndex) : null;
                                        final long nextFlags = nextPoint != null ? nextPoint.flags : 0L;
                                        long flags = routePoint.flags;
                                        // Bit 4 on the point gives one message, and bit 8 on the
                                        // point or on its successor gives the other. For example,
                                        // flags 12 contain both bits but hit the bit 4 test first,
                                        // while flags 8 reach the second test. Either way redraw
                                        // stays false.
                                        if ((flags & 4L) > 0L) {
                                            Toast.makeText(fragment.requireActivity().getApplicationContext(), fragment.getResources().getString(R.string.edit_route_message_punkt), 0).show();
                                            redraw = false;
                                        } else if ((flags & 8L) > 0L || (nextFlags & 8L) > 0L) {
                                            Log.w("HeccjNehbcnj", "Pause Point");
                                            Toast.makeText(fragment.requireActivity().getApplicationContext(), fragment.getResources().getString(R.string.edit_route_message_point), 0).show();
                                            redraw = false;
                                        } else {
                                            redraw = true;
                                        }
                                    }
                                } else {
                                    redraw = true;
                                }
                            } else {
                                Toast.makeText(fragment.requireActivity().getApplicationContext(), fragment.getResources().getString(R.string.edit_route_message_point), 0).show();
                                redraw = false;
                            }
                            if (redraw) {
                                List list6 = (List) fragment.getViewModel().routePoints.getValue();
                                if (list6 != null) {
                                    // The point is removed by position. The index was taken from
                                    // indexOf on the same list, so the position refers to the
                                    // matched object.
                                    list6.remove(index.intValue());
                                }
                                final double lat = routePoint.lat;
                                final double lng = routePoint.lng;
                                fragment.savedLocation = new LatLng(lat, lng);
                                BottomSheetBehavior bottomSheetBehavior = fragment.bottomSheetBehavior;
                                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                View view2 = fragment.bottomSheetLayout;
                                // INVISIBLE: the sheet is hidden but keeps its layout
                                // space.
                                view2.setVisibility(View.INVISIBLE);
                                // The location circle is hidden only if the view model's current
                                // location sits exactly on the deleted point while editing is on.
                                if (fragment.getViewModel().currentLocation != null) {
                                    Location currentLocation = fragment.getViewModel().currentLocation;
                                    if (currentLocation.getLatitude() == lat) {
                                        Location currentLocation2 = fragment.getViewModel().currentLocation;
                                        if (currentLocation2.getLongitude() == lng && fragment.getViewModel().editing) {
                                            MapObject mapObject = fragment.locationCircle;
                                            if (mapObject != null) {
                                                mapObject.setVisible(false);
                                            }
                                            fragment.mapReady = true;
                                        }
                                    }
                                }
                                final int id = routePoint.id;
                                final String indexText = String.valueOf(index);
                                List list7 = (List) fragment.getViewModel().routePoints.getValue();
                                Log.w("HeccjNehbcnj", "deleted Point ID " + id + " " + indexText + " of " + list7.size() + " coords: " + lat + " " + lng);
                                // The id is boxed to Long before it is queued, and the
                                // save-changes button is shown so the deletion can be stored.
                                fragment.deletedPointIds.add(Long.valueOf(id));
                                fragment.getBinding().mapSaveChanges.setVisibility(View.VISIBLE);
                            }
                        } else {
                            redraw = true;
                        }
                    } else {
                        redraw = true;
                    }
                    Map map = fragment.map;
                    // The visible area is captured before the map objects are rebuilt, so the
                    // camera can be moved back to this same box after the redraw.
                    Geometry polygon = VisibleRegionUtils.toPolygon(map.getVisibleRegion());
                    BoundingBox region = polygon.getBoundingBox();
                    if (redraw) {
                        FragmentMapBinding fragmentMapBinding = fragment.getBinding();
                        fragmentMapBinding.progressOverlay.setVisibility(View.VISIBLE);
                        Map map2 = fragment.map;
                        // The MapObjectCleaner traversal runs over all current map objects before
                        // new ones are added into a fresh collection.
                        map2.getMapObjects().traverse(new MapObjectCleaner());
                        if (fragment.getViewModel().routePoints.getValue() != null) {
                            List list8 = (List) fragment.getViewModel().routePoints.getValue();
                            if (!list8.isEmpty()) {
                                // Holds the last point added to a route segment. The end marker is
                                // placed there, and it stays at 0,0 until a point is added.
                                LatLng latLng = new LatLng(0.0d, 0.0d);
                                // selectedIndex counts loop passes here, one per point, so it is 0
                                // only while the first point is processed. The draw loop later
                                // reuses it as a line counter.
                                fragment.selectedIndex = 0;
                                fragment.savedPoints = new ArrayList<>();
                                fragment.routePoints = new ArrayList<>();
                                Map map3 = fragment.map;
                                MapObjectCollection addCollection = map3.getMapObjects().addCollection();
                                fragment.mapObjectCollection = addCollection;
                                List<RoutePoint> routePointList = (List<RoutePoint>) fragment.getViewModel().routePoints.getValue();
                                long lastFlags = 0L;
                                String lastTitle = "";
                                boolean gapPending = false;
                                boolean isFirst = true;
                                for (RoutePoint point : routePointList) {
                                    String urilist = point.urilist;
                                    String title = point.title;
                                    final double lat2 = point.lat;
                                    final double lng2 = point.lng;
                                    LatLng latLng2 = new LatLng(lat2, lng2);
                                    // Titled points get their markers here: bit 16 adds a type 1
                                    // marker at scale 0.17, and flags equal to 0 or carrying bit 4
                                    // add a type 4 marker at scale 0.06. Both can apply, since a
                                    // point with bits 16 and 4 gets both markers.
                                    if (title.length() > 0) {
                                        long markerFlag = point.flags & 16L;
                                        final int id2 = point.id;
                                        if (markerFlag > 0L) {
                                            fragment.addPointMarker(1, 0.17f, latLng2, title, urilist, id2);
                                        }
                                        long pointFlags = point.flags;
                                        if (pointFlags == 0L || (pointFlags & 4L) > 0L) {
                                            fragment.addPointMarker(4, 0.06f, latLng2, title, urilist, id2);
                                        }
                                        if (title.equals(fragment.getViewModel().selectedTitle) || (point.flags & 512L) > 0L) {
                                            // A selected point goes at the end of an empty list
                                            // and at the head of a non-empty one. The list can be
                                            // replaced at a segment start further below.
                                            if (fragment.routePoints.isEmpty()) {
                                                fragment.routePoints.add(new Point(lat2, lng2));
                                            } else {
                                                fragment.routePoints.add(0, new Point(lat2, lng2));
                                            }
                                            // The compound assignment writes bit 512 into the
                                            // point itself, so it stays selected on later redraws
                                            // even if selectedTitle changes. With several matches,
                                            // the last one sets selectedPointId, which holds
                                            // the point id, not its position.
                                            long selectedFlags = point.flags |= 512L;
                                            fragment.selectedPointId = id2;
                                            fragment.selectedPointFlags = selectedFlags;
                                        }
                                    }
                                    // Only points with no title, or with bit 4, and without bit 16
                                    // form the drawn track. A point with a title and no bit 4 adds
                                    // markers but no line vertex.
                                    if ((title.length() == 0 || (point.flags & 4L) > 0L) && (point.flags & 16L) == 0L) {
                                        if (fragment.lastUpdateTime != 0L) {
                                            util.GeoDistance.km(fragment.lastLatitude, fragment.lastLongitude, point.lat, point.lng);
                                        }
                                        // The time and position of the last track point are kept
                                        // on the fragment, so the next point is measured from it.
                                        fragment.lastUpdateTime = point.datetime;
                                        fragment.lastLatitude = lat2;
                                        fragment.lastLongitude = lng2;
                                        fragment.trackPoints.add(new Point(lat2, lng2));
                                        // A gap flagged by an earlier point is closed here.
                                        // trackPoints, which now ends with this point, is saved as
                                        // a type 3 line and then restarted, and the flag is
                                        // cleared so this point joins the route below.
                                        if (gapPending) {
                                            fragment.savedPoints.add(new RouteLine(3, fragment.trackPoints));
                                            fragment.trackPoints = new ArrayList<>();
                                            gapPending = false;
                                        }
                                        // After each point the list is cut to its last two
                                        // entries. Before this trim it can hold three, so a saved
                                        // gap or break line spans at most three points.
                                        if (fragment.trackPoints.size() > 2) {
                                            fragment.trackPoints.remove(0);
                                        }
                                        // A new segment starts on the first point, on the first
                                        // pass, or on a point with bit 2 or bit 32. The running
                                        // segment is saved as a type 0 line only if it has points
                                        // and at least two points came before.
                                        if (isFirst || fragment.selectedIndex == 0 || (point.flags & 2L) > 0L || (point.flags & 32L) > 0L) {
                                            if (fragment.routePoints.size() > 0 && fragment.selectedIndex > 1) {
                                                fragment.savedPoints.add(new RouteLine(0, fragment.routePoints));
                                            }
                                            long segmentFlags = point.flags;
                                            // These actions need a segment of at least two points.
                                            // Bit 2 saves the recent track points as a type 1 line
                                            // and restarts them. Bit 32 sets gapPending, so this
                                            // point is not added to the route and the next track
                                            // point closes the gap.
                                            if (((segmentFlags & 2L) > 0L || (segmentFlags & 32L) > 0L) && fragment.routePoints.size() >= 2) {
                                                long breakFlag = point.flags & 2L;
                                                if (breakFlag > 0L) {
                                                    if (breakFlag > 0L) {
                                                        fragment.savedPoints.add(new RouteLine(1, fragment.trackPoints));
                                                    }
                                                    fragment.trackPoints = new ArrayList<>();
                                                }
                                                if ((point.flags & 32L) > 0L) {
                                                    gapPending = true;
                                                }
                                            }
                                            fragment.routePoints = new ArrayList<>();
                                            if (title.length() == 0 || (point.flags & 4L) > 0L) {
                                                long startFlags = point.flags;
                                                // The start marker is skipped for a point with bit
                                                // 32. A bit 2 point gets it only when it is the
                                                // first point, so a mid-route break doesn't add a
                                                // second start.
                                                if (((startFlags & 2L) == 0L || fragment.selectedIndex == 0 || isFirst) && (startFlags & 32L) == 0L) {
                                                    fragment.addColoredMarker(1, 0.03f, latLng2, "Начало маршрута", false);
                                                }
                                            }
                                        }
                                        // While a gap is pending the point is left out of the
                                        // segment and doesn't count as the last point. For
                                        // example, a bit 32 point is drawn only through the type 3
                                        // gap line.
                                        if (!gapPending) {
                                            lastFlags = point.flags;
                                            fragment.routePoints.add(new Point(lat2, lng2));
                                            isFirst = false;
                                            lastTitle = title;
                                            latLng = latLng2;
                                        }
                                    }
                                    fragment.selectedIndex++;
                                }
                                // The segment still open after the loop is saved. The end marker
                                // needs the last added point to have no title and no bit 16.
                                if (fragment.routePoints.size() > 0) {
                                    fragment.savedPoints.add(new RouteLine(0, fragment.routePoints));
                                    if ((lastFlags & 16L) == 0L && lastTitle.length() == 0) {
                                        fragment.addColoredMarker(2, 0.03f, latLng, "Конец маршрута", false);
                                    }
                                }
                                fragment.selectedIndex = 0;
                                int[] intArray = fragment.getResources().getIntArray(R.array.colorNumberList);
                                // Draw each collected line with the style of its type
                                for (RouteLine routeLine : (List<RouteLine>) fragment.savedPoints) {
                                    // Type 0 is the main route: dashed 3 by 3 and tappable. Type 1
                                    // is solid pale green. Type 2 is black and type 3 is red, both
                                    // dashed 12 by 3. Any other type draws nothing. routePolyline
                                    // ends up as the last line drawn.
                                    int type = routeLine.type;
                                    List<Point> points = routeLine.points;
                                    if (type == 0) {
                                        MapObjectCollection mapObjectCollection = fragment.mapObjectCollection;
                                        PolylineMapObject addPolyline = mapObjectCollection.addPolyline(new Polyline(points));
                                        fragment.routePolyline = addPolyline;
                                        // 0 and -1 both mean no custom color, and the first entry
                                        // of colorNumberList is used instead.
                                        if (fragment.getViewModel().routeColor != 0 && fragment.getViewModel().routeColor != -1) {
                                            PolylineMapObject polylineMapObject = fragment.routePolyline;
                                            polylineMapObject.setStrokeColor(fragment.getViewModel().routeColor);
                                        } else {
                                            PolylineMapObject polylineMapObject2 = fragment.routePolyline;
                                            polylineMapObject2.setStrokeColor(intArray[0]);
                                        }
                                        PolylineMapObject polylineMapObject4 = fragment.routePolyline;
                                        polylineMapObject4.setStrokeWidth(3.0f);
                                        PolylineMapObject polylineMapObject5 = fragment.routePolyline;
                                        polylineMapObject5.setDashLength(3.0f);
                                        PolylineMapObject polylineMapObject6 = fragment.routePolyline;
                                        polylineMapObject6.setGapLength(3.0f);
                                        PolylineMapObject polylineMapObject7 = fragment.routePolyline;
                                        polylineMapObject7.addTapListener(fragment.tapListener);
                                    } else if (type == 1) {
                                        MapObjectCollection mapObjectCollection2 = fragment.mapObjectCollection;
                                        PolylineMapObject addPolyline2 = mapObjectCollection2.addPolyline(new Polyline(points));
                                        addPolyline2.setStrokeWidth(3.0f);
                                        addPolyline2.setStrokeColor(fragment.requireContext().getColor(R.color.pale_green));
                                        fragment.routePolyline = addPolyline2;
                                    } else if (type != 2) {
                                        if (type == 3) {
                                            MapObjectCollection mapObjectCollection3 = fragment.mapObjectCollection;
                                            PolylineMapObject addPolyline3 = mapObjectCollection3.addPolyline(new Polyline(points));
                                            addPolyline3.setStrokeWidth(3.0f);
                                            addPolyline3.setDashLength(12.0f);
                                            addPolyline3.setGapLength(3.0f);
                                            addPolyline3.setStrokeColor(fragment.requireContext().getColor(R.color.red));
                                            fragment.routePolyline = addPolyline3;
                                        }
                                    } else {
                                        MapObjectCollection mapObjectCollection4 = fragment.mapObjectCollection;
                                        PolylineMapObject addPolyline4 = mapObjectCollection4.addPolyline(new Polyline(points));
                                        addPolyline4.setStrokeWidth(3.0f);
                                        addPolyline4.setDashLength(12.0f);
                                        addPolyline4.setGapLength(3.0f);
                                        addPolyline4.setStrokeColor(fragment.requireContext().getColor(R.color.black));
                                        fragment.routePolyline = addPolyline4;
                                    }
                                    // The counter goes up by one per drawn line and goes back to 0
                                    // once it passes 100.
                                    if (++fragment.selectedIndex > 100) {
                                        fragment.selectedIndex = 0;
                                    }
                                }
                                // routePoints still holds the last segment. If it is non-empty,
                                // the camera returns to the box saved before the redraw, with both
                                // float arguments at 0. If not, it centers on the device location
                                // at zoom 12 with a smooth move, or stays put when that location
                                // is null.
                                if (fragment.routePoints.size() > 0) {
                                    Geometry fromBoundingBox = region != null ? Geometry.fromBoundingBox(region) : null;
                                    if (fromBoundingBox != null) {
                                        Map map4 = fragment.map;
                                        CameraPosition cameraPosition = map4.cameraPosition(fromBoundingBox, Float.valueOf(0.0f), Float.valueOf(0.0f), null);
                                        if (cameraPosition != null) {
                                            Map map5 = fragment.map;
                                            map5.move(cameraPosition);
                                        }
                                    }
                                } else if (fragment.getViewModel().deviceLocation != null) {
                                    Location location2 = fragment.getViewModel().deviceLocation;
                                    double latitude = location2.getLatitude();
                                    Location location3 = fragment.getViewModel().deviceLocation;
                                    double longitude = location3.getLongitude();
                                    CameraPosition cameraPosition2 = new CameraPosition(new Point(latitude, longitude), 12.0f, 0.0f, 0.0f);
                                    Map map6 = fragment.map;
                                    map6.move(cameraPosition2, MapFragment.SMOOTH_ANIMATION, (Map.CameraCallback) null);
                                }
                            }
                        }
                        // At high zoom, mark the track points inside the visible area
                        if (fragment.getViewModel().zoom > 17.0f) {
                            // The bounds are strict, so a point exactly on an edge of the focus
                            // region gets no marker. Bit 16 isn't checked here, so a bit 4 point
                            // with bit 16 is still marked.
                            MapWindow mapWindow = fragment.mapWindow;
                            VisibleRegion focusRegion = mapWindow.getFocusRegion();
                            double topLatitude = focusRegion.getTopLeft().getLatitude();
                            double bottomLatitude = focusRegion.getBottomRight().getLatitude();
                            double leftLongitude = focusRegion.getTopLeft().getLongitude();
                            double rightLongitude = focusRegion.getBottomRight().getLongitude();
                            List<RoutePoint> iterable = (List<RoutePoint>) fragment.getViewModel().routePoints.getValue();
                            if (iterable != null) {
                                for (RoutePoint visiblePoint : iterable) {
                                    double lat3 = visiblePoint.lat;
                                    if (lat3 < topLatitude && lat3 > bottomLatitude) {
                                        double lng3 = visiblePoint.lng;
                                        if (lng3 > leftLongitude && lng3 < rightLongitude && (visiblePoint.title.length() == 0 || (visiblePoint.flags & 4L) > 0L)) {
                                            fragment.addColoredMarker(0, 0.06f, new LatLng(visiblePoint.lat, lng3), "", true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
            case 2:
                {
                    // Toggles the highlighted marker on the tapped point
                    // Tapping the highlighted point again restores its plain marker and resets
                    // currentLocation to 0,0, so the next tap highlights afresh.
                    LatLng latLng3 = fragment.currentLocation;
                    double currentLatitude = latLng3.latitude;
                    if (currentLatitude == latitude) {
                        double currentLongitude = latLng3.longitude;
                        if (currentLongitude == longitude) {
                            fragment.addColoredMarker(0, 0.06f, new LatLng(currentLatitude, currentLongitude), "", true);
                            fragment.currentLocation = new LatLng(0.0d, 0.0d);
                            return;
                        }
                    }
                    // startLocation holds the point highlighted last time, and it gets its plain
                    // type 0 marker back before the new point gets a type 3 marker. The
                    // un-highlight branch above leaves startLocation as it was, so the next tap
                    // draws a plain marker there again.
                    LatLng startLocation = fragment.startLocation;
                    fragment.addColoredMarker(0, 0.06f, new LatLng(startLocation.latitude, startLocation.longitude), "", true);
                    LatLng newLocation = new LatLng(latitude, longitude);
                    fragment.currentLocation = newLocation;
                    fragment.addColoredMarker(3, 0.06f, new LatLng(newLocation.latitude, newLocation.longitude), "", true);
                    fragment.startLocation = new LatLng(latitude, longitude);
                    return;
                }
            default:
                {
                    fragment.getViewModel().pendingUpdate = true;
                    Location location4 = fragment.getViewModel().rawLocation;
                    location4.setLatitude(latitude);
                    Location location5 = fragment.getViewModel().rawLocation;
                    location5.setLongitude(longitude);
                    new SaveCoordinatesDialog().show(fragment.getChildFragmentManager(), "SaveCoordinatesDialogFull");
                    return;
                }
        }
    }
}
