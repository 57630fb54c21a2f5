package app.route;

import alexander.tolmachev.mycronygps.R;

import android.location.Location;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.yandex.mapkit.Animation;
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

import b8.SuspendBlock;
import c.PlacemarkColor;
import e6.Checks;
import f8.TwoArgFunction;
import m5.ResultChecks;
import v7.NoResult;
import v7.ValuePair;
import w7.EmptyItems;
import w7.ListUtils;
import w7.MapUtils;
import z7.SuspendContinuation;

/**
 * Draws the view model's route points on the map. It splits them into typed line segments, adds
 * placemarks and start/end markers, draws a polyline for each segment type, then moves the camera.
 * Everything runs synchronously with no suspension point.
 */
public final class RouteRenderer extends SuspendBlock implements TwoArgFunction {
    public final YandexMapFragment host;

    public RouteRenderer(YandexMapFragment host, SuspendContinuation continuation) {
        super(2, continuation);
        this.host = host;
    }

    @Override
    public final Object invoke(Object points, Object continuation) {
        // Each call runs on a fresh instance from create. The list passed in is not kept; the
        // points are read from the view model's routePoints instead.
        RouteRenderer renderer = (RouteRenderer) create((List) points, (SuspendContinuation) continuation);
        NoResult unit = NoResult.INSTANCE;
        renderer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final SuspendContinuation create(Object value, SuspendContinuation continuation) {
        // The value argument is dropped; only host and continuation carry over.
        return new RouteRenderer(this.host, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown before any map work starts.
        ResultChecks.rethrowFailure(result);
        long nanoTime = System.nanoTime();
        Animation animation = YandexMapFragment.DEFAULT_ANIMATION;
        YandexMapFragment fragment = this.host;
        // Elapsed time since the view model's startNanos, used only for the log line.
        Duration ofNanos = Duration.ofNanos(nanoTime - fragment.getViewModel().startNanos);
        Checks.checkExpressionNotNull(ofNanos, "ofNanos(...)");
        Log.w("HeccjNehbcnj", "YandexMaps startObserving... " + ofNanos);
        // Markers are cleared on every run, even when the route is hidden or empty, so nothing is
        // drawn in those cases.
        fragment.mapMarkers.clear();
        if (!fragment.routeHidden && fragment.getViewModel().routePoints.getValue() != null) {
            Object value = fragment.getViewModel().routePoints.getValue();
            Checks.checkNotNull(value);
            if (((List) value).size() > 0) {
                LatLng latLng = new LatLng(0.0, 0.0);
                Point point = new Point(0.0, 0.0);
                // Placeholder box. The loop below always replaces it, since the list is non-empty
                // here.
                BoundingBox boundingBox = new BoundingBox(new Point(55.0, 37.0), new Point(56.0, 38.0));
                fragment.pointIndex = 0;
                EmptyItems empty = EmptyItems.INSTANCE;
                fragment.routeSegments = ListUtils.toMutableList(empty);
                fragment.currentTrack = ListUtils.toMutableList(empty);
                Map map = fragment.map;
                if (map == null) {
                    Checks.throwUninitialized("map");
                    throw null;
                }
                // Each run adds a new collection and keeps it in fragment.collection; all
                // polylines below go into it.
                MapObjectCollection collection = map.getMapObjects().addCollection();
                Checks.checkExpressionNotNull(collection, "addCollection(...)");
                fragment.collection = collection;
                ClusterizedPlacemarkCollection clusterized = collection.addClusterizedPlacemarkCollection(fragment.clusterListener);
                Checks.checkExpressionNotNull(clusterized, "addClusterizedPlacemarkCollection(...)");
                fragment.clusterizedCollection = clusterized;
                ValuePair[] pins = new ValuePair[3];
                pins[0] = new ValuePair(PlacemarkColor.GREEN, ImageProvider.fromResource(fragment.V(), R.drawable.pin_green));
                pins[1] = new ValuePair(PlacemarkColor.YELLOW, ImageProvider.fromResource(fragment.V(), R.drawable.pin_yellow));
                pins[2] = new ValuePair(PlacemarkColor.RED, ImageProvider.fromResource(fragment.V(), R.drawable.pin_red));
                int capacity = Checks.mapCapacity(3);
                MapUtils.putAll(new LinkedHashMap<>(capacity), pins);
                Object value2 = fragment.getViewModel().routePoints.getValue();
                Checks.checkNotNull(value2);
                Iterable iterable = (Iterable) value2;
                // Bounds start inverted, with min at the upper limit and max at the lower, so the
                // first point sets all four. Example: a single point at 55.7, 37.6 gives a
                // zero-size box at that point.
                double minLat = 90.0;
                double maxLat = -90.0;
                double minLng = 180.0;
                double maxLng = -180.0;
                boolean afterBreak = false;
                String str = "";
                boolean first = true;
                long lastFlags = 0L;
                // pointIndex counts every point, including titled ones that never join the track.
                // Its value 0 forces the first point to open a segment.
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
                    Point point2 = new Point(minLat, minLng);
                    Point point3 = new Point(maxLat, maxLng);
                    boundingBox = new BoundingBox(point2, point3);
                    String title = next.title;
                    LatLng latLng2 = new LatLng(lat, lng);
                    if (title.length() > 0) {
                        long flags = next.flags;
                        int id = next.id;
                        // Only titled points get placemarks. Bit 0x10 gives a kind-1 placemark at
                        // scale 0.17, and such points stay out of the track. No flags, or bit 4,
                        // gives a kind-4 placemark.
                        if ((flags & 0x10L) > 0L) {
                            fragment.addRoutePlacemark(1, 0.17F, latLng2, title, urilist, Integer.valueOf(id));
                        } else if (flags == 0L || (flags & 4L) > 0L) {
                            fragment.addRoutePlacemark(4, 0.06F, latLng2, title, urilist, Integer.valueOf(id));
                        }
                        // A point counts as selected by title or by bit 0x200. It is stamped with
                        // 0x200 and goes to the front of currentTrack. The last match wins for
                        // selectedPointId and selectedPointFlags.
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
                    // Track points are untitled or have bit 4, and never have bit 0x10.
                    if ((title.length() == 0 || (next.flags & 4L) > 0L) && (next.flags & 0x10L) == 0L) {
                        long lastTime = fragment.lastPointTime;
                        long datetime = next.datetime;
                        double distance;
                        double seconds;
                        // lastPointTime 0 means no previous point, so distance and time stay 0 and
                        // the point cannot be idle. The time step is the datetime difference
                        // divided by 1000. Example: 12000 apart gives 12.0, which passes the 10
                        // threshold.
                        if (lastTime != 0L) {
                            distance = com.bumptech.glide.e_2.p(fragment.lastLatitude, fragment.lastLongitude, next.lat, next.lng) * 1000.0;
                            seconds = (datetime - lastTime) / 1000.0;
                        } else {
                            distance = 0.0;
                            seconds = 0.0;
                        }
                        // A long stop with a noticeable jump counts as idle
                        boolean idle = seconds > 10.0 && distance > 15.0 && (next.flags & 2L) == 0L && (next.flags & 0x20L) == 0L;
                        // Updated before the window logic so the next point measures from this
                        // one.
                        fragment.lastPointTime = datetime;
                        fragment.lastLatitude = lat;
                        fragment.lastLongitude = lng;
                        if (afterBreak) {
                            int index = fragment.pointIndex;
                            Object points = fragment.getViewModel().routePoints.getValue();
                            Checks.checkNotNull(points);
                            Log.e("HeccjNehbcnj", index + " of " + ((List) points).size() + " " + com.bumptech.glide.f_2.p(seconds) + " " + com.bumptech.glide.f_2.p(distance) + " - flag " + next.flags + " at " + lat + " " + lng);
                        } else if (idle) {
                            int index = fragment.pointIndex;
                            Object points = fragment.getViewModel().routePoints.getValue();
                            Checks.checkNotNull(points);
                            Log.v("HeccjNehbcnj", index + " of " + ((List) points).size() + " " + com.bumptech.glide.f_2.p(seconds) + " " + com.bumptech.glide.f_2.p(distance) + " - flag " + next.flags + " at " + lat + " " + lng + " IDLE");
                        } else {
                            int index = fragment.pointIndex;
                            Object points = fragment.getViewModel().routePoints.getValue();
                            Checks.checkNotNull(points);
                            Log.w("HeccjNehbcnj", index + " of " + ((List) points).size() + " " + com.bumptech.glide.f_2.p(seconds) + " " + com.bumptech.glide.f_2.p(distance) + " - flag " + next.flags + " at " + lat + " " + lng);
                        }
                        // gapPoints is a sliding window of the last two track points; the oldest
                        // is dropped past two. Example: after A, B, C it holds [B, C]. The window
                        // becomes the connector line when a pause, idle jump or break closes a
                        // segment.
                        fragment.gapPoints.add(new Point(lat, lng));
                        if (afterBreak) {
                            // This is the first track point after a 0x20 break. The window ending
                            // here is stored as a type-3 line, and a fresh window starts anchored
                            // at this point.
                            fragment.routeSegments.add(new RouteLine(3, fragment.gapPoints));
                            fragment.gapPoints = ListUtils.toMutableList(empty);
                            point = new Point(lat, lng);
                            afterBreak = false;
                        }
                        if (fragment.gapPoints.size() > 2) {
                            fragment.gapPoints.remove(0);
                        }
                        // On a 0x20 point with a single-entry window, the previous anchor goes in
                        // front so the connector spans from it to here.
                        if ((next.flags & 0x20L) > 0L && fragment.gapPoints.size() == 1) {
                            fragment.gapPoints.add(0, point);
                            point = new Point(lat, lng);
                        }
                        // The same applies to idle points, so the idle line joins the earlier
                        // anchor to this point.
                        if (idle && fragment.gapPoints.size() == 1) {
                            fragment.gapPoints.add(0, point);
                        }
                        // A new segment opens on the first point, on bit 2 or 0x20, or on an idle
                        // jump once the window has two points. && binds tighter than ||, so the
                        // size test applies to idle alone.
                        if (first || fragment.pointIndex == 0 || (next.flags & 2L) > 0L || (next.flags & 0x20L) > 0L || idle && fragment.gapPoints.size() > 1) {
                            // The running track is stored as a type-0 line only if it has at least
                            // two points and this is past the second point overall.
                            if (fragment.currentTrack.size() > 1 && fragment.pointIndex > 1) {
                                fragment.routeSegments.add(new RouteLine(0, fragment.currentTrack));
                            }
                            long j4 = next.flags;
                            // Pause (bit 2) wins over idle. The window becomes a type-1 line for a
                            // pause or a type-2 line for idle, then is emptied. A 0x20 point
                            // defers its line to the next track point via afterBreak.
                            if (((j4 & 2L) > 0L || (j4 & 0x20L) > 0L || idle) && fragment.currentTrack.size() >= 1) {
                                long pauseFlag = next.flags & 2L;
                                if (pauseFlag > 0L || idle) {
                                    if (pauseFlag > 0L) {
                                        fragment.routeSegments.add(new RouteLine(1, fragment.gapPoints));
                                    } else if (idle) {
                                        fragment.routeSegments.add(new RouteLine(2, fragment.gapPoints));
                                    }
                                    fragment.gapPoints = ListUtils.toMutableList(empty);
                                }
                                if ((next.flags & 0x20L) > 0L) {
                                    afterBreak = true;
                                }
                            }
                            fragment.currentTrack = ListUtils.toMutableList(empty);
                            if (title.length() == 0 || (next.flags & 4L) > 0L) {
                                long j6 = next.flags;
                                // The kind-1 marker goes only on a plain segment start. It never
                                // goes on 0x20 or idle points, and goes on bit-2 points only when
                                // they come first.
                                if (((j6 & 2L) == 0L || fragment.pointIndex == 0 || first) && (j6 & 0x20L) == 0L && !idle) {
                                    fragment.addMarker(1, 0.03F, latLng2, "\u041d\u0430\u0447\u0430\u043b\u043e \u043c\u0430\u0440\u0448\u0440\u0443\u0442\u0430", false);
                                }
                            }
                        }
                        // While afterBreak is set, the point is not added to the track and does
                        // not update lastFlags or the end-marker position.
                        if (!afterBreak) {
                            lastFlags = next.flags;
                            fragment.currentTrack.add(new Point(lat, lng));
                            latLng = latLng2;
                            str = title;
                            first = false;
                        }
                        if (idle) {
                            point = new Point(lat, lng);
                        }
                    }
                    fragment.pointIndex++;
                }
                // The last open track is always flushed here, even with a single point.
                if (fragment.currentTrack.size() > 0) {
                    fragment.routeSegments.add(new RouteLine(0, fragment.currentTrack));
                    // && binds tighter than ||. The kind-2 marker goes on an untitled last point
                    // without 0x10, or on one titled with the waypointend string.
                    if ((lastFlags & 0x10L) == 0L && str.length() == 0 || str.equals(fragment.r(R.string.waypointend))) {
                        this.host.addMarker(2, 0.03F, latLng, "\u041a\u043e\u043d\u0435\u0446 \u043c\u0430\u0440\u0448\u0440\u0443\u0442\u0430", false);
                    }
                }
                // pointIndex is reused as a draw counter, wrapping to 0 after passing 100.
                fragment.pointIndex = 0;
                int[] intArray = fragment.q().getIntArray(R.array.colorNumberList);
                Checks.checkExpressionNotNull(intArray, "getIntArray(...)");
                // Lines are styled by segment type. Type 0 is the route track: tappable, dashed
                // 3/3, in routeColor or the first configured color. Type 1 is solid pale green,
                // type 2 black dashed 12/3, and types 3 and 4 red dashed 12/3. Other types are
                // skipped. polylineMapObject ends up as the last line drawn.
                for (RouteLine routeLine : (List<RouteLine>) fragment.routeSegments) {
                    int i2 = fragment.pointIndex;
                    int size = routeLine.points.size();
                    int i3 = routeLine.type;
                    Log.d("HeccjNehbcnj", i2 + " route size " + size + " тип " + i3);
                    List points = routeLine.points;
                    if (i3 != 0) {
                        if (i3 == 1) {
                            MapObjectCollection a3 = fragment.collection;
                            if (a3 == null) {
                                Checks.throwUninitialized("collection");
                                throw null;
                            }
                            PolylineMapObject addPolyline = a3.addPolyline(new Polyline(points));
                            Checks.checkExpressionNotNull(addPolyline, "addPolyline(...)");
                            addPolyline.setStrokeWidth(3.0f);
                            addPolyline.setStrokeColor(fragment.V().getColor(R.color.pale_green));
                            fragment.polylineMapObject = addPolyline;
                        } else if (i3 == 2) {
                            MapObjectCollection a6 = fragment.collection;
                            if (a6 == null) {
                                Checks.throwUninitialized("collection");
                                throw null;
                            }
                            PolylineMapObject addPolyline4 = a6.addPolyline(new Polyline(points));
                            Checks.checkExpressionNotNull(addPolyline4, "addPolyline(...)");
                            addPolyline4.setStrokeWidth(3.0f);
                            addPolyline4.setDashLength(12.0f);
                            addPolyline4.setGapLength(3.0f);
                            addPolyline4.setStrokeColor(fragment.V().getColor(R.color.black));
                            fragment.polylineMapObject = addPolyline4;
                        } else if (i3 == 3 || i3 == 4) {
                            MapObjectCollection a5 = fragment.collection;
                            if (a5 == null) {
                                Checks.throwUninitialized("collection");
                                throw null;
                            }
                            PolylineMapObject addPolyline3 = a5.addPolyline(new Polyline(points));
                            Checks.checkExpressionNotNull(addPolyline3, "addPolyline(...)");
                            addPolyline3.setStrokeWidth(3.0f);
                            addPolyline3.setDashLength(12.0f);
                            addPolyline3.setGapLength(3.0f);
                            addPolyline3.setStrokeColor(fragment.V().getColor(R.color.red));
                            fragment.polylineMapObject = addPolyline3;
                        }
                    } else {
                        MapObjectCollection a7 = fragment.collection;
                        if (a7 == null) {
                            Checks.throwUninitialized("collection");
                            throw null;
                        }
                        PolylineMapObject addPolyline5 = a7.addPolyline(new Polyline(points));
                        Checks.checkExpressionNotNull(addPolyline5, "addPolyline(...)");
                        fragment.polylineMapObject = addPolyline5;
                        PolylineMapObject polylineMapObject = fragment.polylineMapObject;
                        if (polylineMapObject == null) {
                            Checks.throwUninitialized("polylineMapObject");
                            throw null;
                        }
                        // routeColor 0 and -1 both count as unset and fall back to intArray[0].
                        if (fragment.getViewModel().routeColor != 0 && fragment.getViewModel().routeColor != -1) {
                            polylineMapObject.setStrokeColor(fragment.getViewModel().routeColor);
                        } else {
                            polylineMapObject.setStrokeColor(intArray[0]);
                        }
                        polylineMapObject.setStrokeWidth(3.0f);
                        polylineMapObject.setDashLength(3.0f);
                        polylineMapObject.setGapLength(3.0f);
                        polylineMapObject.addTapListener(fragment.polylineTapListener);
                    }
                    if (++fragment.pointIndex > 100) {
                        fragment.pointIndex = 0;
                    }
                }
                // currentTrack still holds the last segment here. If any track point exists, the
                // camera fits the bounds of all points. Otherwise it centres on the last location
                // at zoom 12; with neither, it stays put.
                if (fragment.currentTrack.size() > 0) {
                    Geometry fromBoundingBox = Geometry.fromBoundingBox(boundingBox);
                    Checks.checkExpressionNotNull(fromBoundingBox, "fromBoundingBox(...)");
                    Map map1 = fragment.map;
                    if (map1 == null) {
                        Checks.throwUninitialized("map");
                        throw null;
                    }
                    map1.move(map1.cameraPosition(fromBoundingBox, Float.valueOf(0.0f), Float.valueOf(0.0f), null));
                    // Zooms out by 0.2 after the fit, leaving a margin around the outermost
                    // points.
                    fragment.zoomBy(-0.2F);
                } else if (fragment.getViewModel().lastLocation != null) {
                    Location location = fragment.getViewModel().lastLocation;
                    Checks.checkNotNull(location);
                    double latitude = location.getLatitude();
                    Location location2 = fragment.getViewModel().lastLocation;
                    Checks.checkNotNull(location2);
                    double longitude = location2.getLongitude();
                    Point point4 = new Point(latitude, longitude);
                    CameraPosition cameraPosition2 = new CameraPosition(point4, 12.0f, 0.0f, 0.0f);
                    Map map2 = fragment.map;
                    if (map2 == null) {
                        Checks.throwUninitialized("map");
                        throw null;
                    }
                    map2.move(cameraPosition2, YandexMapFragment.DEFAULT_ANIMATION, null);
                }
            }
        }
        return NoResult.INSTANCE;
    }
}
