/*
 * Writes one route and its stored locations to a KML file as a coroutine body, then optionally
 * saves the route with its images and raises one of two view-model signals. invokeSuspend clears
 * both signals and writes a header. It then writes one placemark per titled location, and a tour
 * placemark whose track holds untitled or flag-4 locations, and closes the file. The view model's
 * exportFlags bits choose image handling (0x40) and the save step (0x20); shareRequested chooses
 * which signal is raised. Write failures are logged and end the export without saving or
 * signalling, while other throwables propagate.
 */
package app.route;

import android.util.Log;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import app.dao.LocationEntity;
import app.dao.RouteEntity;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.text.StringsKt;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

public final class RouteExporter extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Supplies the two signal flows, the locations to export, exportFlags, the image base URL, the
    * file path and the repository used for the save step.
    */
   public final MapViewModel viewModel;
   public final String routeName;
   /**
    * Gives the file name, the placemark metadata and the value published on exportedRoute after a
    * plain export.
    */
   public final RouteEntity route;
   /**
    * Used only as the target of saveRoute; the KML itself is written under the view model's file
    * path.
    */
   public final File outputDir;
   /**
    * When true, the end of the export raises exportFlag instead of publishing the route.
    */
   public final boolean shareRequested;

   public RouteExporter(MapViewModel viewModel, String routeName, RouteEntity route, File outputDir, boolean shareRequested, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
      this.routeName = routeName;
      this.route = route;
      this.outputDir = outputDir;
      this.shareRequested = shareRequested;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      RouteExporter exporter = (RouteExporter) create((CoroutineScope) scope, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      exporter.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new RouteExporter(viewModel, routeName, route, outputDir, shareRequested, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         boolean shareRequested = this.shareRequested;
         File outputDir = this.outputDir;
         // Rethrows if the coroutine was resumed with a failure, before any state is touched.
         ResultKt.throwOnFailure(result);
         MapViewModel viewModel = this.viewModel;
         MutableStateFlow exportedRoute = viewModel.exportedRoute;
         FileRepository fileRepository = viewModel.fileRepository;
         // Both signals are reset before writing, so observers of either flow see a fresh change
         // once the file is done, even when the same route or true was published last time.
         exportedRoute.setValue(null);
         MutableStateFlow exportFlag = viewModel.exportFlag;
         exportFlag.setValue(Boolean.FALSE);
         String routeName = this.routeName;
         RouteEntity route = this.route;
         Log.d("HeccjNehbcnj", "Exporting Route " + routeName + " " + route);

         // Collects every image path referenced by the written waypoints; the list reaches
         // saveRoute only when bit 0x40 is clear.
         ArrayList exportedImages = (ArrayList) CollectionsKt.toMutableList(new ArrayList<>());
         // Captured once so the document name and the save step use the same route name.
         String name = route.routeName;
         String fileName = FileNameFormatter.appendName(new StringBuilder(), route.routeName, ".kml");
         File file = new File(viewModel.getFilePath(), fileName);
         // The writer is opened outside the inner try, so if the file cannot be created the outer
         // catch logs it, with no save step and no completion signal.
         PrintWriter writer = new PrintWriter(file);

         try {
            System.nanoTime();
            // The document name is XML-escaped, and the timestamp records when the export ran, not
            // when the route was recorded.
            writer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<kml xmlns=\"http://www.opengis.net/kml/2.2\" xmlns:gx=\"http://www.google.com/kml/ext/2.2\" xmlns:atom=\"http://www.w3.org/2005/Atom\">\n  <Document>\n    <open>1</open>\n    <visibility>1</visibility>\n    <name>"
                  + GpxExportCoroutine.escapeXml(name)
                  + "</name>\n    <description></description>\n    <atom:author>\n      <atom:name>The route exported with MyCronyGPS</atom:name>\n    </atom:author>\n    <atom:link href=\"\"/>\n    <TimeStamp>\n      <when>"
                  + MapViewModel.formatLocalTime(viewModel, System.currentTimeMillis())
                  + "</when>\n    </TimeStamp>\n    <Style id=\"track\">\n      <LineStyle>\n        <color>ffff6712</color>\n        <width>5</width>\n      </LineStyle>\n    </Style>");

            // Waypoints: every location with a title becomes its own placemark
            Object locations = viewModel.exportPoints.getValue();
            // A null list throws NullPointerException, which is not an IOException, so it is
            // rethrown below, but only after the finally block has still saved and signalled.
            Intrinsics.checkNotNull(locations);
            for (LocationEntity location : (Iterable<LocationEntity>) locations) {
               // Untitled locations are track points only and get no placemark here.
               if (location.title.length() <= 0) {
                  continue;
               }
               StringBuilder description = new StringBuilder();
               boolean includeImages;
               // With bit 0x40 set, images are linked through imageBaseUrl and dropped entirely
               // when that URL is empty; with it clear, images are always referenced as local
               // files.
               if ((viewModel.exportFlags & 0x40) > 0) {
                  includeImages = !Intrinsics.areEqual(viewModel.imageBaseUrl, "");
               } else {
                  includeImages = true;
               }
               if (location.uriList.length() > 0 && includeImages) {
                  description.append("<![CDATA[");
                  // uriList holds comma-separated image paths; each becomes one paragraph inside a
                  // single CDATA block, so its HTML is not parsed as KML.
                  Iterator imageIterator = StringsKt.split(location.uriList, new String[]{","}, false, 0).iterator();
                  while (imageIterator.hasNext()) {
                     String imagePath = (String) imageIterator.next();
                     // Recorded even when images are linked by URL, though the list is not passed
                     // on in that mode.
                     exportedImages.add(imagePath);
                     String imageName = fileRepository.getImageFileName(imagePath);
                     // Without bit 0x40 the image is referenced relative to the KML file, as
                     // images/ followed by the name.
                     if ((viewModel.exportFlags & 0x40) <= 0) {
                        description.append("<p><img src=\"images/" + imageName + "\"/></p>\n");
                        continue;
                     }
                     String baseUrl = viewModel.imageBaseUrl;
                     // The emptiness check above makes the URL non-empty here, so last() has a
                     // character. A slash is added only when missing: base photos with a.jpg gives
                     // photos/a.jpg, and base photos/ gives the same.
                     String separator = StringsKt.last(baseUrl) != '/' ? "/" : "";
                     description.append(new StringBuilder().append("<p><a target=\"_blank\" href=\"")
                           .append(viewModel.imageBaseUrl).append(separator).append(imageName)
                           .append("\"><img src=\"").append(viewModel.imageBaseUrl).append(separator)
                           .append(imageName)
                           .append("\" width=\"300\" height=\"300\"/></a></p>\n")
                           .toString());
                  }
                  description.append("]]>");
               }
               // The title is escaped, but the description is inserted as built, relying on its
               // CDATA wrapper. Coordinates follow KML order: longitude, latitude, altitude.
               writer.append("\n    <Placemark>\n      <name>" + GpxExportCoroutine.escapeXml(location.title)
                     + "</name>\n      <description>" + description
                     + "</description>\n      <atom:author>\n        <atom:name></atom:name>\n      </atom:author>\n      <atom:link href=\"\"/>\n      <ExtendedData>\n        <Data name=\"wptimeonmove\">\n          <value>"
                     + location.time
                     + "</value>\n        </Data>\n        <Data name=\"wpdistance\">\n          <value>"
                     + location.distance
                     + "</value>\n        </Data>\n        <Data name=\"wpmaxspeed\">\n          <value>"
                     + location.speedMax
                     + "</value>\n        </Data>\n        <Data name=\"wpaltmax\">\n          <value>"
                     + location.wayAltMax
                     + "</value>\n        </Data>\n        <Data name=\"wpaltdelta\">\n          <value>"
                     + location.wayAltMin
                     + "</value>\n        </Data>\n        <Data name=\"flag\">\n          <value>"
                     + location.flags
                     + "</value>\n        </Data>\n      </ExtendedData> \n      <Point>\n        <coordinates>"
                     + location.longitude + "," + location.latitude + "," + location.altitude
                     + "</coordinates>\n      </Point>\n      <TimeStamp>\n        <when>"
                     + MapViewModel.formatTimestamp(viewModel, location.dateTime, 0L)
                     + "</when>\n      </TimeStamp>\n    </Placemark>");
            }

            // The single tour placemark carries the route totals; altmax and altdelta are written
            // as fixed zeros.
            StringBuilder tour = new StringBuilder()
                  .append("             \n    <Placemark id=\"tour\">\n      <name>");
            writer.append(tour.append(GpxExportCoroutine.escapeXml(route.routeName)).append("</name>\n      <description>")
                  .append(GpxExportCoroutine.escapeXml(route.routeDescription))
                  .append("</description>\n      <atom:author>\n        <atom:name></atom:name>\n      </atom:author>\n      <atom:link href=\"\" />\n      <ExtendedData>\n        <Data name=\"distance\">\n          <value>")
                  .append(route.routeAltDistance)
                  .append("</value>\n        </Data>\n        <Data name=\"maxspeed\">\n          <value>")
                  .append(route.routeMaxSpeed)
                  .append("</value>\n        </Data>\n        <Data name=\"altmax\">\n          <value>0</value>\n        </Data>\n        <Data name=\"altdelta\">\n          <value>0</value>\n        </Data>\n        <Data name=\"pausetime\">\n          <value>")
                  .append(route.routePauseTimeTotalSec)
                  .append("</value>\n        </Data>\n         <Data name=\"timeonmove\">\n          <value>")
                  .append(route.routeTravelTimeSecTotal)
                  .append("</value>\n        </Data>\n        <Data name=\"breaktime\">\n          <value>")
                  .append(route.routeBreakTime)
                  .append("</value>\n        </Data>\n      </ExtendedData>\n      <TimeSpan>\n        <begin>")
                  .append(MapViewModel.formatTimestamp(viewModel, route.routeStartTime, 0L)).append("</begin>\n        <end>")
                  .append(MapViewModel.formatTimestamp(viewModel, route.routeFinishTime, 0L))
                  .append("</end>\n      </TimeSpan>\n      <styleUrl>#track</styleUrl>\n      <gx:MultiTrack>\n        <altitudeMode>absolute</altitudeMode>\n        <gx:interpolate>0</gx:interpolate>")
                  .toString());
            writer.append("                 \n        <gx:Track>");

            // Track points: untitled locations and those flagged with 4
            Object trackPoints = locations;
            Intrinsics.checkNotNull(trackPoints);
            for (LocationEntity point : (Iterable<LocationEntity>) trackPoints) {
               // A point is skipped only when it has a title and lacks flag bit 4, so titled
               // points with bit 4 appear both as waypoints and as track points.
               if (point.title.length() != 0 && (point.flags & 4L) <= 0L) {
                  continue;
               }
               long flags = point.flags;
               // Maps location flags onto the value passed to formatTimestamp: bit 2 gives 1, else
               // bit 0x20 gives 2, else 0, and bit 4 is then OR'ed in. For flags 0x24 the result
               // is 2 OR 4 = 6; for 0x06 it is 1 OR 4 = 5.
               long flagToSet = 2L;
               if ((flags & 2L) > 0L) {
                  flagToSet = 1L;
               } else if ((flags & 0x20L) <= 0L) {
                  flagToSet = 0L;
               }
               if ((flags & 4L) > 0L) {
                  flagToSet |= 4L;
               }
               if (flagToSet != 0L) {
                  Log.i("HeccjNehbcnj", "FlagToSet " + flagToSet);
               }
               // Ordinary points pass 0, the same value used for waypoint and route times.
               String when = MapViewModel.formatTimestamp(viewModel, point.dateTime, flagToSet);
               kotlin.math.MathKt.roundToInt(point.altitude);
               // gx:coord separates longitude, latitude and altitude with spaces, unlike the
               // comma-separated Point coordinates.
               writer.append("\n          <when>" + when
                     + "</when>\n          <gx:coord>" + point.longitude + " " + point.latitude + " "
                     + point.altitude + "</gx:coord>");
            }
            writer.append("  \n        </gx:Track>");
            writer.append("\n      </gx:MultiTrack>\n    </Placemark>\n  </Document>\n</kml>");
            System.nanoTime();
         } catch (Exception e) {
            // Only an IOException is logged here; anything else is rethrown, though the finally
            // block still runs first.
            if (!(e instanceof IOException)) {
               throw e;
            }
            Log.e("HeccjNehbcnj", "File write failed: " + e);
         } finally {
            // Closing first flushes the KML, so saveRoute sees the complete file. PrintWriter keeps a
            // failed write (full storage, say) to itself until checkError; it goes to the outer catch.
            writer.close();
            if (writer.checkError()) {
               throw new IOException("File write failed");
            }
            int exportFlags = viewModel.exportFlags;
            // Bit 0x20 adds the save step; when bit 0x40 is also set, no image list is passed
            // because the KML links its images by URL.
            if ((exportFlags & 0x20) > 0) {
               if ((exportFlags & 0x40) > 0) {
                  fileRepository.saveRoute(outputDir, name, null);
               } else {
                  fileRepository.saveRoute(outputDir, name, exportedImages);
               }
            }
            // Exactly one of the two signals is raised once the file is written: the route for a
            // plain export, the flag when sharing was requested.
            if (!shareRequested) {
               exportedRoute.setValue(route);
            } else {
               exportFlag.setValue(Boolean.TRUE);
            }
         }
         return Unit.INSTANCE;
      } catch (Throwable thrown) {
         // A file that cannot be opened or written is logged, as the inner catch does; other
         // throwables are rethrown without declaring them.
         if (thrown instanceof IOException) {
            Log.e("HeccjNehbcnj", "File write failed: " + thrown);
            return Unit.INSTANCE;
         }
         // sneakyThrow never returns; the throw keyword here only satisfies the compiler.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
