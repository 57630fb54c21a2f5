/*
 * Drives the activity's route import against a real folder under Robolectric and checks what ends
 * up in the route database. Each test writes GPX, KML and KMZ samples and a text file into the
 * activity's files directory. It then reaches the import through the popup menu and folder picker,
 * through importGeoFiles and its file dialog, or by calling importSelectedFiles directly. It waits
 * with settleImport until saveProgress equals the file count and no unnamed route row is left.
 * Results are read back as named routes and their points: titled points are waypoints and untitled
 * ones are track fixes.
 */
package app.route

import alexander.tolmachev.mycronygps.FolderDocumentsProvider
import alexander.tolmachev.mycronygps.MapsActivity
import alexander.tolmachev.mycronygps.R
import alexander.tolmachev.mycronygps.StartConsole
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.viewModelScope
import app.dao.LocationEntity
import app.dao.RouteEntity
import util.GeoDistance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.io.File
import java.time.OffsetDateTime
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Import: GPX, KML and KMZ files of a picked folder become routes with their points. */
@RunWith(RobolectricTestRunner::class)
class ImportTest {
    /**
     * Each test gets a freshly launched activity from StartConsole, and the view model and folder
     * below are taken from it, so they depend on this field being set first.
     */
    private val activity = StartConsole.launch() as MapsActivity
    private val vm = activity.viewModel
    /**
     * mkdirs makes the folder exist before it is handed to FolderDocumentsProvider.treeUri as the
     * picked tree.
     */
    private val folder = File(activity.filesDir, "routes").apply { mkdirs() }

    /**
     * Converts an ISO offset time to epoch milliseconds, the unit stored times are compared in;
     * for example 22:23:20.005Z keeps its .005 s as 5 extra milliseconds.
     */
    private fun millis(time: String) = OffsetDateTime.parse(time).toInstant().toEpochMilli()

    /** Three track points (the last time's low millisecond bits carry flags 2 and 4) and a waypoint, with the app's extensions. */
    private val gpx = """<?xml version="1.0"?>
        <gpx xmlns="http://www.topografix.com/GPX/1/1" version="1.1">
          <metadata><name>Exported</name></metadata>
          <wpt lat="55.71" lon="37.61"><ele>131.5</ele><time>2023-11-14T22:18:20Z</time><name>Summit</name>
            <extensions><Data name="wptimeonmove"><value>300</value></Data><Data name="wpdistance"><value>0.7</value></Data>
            <Data name="wpmaxspeed"><value>3.0</value></Data><Data name="wpaltmax"><value>140</value></Data>
            <Data name="wpaltdelta"><value>120</value></Data><Data name="flag"><value>0</value></Data></extensions></wpt>
          <trk><name>Walk</name><desc>by the lake</desc>
            <extensions><Data name="distance"><value>2.5</value></Data><Data name="maxspeed"><value>4.5</value></Data>
            <Data name="pausetime"><value>60</value></Data><Data name="timeonmove"><value>540</value></Data>
            <Data name="starttime"><value>2023-11-14T22:13:20Z</value></Data><Data name="finishtime"><value>2023-11-14T22:23:20Z</value></Data></extensions>
            <trkseg>
              <trkpt lat="55.70" lon="37.60"><ele>120.0</ele><time>2023-11-14T22:13:20Z</time></trkpt>
              <trkpt lat="55.71" lon="37.61"><ele>131.5</ele><time>2023-11-14T22:18:20Z</time></trkpt>
              <trkpt lat="55.72" lon="37.62"><ele>140.0</ele><time>2023-11-14T22:23:20.005Z</time></trkpt>
            </trkseg></trk>
        </gpx>"""

    /** A LineString track of three points and a Point waypoint. */
    private val kml = """<?xml version="1.0" encoding="UTF-8"?>
        <kml xmlns="http://www.opengis.net/kml/2.2"><Document><name>lake.kml</name>
          <Placemark><name>Bridge</name><Point><coordinates>30.31,59.93,12</coordinates></Point></Placemark>
          <Placemark><name>Lake</name><description>round the lake</description>
            <LineString><coordinates>30.30,59.90,10 30.31,59.91,11
              30.32,59.92,12</coordinates></LineString></Placemark>
        </Document></kml>"""

    /** The app's own KML, zipped with the waypoint's photo: a gx:Track of three timed points. */
    private val kmzKml = """<?xml version="1.0" encoding="UTF-8"?>
        <kml xmlns="http://www.opengis.net/kml/2.2" xmlns:gx="http://www.google.com/kml/ext/2.2" xmlns:atom="http://www.w3.org/2005/Atom">
        <Document><name>Hill</name>
          <Placemark><name>Top</name><description><![CDATA[<p><img src="images/top.jpg"/></p>]]></description>
            <atom:author><atom:name></atom:name></atom:author>
            <Point><coordinates>10.02,50.02,300</coordinates></Point><TimeStamp><when>2023-11-14T22:18:20Z</when></TimeStamp></Placemark>
          <Placemark id="tour"><name>Hill</name><description>up the hill</description>
            <TimeSpan><begin>2023-11-14T22:13:20Z</begin><end>2023-11-14T22:23:20Z</end></TimeSpan>
            <gx:MultiTrack><gx:Track>
              <when>2023-11-14T22:13:20Z</when><gx:coord>10.0 50.0 280.0</gx:coord>
              <when>2023-11-14T22:18:20Z</when><gx:coord>10.01 50.01 290.0</gx:coord>
              <when>2023-11-14T22:23:20Z</when><gx:coord>10.02 50.02 300.0</gx:coord>
            </gx:Track></gx:MultiTrack></Placemark>
        </Document></kml>"""

    /**
     * Writes one file of each route format plus notes.txt, which the file dialog must leave out;
     * the KMZ is a zip whose doc.kml links images/top.jpg, written as the next entry so the photo
     * is there once the archive is unpacked.
     */
    private fun writeFolder() {
        File(folder, "walk.gpx").writeText(gpx)
        File(folder, "lake.kml").writeText(kml)
        ZipOutputStream(File(folder, "hill.kmz").outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("doc.kml"))
            zip.write(kmzKml.toByteArray())
            zip.putNextEntry(ZipEntry("images/top.jpg"))
            zip.write("jpeg".toByteArray())
        }
        File(folder, "notes.txt").writeText("not a route")
    }

    /**
     * first() takes the flow's first emission, so this returns a snapshot instead of collecting
     * forever.
     */
    private fun routes(): List<RouteEntity> = runBlocking { vm.repository.routeDao.getNamedRoutes().first() }
    /**
     * Counts every route row, named or not; equal to routes().size only when no unnamed row is
     * left.
     */
    private fun allRouteRows() = runBlocking { vm.repository.getRouteFingerprints().size }
    /**
     * Looks the route up by name, so single throws unless exactly one named route has it; the
     * result holds waypoints and track fixes together.
     */
    private fun points(route: String): List<LocationEntity> = runBlocking {
        vm.repository.observeRoutePoints(routes().single { it.routeName == route }.entityId).first()
    }

    /** Waits until `files` imports have run and every new route row is either named or deleted. */
    private fun settleImport(files: Int) = settle {
        // Progress equal to the file count shows every file was handled, and equal row counts show
        // no half-written unnamed route row remains; both must hold.
        vm.saveProgress == files.toFloat() && allRouteRows() == routes().size
    }

    /** The import of the named files, as the file dialog hands them on. */
    private fun import(vararg names: String) {
        // Builds the document tree a picker result would give; the non-null assertion fails the
        // test if the tree cannot be opened.
        val dir = DocumentFile.fromTreeUri(activity, FolderDocumentsProvider.treeUri(folder))!!
        // The chosen names go in as a mutable list, and every document of the folder is passed
        // keyed by its lower-cased name, as the file dialog hands them on.
        activity.importSelectedFiles(dir, names.toMutableList(), dir.listFiles().associateBy { it.name!!.lowercase() })
        // Waits for as many finished imports as names were passed, files that yield no route
        // included.
        settleImport(names.size)
    }

    /**
     * Opens the import from the menu once a folder is already known: unlike the first import in
     * the test below, no picker result is answered, and idling lets the file dialog show before it
     * is returned.
     */
    private fun menuImport(): AlertDialog {
        activity.showPopup(activity.binding.showPopupButton)
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The popup's shadow exposes its click listener, so choosing importr behaves like a tap on
        // that item.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.importr))
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /**
     * Runs the full menu path on a fresh folder, then repeats it to show that importing the same
     * files again adds nothing.
     */
    @Test
    fun menuImportAddsTheRoutesOfThePickedFolderOnce() {
        writeFolder()
        activity.showPopup(activity.binding.showPopupButton)
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.importr))
        // With no folder known yet, the activity asks for one with a document-tree picker; the
        // test answers with the folder's tree URI and RESULT_OK.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(FolderDocumentsProvider.treeUri(folder)))
        // Idling runs the result handling on the main looper so the file dialog exists before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle()

        // The dialog offers the route files only; All imports every one.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // notes.txt is missing from the list; the entries are sorted because only their set is
        // checked, not the dialog's order.
        assertEquals(listOf("hill.kmz", "lake.kml", "walk.gpx"), (0 until dialog.listView.count).map { dialog.listView.getItemAtPosition(it) as String }.sorted())
        // The neutral button is All, which imports every listed file.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        settleImport(3)
        // Every sample holds three track points and one waypoint, so each route must reach four
        // points.
        settle { listOf("Walk", "Lake", "Hill").all { name -> routes().any { it.routeName == name } && points(name).size == 4 } }
        assertEquals(3, routes().size)
        shadowOf(Looper.getMainLooper()).idle()
        // After the import settles and the looper is idle, the progress bar is hidden again.
        assertEquals(View.GONE, activity.binding.eiProgress.visibility)

        // Again, from the saved folder: every file is a duplicate.
        menuImport().getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        // The second run handles three files again, but the names and the total of three rows show
        // each file was taken as a duplicate and left no extra row, named or not.
        settleImport(3)
        assertEquals(listOf("Hill", "Lake", "Walk"), routes().map { it.routeName }.sorted())
        assertEquals(3, allRouteRows())
    }

    /**
     * Imports only walk.gpx and checks, field by field, the totals from the track extensions and
     * the waypoint's own extensions.
     */
    @Test
    fun gpxTrackWaypointAndTotalsAreStored() {
        writeFolder()
        // Only the checked file is imported (OK).
        val dialog = run {
            // Calling importGeoFiles with the tree URI skips the menu and picker and goes straight
            // to the file dialog.
            activity.importGeoFiles(FolderDocumentsProvider.treeUri(folder))
            shadowOf(Looper.getMainLooper()).idle()
            ShadowDialog.getLatestDialog() as AlertDialog
        }
        val walk = (0 until dialog.listView.count).first { dialog.listView.getItemAtPosition(it) == "walk.gpx" }
        // Checks walk.gpx in the list, so the positive button imports that file alone.
        shadowOf(dialog.listView).performItemClick(walk)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settleImport(1)
        settle { routes().size == 1 && points("Walk").size == 4 }

        val route = routes().single()
        assertEquals("by the lake", route.routeDescription)
        // The distance extension 2.5 is stored as written, not summed from the points as it is for
        // the KML below.
        assertEquals(2.5, route.routeAltDistance, 1e-9)
        assertEquals(4.5f, route.routeMaxSpeed)
        // Travel and pause seconds come from timeonmove (540) and pausetime (60), start and finish
        // from the starttime and finishtime extensions.
        assertEquals(540L, route.routeTravelTimeSecTotal)
        assertEquals(60L, route.routePauseTimeTotalSec)
        assertEquals(millis("2023-11-14T22:13:20Z"), route.routeStartTime)
        assertEquals(millis("2023-11-14T22:23:20Z"), route.routeFinishTime)
        // routePoints counts the three track points only; the waypoint is stored as a point but
        // not counted here.
        assertEquals(3, route.routePoints)
        // The route hash equals the hash code of the name Walk.
        assertEquals("Walk".hashCode(), route.routeHash)

        // Having a title is what tells a waypoint from a track fix.
        val (waypoints, track) = points("Walk").partition { it.title.isNotEmpty() }
        val summit = waypoints.single()
        assertEquals("Summit", summit.title)
        assertEquals(listOf(55.71, 37.61, 131.5, 0.7), listOf(summit.latitude, summit.longitude, summit.altitude, summit.distance))
        // time holds wptimeonmove (300), wayAltMax holds wpaltmax (140) and wayAltMin holds
        // wpaltdelta (120).
        assertEquals(listOf(300, 140, 120), listOf(summit.time, summit.wayAltMax, summit.wayAltMin))
        assertEquals(millis("2023-11-14T22:18:20Z"), summit.dateTime)
        assertEquals(listOf(55.70, 55.71, 55.72), track.map { it.latitude })
        assertEquals(listOf(120.0, 131.5, 140.0), track.map { it.altitude })
        assertEquals(millis("2023-11-14T22:23:20.005Z"), track[2].dateTime)
        // Only the last fix, whose time carries the extra milliseconds, gets flags: 6 is flags 2
        // and 4 together, and its dateTime above still keeps the 5 ms.
        assertEquals(listOf(0L, 0L, 6L), track.map { it.flags })
    }

    /**
     * Imports the KML and KMZ together: a LineString route whose distance is summed from its
     * points, and a gx:Track route whose timed points and photo come from the unpacked KMZ.
     */
    @Test
    fun kmlLineStringAndKmzTrackWithItsPhotoAreStored() {
        writeFolder()
        import("lake.kml", "hill.kmz")
        // Both routes need their three track points and one waypoint stored before they are read.
        settle { routes().size == 2 && points("Lake").size == 4 && points("Hill").size == 4 }

        val lake = routes().single { it.routeName == "Lake" }
        assertEquals("round the lake", lake.routeDescription)
        // The three LineString coordinates are the route's points; the Point placemark is not
        // counted.
        assertEquals(3, lake.routePoints)
        val (bridge, line) = points("Lake").partition { it.title.isNotEmpty() }
        // KML writes longitude first, so 30.31,59.93,12 is stored as latitude 59.93, longitude
        // 30.31, altitude 12.
        assertEquals(listOf(59.93, 30.31, 12.0), bridge.single().let { listOf(it.latitude, it.longitude, it.altitude) })
        assertEquals(listOf(30.30, 30.31, 30.32), line.map { it.longitude })
        // Without totals in the file, the distance is summed from the points (GeoDistance.km gives km; stored in metres).
        assertEquals(1000 * (GeoDistance.km(59.90, 30.30, 59.91, 30.31) + GeoDistance.km(59.91, 30.31, 59.92, 30.32)), lake.routeAltDistance, 1e-6)

        val hill = routes().single { it.routeName == "Hill" }
        // The route start is 22:13:20Z, both the first when of the track and the TimeSpan begin.
        assertEquals(millis("2023-11-14T22:13:20Z"), hill.routeStartTime)
        val (top, track) = points("Hill").partition { it.title.isNotEmpty() }
        assertEquals(listOf(280.0, 290.0, 300.0), track.map { it.altitude })
        // Each gx:coord takes its time from the when at the same position in the track.
        assertEquals(listOf("2023-11-14T22:13:20Z", "2023-11-14T22:18:20Z", "2023-11-14T22:23:20Z").map(::millis), track.map { it.dateTime })
        assertEquals("Top", top.single().title)
        // The KMZ is unpacked, so the waypoint's relative photo link finds its file there.
        assertEquals("jpeg", File(FileRepository.cacheFile(activity.cacheDir, "hill.kmz"), "images/top.jpg").readText())
        // The photo link is kept on the waypoint; the list is also the assertion message, so a
        // failure shows what was stored.
        assertTrue(top.single().uriList, top.single().uriList.isNotEmpty())
    }

    /**
     * Checks the duplicate rule: a known name with the same point count is skipped even at other
     * positions, a new name is kept, and a file without points gives no route.
     */
    @Test
    fun aRouteWithAKnownNameAndPointCountOrWithoutPointsIsSkipped() {
        File(folder, "walk.gpx").writeText(gpx)
        // Other positions, same name and count: a duplicate.
        File(folder, "walk2.gpx").writeText(gpx.replace("lat=\"55.7", "lat=\"56.7"))
        // Same count, another name: a route of its own.
        File(folder, "stroll.gpx").writeText(gpx.replace("<name>Walk</name>", "<name>Stroll</name>"))
        // No points: no route.
        File(folder, "empty.gpx").writeText("<gpx><trk><name>Nothing</name><trkseg></trkseg></trk></gpx>")
        // Walk first and whole, then a route load run to its end, as the view model's start-up load runs:
        // the known routes are rebuilt from the stored ones, which hold Walk in whichever order the
        // start-up load and Walk's import ran.
        import("walk.gpx")
        // The reload runs loadRoutes on the IO dispatcher in the view model's own scope, as the
        // start-up load does.
        val reload = vm.viewModelScope.launch(Dispatchers.IO) { vm.loadRoutes() }
        // Waiting for completion means the next import sees the rebuilt known routes, Walk
        // included.
        settle { reload.isCompleted }
        import("walk2.gpx", "stroll.gpx", "empty.gpx")
        // Only Walk and Stroll remain: walk2 is dropped as a duplicate of Walk, and empty.gpx
        // yields nothing.
        settle { routes().size == 2 && points("Walk").size == 4 && points("Stroll").size == 4 }
        assertEquals(listOf("Stroll", "Walk"), routes().map { it.routeName }.sorted())
        // Walk's lowest latitude is still 55.70 from walk.gpx, so walk2's points at 56.7x were not
        // stored in its place.
        assertEquals(55.70, points("Walk").minOf { it.latitude }, 1e-9)
        // Two rows in all, so neither the duplicate nor the empty file left an unnamed row.
        assertEquals(2, allRouteRows())
    }
}
