/*
 * Converts route data callbacks into LocationEntity rows and summary values on one shared
 * MapViewModel. start clears the model before a file, and resolve then runs once per batch along
 * one of two paths. An empty latitude list yields a single point, with any images copied from the
 * unzip directory into MediaStore. List data yields one point per latitude while distance, moving
 * time and speed samples are gathered. Running state, including lastLatLng, the counters,
 * parsedPoints and speedLevels, lives in the model and carries across batches until the next
 * start. Derived totals fill only model fields that are still zero.
 */
package app.route;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import app.dao.LocationEntity;
import kotlin.jvm.internal.Intrinsics;
import route.RouteData;
import route.RouteListener;
import route.RouteItemFilter;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives route data for the track given by trackId and writes it into the shared MapViewModel,
 * appending LocationEntity rows to its parsedPoints and updating its running counters.
 */
public final class RouteImportHandler implements RouteListener {
    /**
     * Every result is written here; the handler keeps no running state of its own, so totals and
     * the last position persist in the model between resolve calls.
     */
    public final MapViewModel tracker;
    /**
     * Copied into routeId of every point this handler creates, in both paths.
     */
    public final long trackId;

    public RouteImportHandler(MapViewModel mapViewModel, long trackId) {
        this.tracker = mapViewModel;
        this.trackId = trackId;
    }

    /**
     * Null data, or data that RouteItemFilter.hasNoPosition reports as having no position, is
     * ignored and leaves the model unchanged. Otherwise each summary value present in the data
     * overwrites the model's field, and a missing one keeps the earlier value, which is 0 or empty
     * right after start.
     */
    @Override
    public final void resolve(RouteData routeData) {
        MapViewModel mapViewModel = this.tracker;
        long trackId = this.trackId;
        Intrinsics.checkNotNullParameter(mapViewModel, "this$0");
        if (routeData != null && !RouteItemFilter.hasNoPosition(routeData)) {
            Date startDate = routeData.startDate;
            if (startDate != null) {
                mapViewModel.startMillis = startDate.getTime();
            }
            Date endDate = routeData.endDate;
            if (endDate != null) {
                mapViewModel.endMillis = endDate.getTime();
            }
            Number durationSeconds = routeData.durationSeconds;
            if (durationSeconds != null) {
                // longValue drops any fraction, so 12.9 seconds becomes 12.
                mapViewModel.durationSeconds = durationSeconds.longValue();
            }
            Number movingTimeSeconds = routeData.movingTimeSeconds;
            if (movingTimeSeconds != null) {
                mapViewModel.movingTimeSeconds = movingTimeSeconds.longValue();
            }
            Number pauseTimeSeconds = routeData.pauseTimeSeconds;
            if (pauseTimeSeconds != null) {
                mapViewModel.pauseTimeSeconds = pauseTimeSeconds.longValue();
            }
            // flags is read only when building the single point; list data takes its flags from
            // flagList instead.
            Long flags = routeData.flags;
            if (flags == null) {
                flags = null;
            }
            // Starts empty so that a missing list means no images; a received list is used as is.
            ArrayList<String> imageNames = new ArrayList<>();
            ArrayList<String> receivedNames = routeData.imageNames;
            if (receivedNames != null) {
                imageNames = receivedNames;
            }
            // A total distance from the data goes to the model and the per-point distance is then
            // dropped. Only without it does the single point get routeData.distance.
            Number totalDistance = routeData.totalDistance;
            Double distance;
            if (totalDistance != null) {
                mapViewModel.totalDistance = totalDistance.doubleValue();
                distance = null;
            } else {
                distance = routeData.distance;
                if (distance == null) {
                    distance = null;
                }
            }
            // startName and endName become the model's name and description. A non-empty startName
            // also wins over the list label later, because that fallback only fills an empty name.
            String startName = routeData.startName;
            String endName = routeData.endName;
            String label = routeData.label;
            // Same pattern as the distance: an average speed goes to the model, and only without
            // it is speedMax kept for the single point.
            Number avgSpeed = routeData.maxSpeed;
            Float speedMax;
            if (avgSpeed != null) {
                mapViewModel.parsedMaxSpeed = avgSpeed.floatValue();
                speedMax = null;
            } else {
                speedMax = routeData.speedMax;
                if (speedMax == null) {
                    speedMax = null;
                }
            }
            if (startName != null) {
                mapViewModel.parsedName = startName;
            }
            if (endName != null) {
                mapViewModel.parsedDescription = endName;
            }
            // pointTitle is the same value as label. In the single point path it becomes the title
            // and, when present, keeps the point from counting as a track point.
            String pointTitle = routeData.label;
            String secondLabel = routeData.secondLabel;
            // Each list is copied to an array and must not be null. The list path reads longitudes
            // at every latitude index, and it also reads times, altitudes and flags whenever those
            // are non-empty, so each of them must then be at least as long as the latitude list.
            Collection latitudeList = routeData.latitudeList;
            Intrinsics.checkNotNullExpressionValue(latitudeList, "getLatitudeList(...)");
            Double[] latitudes = (Double[]) latitudeList.toArray(new Double[0]);
            Collection longitudeList = routeData.longitudeList;
            Intrinsics.checkNotNullExpressionValue(longitudeList, "getLongitudeList(...)");
            Double[] longitudes = (Double[]) longitudeList.toArray(new Double[0]);
            Collection altitudeList = routeData.altitudeList;
            Intrinsics.checkNotNullExpressionValue(altitudeList, "getAltitudeList(...)");
            Double[] altitudes = (Double[]) altitudeList.toArray(new Double[0]);
            Collection timeList = routeData.timeList;
            Intrinsics.checkNotNullExpressionValue(timeList, "getTimeList(...)");
            Long[] times = (Long[]) timeList.toArray(new Long[0]);
            Collection flagList = routeData.flagList;
            Intrinsics.checkNotNullExpressionValue(flagList, "getFlagList(...)");
            Byte[] flagBytes = (Byte[]) flagList.toArray(new Byte[0]);
            // These scalar values are used only by the single point path.
            double latitude = routeData.latitude;
            double longitude = routeData.longitude;
            double altitude = routeData.altitude;
            Date dateTime = routeData.dateTime;
            Number wayAltMinValue = routeData.wayAltMin;
            // The way altitude bounds default to 0 when absent and, like the values above, go only
            // into the single point.
            int wayAltMin = wayAltMinValue != null ? wayAltMinValue.intValue() : 0;
            Number wayAltMaxValue = routeData.wayAltMax;
            int wayAltMax = wayAltMaxValue != null ? wayAltMaxValue.intValue() : 0;
            // Status 1 turns live mode on and 0 turns it off. Null or any other value leaves the
            // previous state unchanged.
            Integer status = routeData.status;
            if (status != null && status.intValue() == 1) {
                mapViewModel.live = true;
            } else {
                Integer currentStatus = routeData.status;
                if (currentStatus != null && currentStatus.intValue() == 0) {
                    mapViewModel.live = false;
                }
            }
            // An empty latitude list selects the single point path, which returns early: the label
            // fallbacks, speed evaluation and derived totals below never run for such data.
            if (latitudes.length == 0) {
                LocationEntity locationEntity = new LocationEntity();
                LatLng latLng = new LatLng(latitude, longitude);
                // Only live, untitled points advance the counter. The first one has no previous
                // position, so nothing is added for it.
                if (mapViewModel.live && pointTitle == null) {
                    if (mapViewModel.trackPointCount > 0) {
                        // lastLatLng is updated by every point of either path, so the segment runs
                        // from whichever point was added last, even a titled or non-live one.
                        LatLng lastLatLng = mapViewModel.lastLatLng;
                        double segment = util.GeoDistance.km(lastLatLng.latitude, lastLatLng.longitude, latLng.latitude, latLng.longitude);
                        // computedDistance accumulates only while no total distance has been set, so a
                        // total from the data stops this running sum.
                        if (mapViewModel.totalDistance == 0.0d) {
                            // The segment is added without conversion, so this sum stays in the
                            // unit of GeoDistance.km, whereas the list path multiplies by 1000.
                            mapViewModel.computedDistance = segment + mapViewModel.computedDistance;
                        }
                    }
                    mapViewModel.trackPointCount++;
                }
                mapViewModel.lastLatLng = latLng;
                // itemCount counts every point, titled or not; trackPointCount above counts only
                // live untitled points on this path.
                mapViewModel.itemCount++;
                if (pointTitle != null) {
                    locationEntity.title = pointTitle;
                } else {
                    locationEntity.title = "";
                }
                locationEntity.routeId = trackId;
                if (dateTime != null) {
                    locationEntity.dateTime = dateTime.getTime();
                } else {
                    locationEntity.dateTime = 0;
                }
                // Time and average speed stay 0 unless a durationSec below replaces them.
                locationEntity.time = 0;
                locationEntity.speedAvg = 0.0f;
                if (flags != null) {
                    locationEntity.flags = flags.longValue();
                } else {
                    locationEntity.flags = 0;
                }
                // Without a kept distance the field is not assigned, so it holds whatever a new
                // LocationEntity starts with, and the speed below uses that value.
                if (distance != null) {
                    locationEntity.distance = distance.doubleValue();
                }
                if (speedMax != null) {
                    locationEntity.speedMax = speedMax.floatValue();
                }
                Long durationSec = routeData.durationSec;
                if (durationSec != null) {
                    // The duration is narrowed to int before use. With distance 0 and duration 0
                    // the division gives NaN, which is stored as 0.
                    Integer seconds = (int) durationSec.longValue();
                    Intrinsics.checkNotNull(seconds);
                    int time = seconds.intValue();
                    locationEntity.time = time;
                    // Example: distance 2.5 over 600 gives 2.5 * 1000 / 600 ≈ 4.17.
                    double speed = (locationEntity.distance * 1000) / time;
                    if (Double.isNaN(speed)) {
                        speed = 0.0d;
                    }
                    locationEntity.speedAvg = (float) speed;
                }
                locationEntity.latitude = latitude;
                locationEntity.longitude = longitude;
                locationEntity.altitude = altitude;
                locationEntity.wayAltMin = wayAltMin;
                locationEntity.wayAltMax = wayAltMax;
                locationEntity.uriList = "";
                // Each image name yields at most one URI, kept in input order; an empty list
                // leaves uriList as the empty string.
                if (!imageNames.isEmpty()) {
                    ArrayList<String> savedUris = new ArrayList<>();
                    for (String imageName : imageNames) {
                        // Names for which this check passes are stored unchanged without copying a
                        // file. All others are resolved inside the unzip directory.
                        if (!kotlin.text.StringsKt.startsWith(imageName, "http", false)) {
                            File unzipFileDir = mapViewModel.unzipFileDir;
                            // A missing unzip directory aborts the whole callback with an
                            // exception, so the point is never added.
                            if (unzipFileDir != null) {
                                FileRepository imageSaver = mapViewModel.fileRepository;
                                imageSaver.getClass();
                                // fileName is the text after the last '/', so "img/a.jpg" gives
                                // "a.jpg" and a name without '/' is used whole. It serves only as
                                // the display name; the file is found by the full name.
                                String fileName = (String) kotlin.collections.CollectionsKt.last(kotlin.text.StringsKt.split(imageName, new char[]{'/'}, false, 0));
                                File imageFile = new File(unzipFileDir, imageName);
                                String savedUri;
                                // Names that resolve outside the unzip directory, for example
                                // through "..", or that point to a missing file, yield no URI and
                                // are skipped.
                                if (isInsideDir(unzipFileDir, imageFile) && imageFile.exists()) {
                                    // decodeFile returns null for a file it cannot decode; the
                                    // check then throws, ending the callback before the point is
                                    // added.
                                    Bitmap bitmap = BitmapFactory.decodeFile(imageFile.toString());
                                    Intrinsics.checkNotNull(bitmap);
                                    Context context = imageSaver.context;
                                    Intrinsics.checkNotNullParameter(context, "context");
                                    ContentResolver contentResolver = context.getContentResolver();
                                    Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                                    ContentValues contentValues = new ContentValues();
                                    // The bitmap is always re-encoded as JPEG below, so the type
                                    // is fixed whatever the source format.
                                    contentValues.put("_display_name", fileName);
                                    contentValues.put("description", "");
                                    contentValues.put("mime_type", "image/jpeg");
                                    // date_added is in seconds and datetaken in milliseconds, as
                                    // MediaStore expects.
                                    contentValues.put("date_added", Long.valueOf(System.currentTimeMillis() / 1000));
                                    contentValues.put("datetaken", Long.valueOf(System.currentTimeMillis()));
                                    int sdkInt = Build.VERSION.SDK_INT;
                                    // Same test as the one below for API 29; relative_path, which
                                    // needs that level, places the image in a named folder under
                                    // Pictures.
                                    if (sdkInt > 28) {
                                        contentValues.put("relative_path", "Pictures/MyCronyGPSImages");
                                    }
                                    // On API 29 and above the entry is inserted as pending, which
                                    // hides it from other apps until is_pending is reset to 0
                                    // after the bytes are written.
                                    if (sdkInt >= 29) {
                                        contentValues.put("is_pending", (Integer) 1);
                                    }
                                    try {
                                        Uri insert = contentResolver.insert(collection, contentValues);
                                        if (insert != null) {
                                            // The URI is taken before the bytes are written and is
                                            // cleared again if writing fails.
                                            savedUri = insert.toString();
                                            Intrinsics.checkNotNullExpressionValue(savedUri, "toString(...)");
                                            try {
                                                OutputStream outputStream = contentResolver.openOutputStream(insert);
                                                try {
                                                    if (outputStream != null) {
                                                        // Quality 90 on the 0 to 100 scale.
                                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                                                        outputStream.close();
                                                    } else {
                                                        Log.e("ImageSaver", "Failed to open OutputStream");
                                                    }
                                                } catch (Throwable th) {
                                                    // closeFinally closes the stream while keeping th as
                                                    // the primary exception, then th is rethrown into
                                                    // the catch below.
                                                    kotlin.io.CloseableKt.closeFinally(outputStream, th);
                                                    throw th;
                                                }
                                                kotlin.io.CloseableKt.closeFinally(outputStream, null);
                                            } catch (Exception e) {
                                                Log.e("ImageSaver", "Error writing image to MediaStore", e);
                                                // An empty URI keeps this image out of uriList; the
                                                // MediaStore entry already inserted stays and still
                                                // has is_pending reset below.
                                                savedUri = "";
                                            }
                                            try {
                                                if (Build.VERSION.SDK_INT >= 29) {
                                                    // Cleared so that the update changes only is_pending
                                                    // and does not rewrite the other columns.
                                                    contentValues.clear();
                                                    contentValues.put("is_pending", (Integer) 0);
                                                    contentResolver.update(insert, contentValues, null, null);
                                                }
                                            } catch (Exception e2) {
                                                Log.e("ImageSaver", "Error inserting image into MediaStore", e2);
                                            }
                                        } else {
                                            savedUri = "";
                                            Log.e("ImageSaver", "Failed to insert image into MediaStore");
                                        }
                                    } catch (Exception e3) {
                                        // Reached when insert itself throws, and the image is then
                                        // left out of uriList.
                                        Log.e("ImageSaver", "Error inserting image into MediaStore", e3);
                                        savedUri = "";
                                    }
                                    Log.w("HeccjNehbcnj", "RESULT CONTENT ".concat(savedUri));
                                } else {
                                    // A name outside the unzip directory or without a file yields
                                    // no URI and no MediaStore entry.
                                    savedUri = "";
                                }
                                // Failed saves produce an empty string and are left out of the
                                // list.
                                if (savedUri.length() > 0) {
                                    savedUris.add(savedUri);
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("unzipFileDir");
                                throw null;
                            }
                        } else {
                            savedUris.add(imageName);
                        }
                    }
                    locationEntity.uriList = String.join(",", savedUris);
                }
                // The single point is appended at the end of the list without the position match
                // that the list path applies for flag bit 4.
                mapViewModel.parsedPoints.add(locationEntity);
                return;
            }
            Log.d("HeccjNehbcnj", "ROUTE POINT " + label + " " + mapViewModel.trackPointCount);
            // Labels come from the first batch only, before any point has been counted. The start
            // label is replaced only when it is empty, not when it is null.
            if (mapViewModel.trackPointCount == 0) {
                String startLabel = mapViewModel.parsedName;
                if (startLabel != null && startLabel.length() == 0) {
                    mapViewModel.parsedName = label;
                }
            }
            // Checked after the name fallback, so the first batch's secondLabel fills an empty
            // description; parsedDescription must not be null here, which start ensures by setting
            // it to empty.
            if (mapViewModel.trackPointCount == 0 && mapViewModel.parsedDescription.length() == 0 && secondLabel != null) {
                mapViewModel.parsedDescription = secondLabel;
            }
            // These accumulators are local, so distance, moving time and the speed range restart
            // with every batch, while speedLevels lives on the model and keeps growing until
            // start.
            double routeDistance = 0.0d;
            int index = 0;
            long previousTime = 0;
            int minLevel = 0;
            float maxSpeed = 0.0f;
            double movingTime = 0.0d;
            // Starting this high lets the first sample become the minimum unless it exceeds 1.0E7.
            float minSpeed = 1.0E7f;
            // previousTime starts at 0 for every batch, so the first point of each batch yields no
            // speed sample.
            while (index < latitudes.length) {
                LocationEntity point = new LocationEntity();
                LatLng latLng = new LatLng(latitudes[index].doubleValue(), longitudes[index].doubleValue());
                // The very first point has no previous position, so it adds no segment.
                if (mapViewModel.trackPointCount > 0) {
                    double segment;
                    // Both branches compute the same surface distance; the altitude is read but
                    // does not enter the segment.
                    if (altitudes.length == 0) {
                        LatLng lastLatLng = mapViewModel.lastLatLng;
                        segment = util.GeoDistance.km(lastLatLng.latitude, lastLatLng.longitude, latLng.latitude, latLng.longitude);
                    } else {
                        LatLng lastLatLng = mapViewModel.lastLatLng;
                        altitudes[index].doubleValue();
                        segment = util.GeoDistance.km(lastLatLng.latitude, lastLatLng.longitude, latLng.latitude, latLng.longitude);
                    }
                    // With no timestamps no speed samples are taken, so this batch adds no moving
                    // time and no speed levels.
                    if (times.length != 0) {
                        Number time = times[index];
                        Intrinsics.checkNotNullExpressionValue(time, "get(...)");
                        long currentTime = time.longValue();
                        // Timestamps of 0 or below are skipped as samples but still become the
                        // previous time.
                        if (currentTime > 0 && previousTime > 0) {
                            // Timestamps are taken as milliseconds: 1,000,000 followed by
                            // 1,010,000 gives 10 seconds.
                            double elapsed = (currentTime - previousTime) / 1000.0d;
                            // Example: segment 0.05 over 10 s gives 0.05 * 1000 / 10 = 5.0. The
                            // speed level added below is then 5.0 * 36 = 180.
                            float speed = (float) ((segment * 1000) / elapsed);
                            // maxSpeed and minSpeed track the raw extremes of this batch; after
                            // the loop maxSpeed is replaced by the level based value when one
                            // qualifies.
                            if (speed > maxSpeed) {
                                maxSpeed = speed;
                            }
                            if (speed < minSpeed) {
                                minSpeed = speed;
                            }
                            // The threshold grows with the spread between the fastest and slowest
                            // samples so far. With a spread of 5 - 1 = 4 the argument is 4 * 36 *
                            // 0.05 = 7.2.
                            minLevel = kotlin.math.MathKt.roundToInt((maxSpeed - minSpeed) * 36.0f * 0.05);
                            // Only segments with noticeable movement count as moving time and speed samples
                            if (speed >= 0.3) {
                                // Only these samples add time: with speed 0.2 the 10 seconds of
                                // that segment are left out of movingTime.
                                movingTime += elapsed;
                                List<Integer> speedLevels = mapViewModel.speedLevels;
                                float level = speed * 36.0f;
                                if (Float.isNaN(level)) {
                                    throw new IllegalArgumentException("Cannot round NaN value.");
                                }
                                // Math.round on the float level returns an int; 180.4 gives 180
                                // and 180.5 gives 181.
                                speedLevels.add(Integer.valueOf(Math.round(level)));
                            }
                            Log.i("HeccjNehbcnj", movingTime + " minLevel: " + minLevel);
                        }
                        previousTime = currentTime;
                    }
                    // GeoDistance.km gives kilometres; the route's distance is kept in metres.
                    routeDistance += segment * 1000.0d;
                }
                mapViewModel.lastLatLng = latLng;
                // Both counters advance for every list point; once trackPointCount is above 0, a
                // later batch adds a segment from the previous batch's last point.
                mapViewModel.trackPointCount++;
                mapViewModel.itemCount++;
                point.title = "";
                point.routeId = trackId;
                // time holds the index within this batch, so it starts again at 0 with each batch.
                point.time = index;
                point.distance = 0.0d;
                point.speedMax = 0.0f;
                if (times.length != 0) {
                    Number time = times[index];
                    Intrinsics.checkNotNullExpressionValue(time, "get(...)");
                    // The raw timestamp is stored as the date.
                    point.dateTime = time.longValue();
                } else {
                    point.dateTime = 0;
                }
                point.latitude = latitudes[index].doubleValue();
                point.longitude = longitudes[index].doubleValue();
                if (altitudes.length != 0) {
                    point.altitude = altitudes[index].doubleValue();
                } else {
                    point.altitude = 0.0d;
                }
                if (flagBytes.length != 0) {
                    // byteValue widens with its sign, so a byte of -4 gives flags -4, whose bit 4
                    // is set, and the point then takes part in the match below.
                    point.flags = (long) flagBytes[index].byteValue();
                } else {
                    point.flags = 0;
                }
                if (point.flags != 0) {
                    Log.e("HeccjNehbcnj", "POINT " + index + " FLAG " + point.flags);
                }
                // A point flagged with bit 4 replaces an already stored point at the same position
                if ((4 & point.flags) > 0) {
                    LocationEntity found = null;
                    // The scan covers all stored points, from single points, earlier batches and
                    // earlier indices of this batch, so its cost grows with the list.
                    Iterator<LocationEntity> iterator = mapViewModel.parsedPoints.iterator();
                    while (iterator.hasNext()) {
                        LocationEntity candidate = iterator.next();
                        if (candidate.latitude == point.latitude && candidate.longitude == point.longitude) {
                            found = candidate;
                            break;
                        }
                    }
                    if (found != null) {
                        // Matching uses exact double equality and takes the first hit. The stored
                        // entity's values are kept, the new point's data is discarded, and the
                        // entry moves to the end of the list.
                        point = new LocationEntity(found.entityId, found.title, found.distance, found.speedMax, found.speedAvg, found.time, found.latitude, found.longitude, found.altitude, found.dateTime, found.uriList, found.wayAltMax, found.wayAltMin, found.flags, found.routeId);
                        Log.w("HeccjNehbcnj", "POINT " + index + " FOUND " + point);
                        mapViewModel.parsedPoints.remove(found);
                    }
                }
                // Either the new point or the copy of the matched one goes to the end of
                // parsedPoints.
                mapViewModel.parsedPoints.add(point);
                index++;
            }
            // The counts cover every level gathered since start, not only this batch's levels.
            LinkedHashMap<Integer, Integer> speedCounts = MapViewModel.countRuns(mapViewModel.speedLevels);
            // Last speed level whose count exceeds the spread threshold
            Map.Entry<Integer, Integer> entry = null;
            // Later qualifying entries replace earlier ones, so the result is the last match in
            // the map's iteration order, which for a LinkedHashMap is insertion order.
            for (Map.Entry<Integer, Integer> candidate : speedCounts.entrySet()) {
                // Strictly greater: with minLevel 7 a count of 7 does not qualify. A batch without
                // speed samples leaves minLevel 0, and then any positive count qualifies.
                if (((Number) candidate.getValue()).intValue() > minLevel) {
                    entry = candidate;
                }
            }
            // With no qualifying entry, maxSpeed stays the largest raw sample of this batch, or 0
            // when there was none.
            if (entry != null) {
                // The cast applies before the division, so the result is not truncated: level 181
                // gives 181 / 36 ≈ 5.03.
                maxSpeed = (float) ((Number) entry.getKey()).intValue() / 36;
            }
            Log.w("HeccjNehbcnj", "FREQUENCY MAP " + speedCounts + " " + entry + " " + maxSpeed + " (m/s)");
            // Values derived from the points only fill fields that are still zero, so values sent
            // in the data take precedence.
            if (mapViewModel.totalDistance == 0.0d) {
                // The distance of this batch alone is stored. Once it is non-zero, later batches
                // leave it unchanged and the single point path stops adding to computedDistance.
                mapViewModel.totalDistance = routeDistance;
            }
            if (mapViewModel.parsedMaxSpeed == 0.0f) {
                // The same holds here: the first batch with a non-zero maxSpeed fixes
                // parsedMaxSpeed until the next start.
                mapViewModel.parsedMaxSpeed = maxSpeed;
            }
            if (mapViewModel.durationSeconds == 0) {
                // movingTime is the sum of elapsed seconds over segments whose speed is at least
                // 0.3.
                mapViewModel.durationSeconds = kotlin.math.MathKt.roundToLong(movingTime);
            }
            Log.i("HeccjNehbcnj", "ROUTE POINTS " + mapViewModel.parsedName + " " + mapViewModel.trackPointCount + " " + mapViewModel.totalDistance + " " + mapViewModel.parsedMaxSpeed + " " + index);
        }
    }

    /**
     * Starts a file (MapViewModel.loadGeoPointDtos): the counters and results of the last one are
     * dropped, so each file's route gets only its own points and totals.
     */
    public final void start(Object unused) {
        MapViewModel vm = tracker;
        // The chained assignment sets all five time fields to 0, so the zero checks in resolve
        // treat them as unset again.
        vm.startMillis = vm.endMillis = vm.durationSeconds = vm.movingTimeSeconds = vm.pauseTimeSeconds = 0;
        vm.parsedMaxSpeed = 0;
        vm.totalDistance = vm.computedDistance = 0;
        // Empty rather than null, so resolve's label fallback can fill the name and its length
        // check on the description does not throw.
        vm.parsedName = "";
        vm.parsedDescription = "";
        vm.trackPointCount = vm.itemCount = 0;
        // A new list rather than a clear, so any reference to the previous file's list keeps its
        // points; speedLevels, by contrast, is emptied in place.
        vm.parsedPoints = new ArrayList<>();
        vm.speedLevels.clear();
        // Live mode stays off until data with status 1 arrives, so single points are not counted
        // as track points before that.
        vm.live = false;
    }

    /**
     * The separator is appended to the base so that a sibling such as "unzip2" does not pass as
     * inside "unzip". An I/O error while resolving either path counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            // Canonical paths resolve '..' and symbolic links before the comparison.
            String base = dir.getCanonicalPath();
            // Only a path that already ends in the separator, such as the root, is used unchanged.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            // With base /d/unzip the prefix is /d/unzip/, so /d/unzip/img/a.jpg passes while the
            // directory /d/unzip itself does not.
            return file.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}
