/*
 * Coroutine body that rebuilds the route drawing on a map from the view model's list of RoutePoint
 * objects. A first pass walks every point, widening a bounding box, placing markers for titled
 * points, and sorting untitled or bit-4 points into RouteLine segments by type: plain track,
 * pause, idle jump or break. A second pass draws each segment as a styled polyline in a new map
 * collection. Working state lives on the MapFragment host: the segment list, current track and
 * point index are reset at the start, while gapPoints and the last point time and position carry
 * over from earlier runs. The camera then fits the box, or moves to the last known location.
 */
package app.route;

import alexander.tolmachev.mycronygps.R;

import android.location.Location;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.mapkit.geometry.Geometry;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.geometry.Polyline;
import com.yandex.mapkit.map.CameraPosition;
import com.yandex.mapkit.map.ClusterizedPlacemarkCollection;
import com.yandex.mapkit.map.Map;
import com.yandex.mapkit.map.MapObjectCollection;
import com.yandex.mapkit.map.PolylineMapObject;
import com.yandex.runtime.image.ImageProvider;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.data.PlacemarkColor;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.Pair;
import java.util.Collections;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

/**
 * Two-argument suspend lambda whose body reads the points from the view model's routePoints rather
 * than from its first argument.
 */
public final class RouteRenderer extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MapFragment host;

    public RouteRenderer(MapFragment host, Continuation continuation) {
        super(2, continuation);
        this.host = host;
    }

    @Override
    public final Object invoke(Object points, Object continuation) {
        // Builds a fresh instance through create and runs its body at once with Unit; the body has
        // no suspension point, so all drawing finishes inside this call.
        RouteRenderer renderer = (RouteRenderer) create((List) points, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        renderer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Only the host is carried to the new instance; the incoming value is not kept.
        return new RouteRenderer(this.host, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before anything on the map
        // changes.
        ResultKt.throwOnFailure(result);
        long nanoTime = System.nanoTime();
        MapFragment fragment = this.host;
        // Time since the view model's startNanos, logged as a timing mark; Duration prints in
        // ISO-8601 form, e.g. PT1.5S.
        Duration elapsed = Duration.ofNanos(nanoTime - fragment.getViewModel().startNanos);
        Intrinsics.checkNotNullExpressionValue(elapsed, "ofNanos(...)");
        Log.w("HeccjNehbcnj", "YandexMaps startObserving... " + elapsed);
        // Runs on every call, even when the route is hidden or empty and nothing else happens.
        fragment.mapMarkers.clear();
        // Drawing needs a visible route and a non-null, non-empty list; otherwise the body returns
        // Unit after only clearing mapMarkers.
        if (!fragment.routeHidden && fragment.getViewModel().routePoints.getValue() != null) {
            Object value = fragment.getViewModel().routePoints.getValue();
            Intrinsics.checkNotNull(value);
            if (((List) value).size() > 0) {
                // Defaults: latLng becomes the end-marker position, point is the anchor prepended
                // to short gap lines, and the box is replaced inside the loop, since the list has
                // at least one point.
                LatLng latLng = new LatLng(0.0, 0.0);
                Point point = new Point(0.0, 0.0);
                BoundingBox boundingBox = new BoundingBox(new Point(55.0, 37.0), new Point(56.0, 38.0));
                // lastPointTime and the last coordinates are not reset here; if lastPointTime is
                // non-zero, the first tracked point's time and distance are measured from where an
                // earlier pass ended.
                fragment.pointIndex = 0;
                List empty = Collections.emptyList();
                fragment.routeSegments = CollectionsKt.toMutableList(empty);
                fragment.currentTrack = CollectionsKt.toMutableList(empty);
                Map map = fragment.map;
                if (map == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("map");
                    throw null;
                }
                // Every polyline drawn below goes into this new child collection, and the
                // clusterized placemarks are attached to it.
                MapObjectCollection collection = map.getMapObjects().addCollection();
                Intrinsics.checkNotNullExpressionValue(collection, "addCollection(...)");
                fragment.collection = collection;
                ClusterizedPlacemarkCollection clusterized = collection.addClusterizedPlacemarkCollection(fragment.clusterListener);
                Intrinsics.checkNotNullExpressionValue(clusterized, "addClusterizedPlacemarkCollection(...)");
                fragment.clusterizedCollection = clusterized;
                Pair[] pins = new Pair[3];
                pins[0] = new Pair(PlacemarkColor.GREEN, ImageProvider.fromResource(fragment.requireContext(), R.drawable.pin_green));
                pins[1] = new Pair(PlacemarkColor.YELLOW, ImageProvider.fromResource(fragment.requireContext(), R.drawable.pin_yellow));
                pins[2] = new Pair(PlacemarkColor.RED, ImageProvider.fromResource(fragment.requireContext(), R.drawable.pin_red));
                int capacity = MapsKt.mapCapacity(3);
                MapsKt.putAll(new LinkedHashMap<>(capacity), pins);
                Object value2 = fragment.getViewModel().routePoints.getValue();
                Intrinsics.checkNotNull(value2);
                Iterable iterable = (Iterable) value2;
                // Bounds start inverted so the first point sets all four; e.g. a single point at
                // 55.7, 37.6 yields a zero-size box at that point.
                double minLat = 90.0;
                double maxLat = -90.0;
                double minLng = 180.0;
                double maxLng = -180.0;
                // afterBreak is set by a 0x20 point and consumed by the next tracked point; first
                // stays true until a point enters currentTrack; lastFlags and lastTitle come from
                // the last point added to the track and decide the end marker.
                boolean afterBreak = false;
                String lastTitle = "";
                boolean first = true;
                long lastFlags = 0L;
                for (RoutePoint next : (Iterable<RoutePoint>) iterable) {
                    String urilist = next.urilist;
                    double lat = next.lat;
                    if (lat < minLat) {
                        minLat = lat;
                    }
                    if (lat > maxLat) {
                        maxLat = lat;
                    }
                    double lng = next.lng;
                    if (lng < minLng) {
                        minLng = lng;
                    }
                    if (lng > maxLng) {
                        maxLng = lng;
                    }
                    Point southWest = new Point(minLat, minLng);
                    Point northEast = new Point(maxLat, maxLng);
                    // Rebuilt for every point, titled or not, so after the loop it spans the whole
                    // list.
                    boundingBox = new BoundingBox(southWest, northEast);
                    String title = next.title;
                    LatLng latLng2 = new LatLng(lat, lng);
                    // Flag 0x10 gives a marker with arguments 1 and 0.17; otherwise flags 0 or bit
                    // 4 give one with 4 and 0.06; a titled point with only other bits gets no
                    // marker here.
                    if (title.length() > 0) {
                        long flags = next.flags;
                        int id = next.id;
                        if ((flags & 0x10L) > 0L) {
                            fragment.addPointMarker(1, 0.17F, latLng2, title, urilist, Integer.valueOf(id));
                        } else if (flags == 0L || (flags & 4L) > 0L) {
                            fragment.addPointMarker(4, 0.06F, latLng2, title, urilist, Integer.valueOf(id));
                        }
                        // The matching point is placed at the front of currentTrack and gets 0x200
                        // written back into the RoutePoint, so on later runs over the same list it
                        // still matches even if selectedRouteTitle changes; when several match,
                        // the last one sets the selection.
                        if (title.equals(fragment.getViewModel().selectedRouteTitle) || (next.flags & 0x200L) > 0L) {
                            if (fragment.currentTrack.isEmpty()) {
                                fragment.currentTrack.add(new Point(lat, lng));
                            } else {
                                fragment.currentTrack.add(0, new Point(lat, lng));
                            }
                            long newFlags = next.flags = 0x200L | next.flags;
                            fragment.selectedPointId = id;
                            fragment.selectedPointFlags = newFlags;
                        }
                    }
                    // Only untitled or bit-4 points without 0x10 feed the track; 0x10 points are
                    // markers only.
                    if ((title.length() == 0 || (next.flags & 4L) > 0L) && (next.flags & 0x10L) == 0L) {
                        long lastTime = fragment.lastPointTime;
                        long datetime = next.datetime;
                        double distance;
                        double seconds;
                        // Distance is the GeoDistance result times 1000 and time the datetime
                        // difference over 1000; with no previous time both are 0, so that point
                        // can never be idle. E.g. 0.02 apart and 12000 later gives 20 and 12,
                        // which counts as idle unless bit 2 or 0x20 is set.
                        if (lastTime != 0L) {
                            distance = util.GeoDistance.km(fragment.lastLatitude, fragment.lastLongitude, next.lat, next.lng) * 1000.0;
                            seconds = (datetime - lastTime) / 1000.0;
                        } else {
                            distance = 0.0;
                            seconds = 0.0;
                        }
                        // A long stop with a noticeable jump counts as idle
                        boolean idle = seconds > 10.0 && distance > 15.0 && (next.flags & 2L) == 0L && (next.flags & 0x20L) == 0L;
                        // Saved before any segment handling so the next tracked point measures
                        // from this one whatever branch runs below.
                        fragment.lastPointTime = datetime;
                        fragment.lastLatitude = lat;
                        fragment.lastLongitude = lng;
                        // The log level marks the case: error right after a break, verbose for
                        // idle, warning otherwise; each line has the index, list size, rounded
                        // seconds and distance, flags and position.
                        if (afterBreak) {
                            int index = fragment.pointIndex;
                            Object points = fragment.getViewModel().routePoints.getValue();
                            Intrinsics.checkNotNull(points);
                            Log.e("HeccjNehbcnj", index + " of " + ((List) points).size() + " " + kotlin.math.MathKt.roundToInt(seconds) + " " + kotlin.math.MathKt.roundToInt(distance) + " - flag " + next.flags + " at " + lat + " " + lng);
                        } else if (idle) {
                            int index = fragment.pointIndex;
                            Object points = fragment.getViewModel().routePoints.getValue();
                            Intrinsics.checkNotNull(points);
                            Log.v("HeccjNehbcnj", index + " of " + ((List) points).size() + " " + kotlin.math.MathKt.roundToInt(seconds) + " " + kotlin.math.MathKt.roundToInt(distance) + " - flag " + next.flags + " at " + lat + " " + lng + " IDLE");
                        } else {
                            int index = fragment.pointIndex;
                            Object points = fragment.getViewModel().routePoints.getValue();
                            Intrinsics.checkNotNull(points);
                            Log.w("HeccjNehbcnj", index + " of " + ((List) points).size() + " " + kotlin.math.MathKt.roundToInt(seconds) + " " + kotlin.math.MathKt.roundToInt(distance) + " - flag " + next.flags + " at " + lat + " " + lng);
                        }
                        // gapPoints is a sliding window of recent tracked points, trimmed to two
                        // below, that becomes the body of pause, idle and break lines.
                        fragment.gapPoints.add(new Point(lat, lng));
                        // The first tracked point after a break closes a type-3 line from the
                        // window, which already includes this point, then starts a new empty
                        // window and moves the anchor here.
                        if (afterBreak) {
                            fragment.routeSegments.add(new RouteLine(3, fragment.gapPoints));
                            fragment.gapPoints = CollectionsKt.toMutableList(empty);
                            point = new Point(lat, lng);
                            afterBreak = false;
                        }
                        // At most one point is added per step, so one removal keeps the two
                        // latest, e.g. [A, B, C] becomes [B, C].
                        if (fragment.gapPoints.size() > 2) {
                            fragment.gapPoints.remove(0);
                        }
                        // A break point alone in the window gets the previous anchor prepended,
                        // giving a two-point line, and then becomes the anchor itself.
                        if ((next.flags & 0x20L) > 0L && fragment.gapPoints.size() == 1) {
                            fragment.gapPoints.add(0, point);
                            point = new Point(lat, lng);
                        }
                        // Same for an idle jump, so its dashed line runs from the last anchor to
                        // this point.
                        if (idle && fragment.gapPoints.size() == 1) {
                            fragment.gapPoints.add(0, point);
                        }
                        // A new track segment starts at the first tracked point, at the first list
                        // item, on a pause (bit 2) or break (0x20) point, or on an idle jump whose
                        // window holds two or more points.
                        if (first || fragment.pointIndex == 0 || (next.flags & 2L) > 0L || (next.flags & 0x20L) > 0L || idle && fragment.gapPoints.size() > 1) {
                            // The open track is kept as type 0 only with two or more points and
                            // after at least two list items; a one-point track here is dropped.
                            if (fragment.currentTrack.size() > 1 && fragment.pointIndex > 1) {
                                fragment.routeSegments.add(new RouteLine(0, fragment.currentTrack));
                            }
                            long segmentFlags = next.flags;
                            // Needs a non-empty current track, so a pause as the very first point
                            // closes nothing. Pause wins over idle (type 1 before type 2); a break
                            // keeps its window for the type-3 line and only sets afterBreak.
                            if (((segmentFlags & 2L) > 0L || (segmentFlags & 0x20L) > 0L || idle) && fragment.currentTrack.size() >= 1) {
                                long pauseFlag = next.flags & 2L;
                                if (pauseFlag > 0L || idle) {
                                    if (pauseFlag > 0L) {
                                        fragment.routeSegments.add(new RouteLine(1, fragment.gapPoints));
                                    } else if (idle) {
                                        fragment.routeSegments.add(new RouteLine(2, fragment.gapPoints));
                                    }
                                    fragment.gapPoints = CollectionsKt.toMutableList(empty);
                                }
                                if ((next.flags & 0x20L) > 0L) {
                                    afterBreak = true;
                                }
                            }
                            // Always restarts empty, so the point added below opens the new
                            // segment.
                            fragment.currentTrack = CollectionsKt.toMutableList(empty);
                            if (title.length() == 0 || (next.flags & 4L) > 0L) {
                                long startFlags = next.flags;
                                // The start marker goes only where a route truly starts: not on a
                                // break or idle jump, and not on a pause unless it is the first
                                // point.
                                if (((startFlags & 2L) == 0L || fragment.pointIndex == 0 || first) && (startFlags & 0x20L) == 0L && !idle) {
                                    fragment.addColoredMarker(1, 0.03F, latLng2, "\u041d\u0430\u0447\u0430\u043b\u043e \u043c\u0430\u0440\u0448\u0440\u0443\u0442\u0430", false);
                                }
                            }
                        }
                        // A break point is kept out of the track; the next tracked point clears
                        // afterBreak above and is added, so the track resumes after the gap.
                        if (!afterBreak) {
                            lastFlags = next.flags;
                            fragment.currentTrack.add(new Point(lat, lng));
                            latLng = latLng2;
                            lastTitle = title;
                            first = false;
                        }
                        // An idle point becomes the anchor for the next idle or break window.
                        if (idle) {
                            point = new Point(lat, lng);
                        }
                    }
                    // Counts every list item, titled or not, so logged indexes match positions in
                    // routePoints.
                    fragment.pointIndex++;
                }
                // The last open track is saved even with one point. The end marker goes on the
                // last tracked point when its title is empty and it lacks 0x10, or when its title
                // equals the waypointend string.
                if (fragment.currentTrack.size() > 0) {
                    fragment.routeSegments.add(new RouteLine(0, fragment.currentTrack));
                    if ((lastFlags & 0x10L) == 0L && lastTitle.length() == 0 || lastTitle.equals(fragment.getString(R.string.waypointend))) {
                        this.host.addColoredMarker(2, 0.03F, latLng, "\u041a\u043e\u043d\u0435\u0446 \u043c\u0430\u0440\u0448\u0440\u0443\u0442\u0430", false);
                    }
                }
                // pointIndex is reused as the draw counter and cycles through 0 to 100.
                fragment.pointIndex = 0;
                int[] intArray = fragment.getResources().getIntArray(R.array.colorNumberList);
                Intrinsics.checkNotNullExpressionValue(intArray, "getIntArray(...)");
                // Segments draw in insertion order, each setting routePolyline, so the last one
                // drawn stays there; types outside 0 to 4 are skipped.
                for (RouteLine routeLine : (List<RouteLine>) fragment.routeSegments) {
                    int drawIndex = fragment.pointIndex;
                    int size = routeLine.points.size();
                    int lineType = routeLine.type;
                    Log.d("HeccjNehbcnj", drawIndex + " route size " + size + " тип " + lineType);
                    List points = routeLine.points;
                    if (lineType != 0) {
                        if (lineType == 1) {
                            MapObjectCollection mapObjects = fragment.collection;
                            if (mapObjects == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("collection");
                                throw null;
                            }
                            PolylineMapObject pauseLine = mapObjects.addPolyline(new Polyline(points));
                            Intrinsics.checkNotNullExpressionValue(pauseLine, "addPolyline(...)");
                            pauseLine.setStrokeWidth(3.0f);
                            pauseLine.setStrokeColor(fragment.requireContext().getColor(R.color.pale_green));
                            fragment.routePolyline = pauseLine;
                        } else if (lineType == 2) {
                            MapObjectCollection mapObjects = fragment.collection;
                            if (mapObjects == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("collection");
                                throw null;
                            }
                            PolylineMapObject idleLine = mapObjects.addPolyline(new Polyline(points));
                            Intrinsics.checkNotNullExpressionValue(idleLine, "addPolyline(...)");
                            idleLine.setStrokeWidth(3.0f);
                            idleLine.setDashLength(12.0f);
                            idleLine.setGapLength(3.0f);
                            idleLine.setStrokeColor(fragment.requireContext().getColor(R.color.black));
                            fragment.routePolyline = idleLine;
                        } else if (lineType == 3 || lineType == 4) {
                            MapObjectCollection mapObjects = fragment.collection;
                            if (mapObjects == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("collection");
                                throw null;
                            }
                            PolylineMapObject breakLine = mapObjects.addPolyline(new Polyline(points));
                            Intrinsics.checkNotNullExpressionValue(breakLine, "addPolyline(...)");
                            breakLine.setStrokeWidth(3.0f);
                            breakLine.setDashLength(12.0f);
                            breakLine.setGapLength(3.0f);
                            breakLine.setStrokeColor(fragment.requireContext().getColor(R.color.red));
                            fragment.routePolyline = breakLine;
                        }
                    } else {
                        MapObjectCollection mapObjects = fragment.collection;
                        if (mapObjects == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("collection");
                            throw null;
                        }
                        PolylineMapObject trackLine = mapObjects.addPolyline(new Polyline(points));
                        Intrinsics.checkNotNullExpressionValue(trackLine, "addPolyline(...)");
                        fragment.routePolyline = trackLine;
                        PolylineMapObject polylineMapObject = fragment.routePolyline;
                        if (polylineMapObject == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("polylineMapObject");
                            throw null;
                        }
                        // A route color of 0 or -1 falls back to the first entry of
                        // colorNumberList.
                        if (fragment.getViewModel().routeColor != 0 && fragment.getViewModel().routeColor != -1) {
                            polylineMapObject.setStrokeColor(fragment.getViewModel().routeColor);
                        } else {
                            polylineMapObject.setStrokeColor(intArray[0]);
                        }
                        polylineMapObject.setStrokeWidth(3.0f);
                        polylineMapObject.setDashLength(3.0f);
                        polylineMapObject.setGapLength(3.0f);
                        // Only type-0 track lines get the tap listener; pause, idle and break
                        // lines do not respond to taps.
                        polylineMapObject.addTapListener(fragment.tapListener);
                    }
                    if (++fragment.pointIndex > 100) {
                        fragment.pointIndex = 0;
                    }
                }
                // currentTrack still holds the last track here. If it is non-empty the camera
                // jumps without animation to fit the box with both angle arguments 0, then zooms
                // out by 0.2; if it is empty and a location is known, it moves smoothly there at
                // zoom 12; otherwise the camera stays put.
                if (fragment.currentTrack.size() > 0) {
                    Geometry fromBoundingBox = Geometry.fromBoundingBox(boundingBox);
                    Intrinsics.checkNotNullExpressionValue(fromBoundingBox, "fromBoundingBox(...)");
                    Map map1 = fragment.map;
                    if (map1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("map");
                        throw null;
                    }
                    map1.move(map1.cameraPosition(fromBoundingBox, Float.valueOf(0.0f), Float.valueOf(0.0f), null));
                    fragment.zoomBy(-0.2F);
                } else if (fragment.getViewModel().lastLocation != null) {
                    Location location = fragment.getViewModel().lastLocation;
                    Intrinsics.checkNotNull(location);
                    double latitude = location.getLatitude();
                    Location location2 = fragment.getViewModel().lastLocation;
                    Intrinsics.checkNotNull(location2);
                    double longitude = location2.getLongitude();
                    Point point4 = new Point(latitude, longitude);
                    CameraPosition cameraPosition2 = new CameraPosition(point4, 12.0f, 0.0f, 0.0f);
                    Map map2 = fragment.map;
                    if (map2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("map");
                        throw null;
                    }
                    map2.move(cameraPosition2, MapFragment.SMOOTH_ANIMATION, null);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
