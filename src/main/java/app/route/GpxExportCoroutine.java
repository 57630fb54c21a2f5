package app.route;

import android.util.Log;

import app.dao.LocationEntity;
import app.dao.RouteEntity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.Iterator;

/**
 * Writes a route with its recorded locations to a GPX file.
 * <p>
 * This coroutine constructs an XML document in GPX format with waypoints (`wpt`)
 * and a single track segment (`trkseg`).
 *
 * <p><b>Structure:</b>
 * <ul>
 *   <li>Each location with a non-empty title is added as a <code>&lt;wpt&gt;</code> element with flags and metadata.</li>
 *   <li>Untitled locations and locations with flag 4 set are added as <code>&lt;trkpt&gt;</code> elements under a single <code>&lt;trk&gt;</code> track.</li>
 * </ul>
 *
 * <p><b>State Updates:</b>
 * <ul>
 *   <li><code>exportedRoute</code> - Cleared at the start; holds the route once the file is written unless <code>notifyOnDone</code> is set.</li>
 *   <li><code>exportDone</code> - Reset at the start; emits <code>true</code> once the file is written and <code>notifyOnDone</code> is set.</li>
 * </ul>
 *
 * <p><b>Exceptions:</b>
 * Handles <code>IOException</code> by logging an error.
 */
public final class GpxExportCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final MapViewModel viewModel;
    public final String fileName;
    public final RouteEntity route;
    public final boolean notifyOnDone;

    /**
     * Holds the inputs of one export. The continuation is handed to the base class.
     */
    public GpxExportCoroutine(MapViewModel viewModel, String fileName, RouteEntity route, boolean notifyOnDone, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.fileName = fileName; //fileName
        this.route = route; // Route Entry
        this.notifyOnDone = notifyOnDone; // notifyOnDone
    }

    /**
     * Each invocation works on a fresh copy built by create and runs its body immediately.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((GpxExportCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new GpxExportCoroutine(this.viewModel, fileName, route, notifyOnDone, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        boolean notifyOnDone = this.notifyOnDone;
        kotlin.ResultKt.throwOnFailure(result);
        MapViewModel viewModel = this.viewModel;
        kotlinx.coroutines.flow.MutableStateFlow routeFlow = viewModel.exportedRoute;
        // Both flows are reset before any file work, so observers see no route and not-done while
        // the export runs.
        routeFlow.setValue(null);
        kotlinx.coroutines.flow.MutableStateFlow doneFlow = viewModel.exportDone;
        doneFlow.setValue(Boolean.FALSE);
        String fileName = this.fileName;
        RouteEntity route = this.route;

        Log.d("HeccjNehbcnj", "Exporting Route GPX " + fileName + " " + route);
        File file = new File(viewModel.getFilePath(), fileName);

        Log.d("HeccjNehbcnj", String.valueOf(viewModel.getFilePath()));
        PrintWriter printWriter;
        try {
            // PrintWriter creates or truncates the file. If that fails (no export folder), the
            // error is logged and the export ends here, so neither flow is set again after the reset.
            printWriter = new PrintWriter(file);
        } catch (FileNotFoundException e) {
            Log.e("HeccjNehbcnj", "File write failed: " + e);
            return kotlin.Unit.INSTANCE;
        }
        try {
            // Start of the elapsed-time measurement that is logged at the end.
            long startNanos = System.nanoTime();
            String formatLocalTime = MapViewModel.formatLocalTime(viewModel, System.currentTimeMillis());
            printWriter.append("<gpx xmlns=\"http://www.topografix.com/GPX/1/1\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" version=\"1.1\" xsi:schemaLocation=\"http://www.topografix.com/GPX/1/1 http://www.topografix.com/GPX/1/1/gpx.xsd\" creator=\"My Crony GPS\">\n    <metadata>\n      <name>" + escapeXml(route.routeName) + "</name>\n      <author>\n        <name>Exported with My Crony GPS</name>      \n      </author>    \n      <time>" + formatLocalTime + "</time>\n    </metadata>");
            Object trackPoints = viewModel.exportPoints.getValue();
            kotlin.jvm.internal.Intrinsics.checkNotNull(trackPoints);
            // Waypoints come from the current value of exportPoints. A location with a null title
            // throws NullPointerException on length().
            for (LocationEntity location : (Iterable<LocationEntity>) trackPoints) {
                if (location.title.length() > 0) {
                    StringBuilder trackBuilder = new StringBuilder("\n    <wpt lat=\"");
                    trackBuilder.append(location.latitude);
                    trackBuilder.append("\" lon=\"");
                    trackBuilder.append(location.longitude);
                    trackBuilder.append("\">\n        <ele>");
                    trackBuilder.append(location.altitude);
                    trackBuilder.append("</ele>\n        <time>");
                    trackBuilder.append(MapViewModel.formatTimestamp(viewModel, location.dateTime, 0L));
                    trackBuilder.append("</time>\n        <name>");
                    trackBuilder.append(escapeXml(location.title));
                    trackBuilder.append("</name>\n        <desc></desc>\n        <extensions>\n          <Data name=\"wptimeonmove\">\n            <value>");
                    trackBuilder.append(location.time);
                    trackBuilder.append("</value>\n          </Data>\n          <Data name=\"wpdistance\">\n            <value>");
                    trackBuilder.append(location.distance);
                    trackBuilder.append("</value>\n          </Data>\n          <Data name=\"wpmaxspeed\">\n            <value>");
                    trackBuilder.append(location.speedMax);
                    trackBuilder.append("</value>\n          </Data>");
                    trackBuilder.append("\n          <Data name=\"wpaltmax\">\n          <value>");
                    trackBuilder.append(location.wayAltMax);
                    trackBuilder.append("</value>\n        </Data>");
                    trackBuilder.append("\n        <Data name=\"wpaltdelta\">\n          <value>");
                    trackBuilder.append(location.wayAltMin);
                    trackBuilder.append("</value>\n        </Data>\n          <Data name=\"flag\">\n            <value>");
                    trackBuilder.append(location.flags);
                    trackBuilder.append("</value>\n          </Data>\n        </extensions>\n    </wpt>");
                    printWriter.append(trackBuilder.toString());
                }
            }
            // Track header. The route name and description are escaped; numeric totals are written
            // in their Java string form.
            StringBuilder gpxStringBuilder = new StringBuilder("\n  <trk>\n    <name>");
            gpxStringBuilder.append(escapeXml(route.routeName));
            gpxStringBuilder.append("</name>\n    <desc>");
            gpxStringBuilder.append(escapeXml(route.routeDescription));
            gpxStringBuilder.append("</desc>\n    <extensions>\n       <Data name=\"distance\">\n          <value>");
            gpxStringBuilder.append(route.routeAltDistance);
            gpxStringBuilder.append("</value>\n        </Data>\n        <Data name=\"maxspeed\">\n          <value>");
            gpxStringBuilder.append(route.routeMaxSpeed);
            gpxStringBuilder.append("</value>\n        </Data>");
            gpxStringBuilder.append("\n        <Data name=\"altmax\">\n          <value>0</value>\n        </Data>");
            gpxStringBuilder.append("\n        <Data name=\"altdelta\">\n          <value>0</value>\n        </Data>\n        <Data name=\"pausetime\">\n          <value>");
            gpxStringBuilder.append(route.routePauseTimeTotalSec);
            gpxStringBuilder.append("</value>\n        </Data>\n         <Data name=\"timeonmove\">\n          <value>");
            gpxStringBuilder.append(route.routeTravelTimeSecTotal);
            gpxStringBuilder.append("</value>\n        </Data>\n        <Data name=\"breaktime\">\n          <value>");
            gpxStringBuilder.append(route.routeBreakTime);
            gpxStringBuilder.append("</value>\n        </Data> \n");
            gpxStringBuilder.append("        <Data name=\"starttime\">\n          <value>");
            gpxStringBuilder.append(MapViewModel.formatTimestamp(viewModel, route.routeStartTime, 0L));
            gpxStringBuilder.append("</value>\n        </Data>\n");
            gpxStringBuilder.append("        <Data name=\"finishtime\">\n          <value>");
            gpxStringBuilder.append(MapViewModel.formatTimestamp(viewModel, route.routeFinishTime, 0L));
            gpxStringBuilder.append("</value>\n        </Data>  \n");
            gpxStringBuilder.append("    </extensions>\n");
            gpxStringBuilder.append("    <trkseg>");
            printWriter.append(gpxStringBuilder.toString());
            // The track reads the list the waypoints were read from, so both come from one snapshot.
            Object locations = trackPoints;
            kotlin.jvm.internal.Intrinsics.checkNotNull(locations);
            Iterator it = ((Iterable) locations).iterator();
            while (it.hasNext()) {
                LocationEntity trackPoint = (LocationEntity) it.next();
                // Untitled points and points with flag 4 form the track. A titled point with flag
                // 4 is therefore written both as a waypoint and as a track point.
                if (trackPoint.title.length() == 0 || (trackPoint.flags & 4L) > 0L) {
                    // time format flags derived from the location's flags
                    long flags = trackPoint.flags;
                    // Flag 2 gives 1; otherwise flag 0x20 gives 2; otherwise the value is 0. Flag
                    // 4 adds 4. Example: flags 0x24 give 2 | 4 = 6, and flags 0x26 give 1 | 4 = 5.
                    long timeFlags = 2L;
                    if ((flags & 2L) > 0L) {
                        timeFlags = 1L;
                    } else if ((flags & 0x20L) <= 0L) {
                        timeFlags = 0L;
                    }
                    if ((flags & 4L) > 0L) {
                        timeFlags |= 4L;
                    }
                    String formatTimestamp = MapViewModel.formatTimestamp(viewModel, trackPoint.dateTime, timeFlags);
                    kotlin.math.MathKt.roundToInt(trackPoint.altitude);
                    StringBuilder trackSegmentBuilder = new StringBuilder("\n      <trkpt lat=\"");
                    trackSegmentBuilder.append(trackPoint.latitude);
                    trackSegmentBuilder.append("\" lon=\"");
                    trackSegmentBuilder.append(trackPoint.longitude);
                    trackSegmentBuilder.append("\">\n        <ele>");
                    trackSegmentBuilder.append(trackPoint.altitude);
                    trackSegmentBuilder.append("</ele>");
                    trackSegmentBuilder.append("\n        <time>");
                    trackSegmentBuilder.append(formatTimestamp);
                    trackSegmentBuilder.append("</time>\n      </trkpt>");
                    printWriter.append(trackSegmentBuilder.toString());
                }
            }
            printWriter.append("\n    </trkseg>\n  </trk>\n</gpx>");

            Duration duration = Duration.ofNanos(System.nanoTime() - startNanos);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(duration, "ofNanos(...)");
            Log.w("HeccjNehbcnj", "Exporting route to GPX file. Elapsed time= " + duration);

        } catch (Exception e) {
            // Only IOException is logged and swallowed. Any other exception is rethrown after the
            // finally block has run.
            if (!(e instanceof IOException)) {
                throw e;
            }
            Log.e("HeccjNehbcnj", "File write failed: " + e);
        } finally {
            // Runs on success and failure alike. The writer is closed, then exportDone becomes
            // true or exportedRoute receives the route, depending on notifyOnDone. PrintWriter keeps
            // a failed write (full storage, say) to itself until checkError: that is logged instead,
            // so a truncated file is neither shared nor copied.
            printWriter.close();
            if (printWriter.checkError()) {
                Log.e("HeccjNehbcnj", "File write failed");
            } else if (notifyOnDone) {
                doneFlow.setValue(true);
            } else {
                routeFlow.setValue(route);
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    // Escapes text so that it can be placed inside XML element content.
    static String escapeXml(Object value) {
        // The ampersand is replaced first so that the entities added afterwards are not escaped
        // again. Example: a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. A null value becomes the
        // text "null". RouteExporter escapes its KML text with it too.
        return String.valueOf(value)
                .replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("'", "&apos;")
                .replace("\"", "&quot;");
    }
}
