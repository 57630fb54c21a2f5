/*
 * Records a route through the view model and exports it in each way the app does. These are the
 * routes list's TrackExportCoroutine for GPX, KML and KMZ, the failure paths of exportRoute, the
 * share chooser, and copies into folders picked through the document tree. record writes a route
 * row and three points, the middle one a titled waypoint with a FileProvider photo, and returns
 * the stored route. save sets exportFlags, clears exportDone, runs the coroutine on IO and waits
 * for exportDone before returning the file in filePath. Output is parsed namespace-aware and
 * compared as element texts, with times turned into epoch milliseconds.
 */
package app.route

import alexander.tolmachev.mycronygps.FolderDocumentsProvider
import alexander.tolmachev.mycronygps.MapsActivity
import alexander.tolmachev.mycronygps.StartConsole
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import app.dao.LocationEntity
import app.dao.RouteEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.w3c.dom.Document
import java.io.File
import java.io.InputStream
import java.nio.file.Files
import java.nio.file.Paths
import java.time.OffsetDateTime
import java.util.zip.ZipFile
import javax.xml.parsers.DocumentBuilderFactory

/** A recorded route is exported as the routes list and the menu start it, then shared or copied. */
@RunWith(RobolectricTestRunner::class)
class ExportTest {
    init {
        // FileProvider's folders are static, kept from the previous test's data folder.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }
    private val activity = StartConsole.launch() as MapsActivity
    private val vm = activity.viewModel
    /**
     * The photo's content is just the text "jpeg", so the KMZ test can compare it exactly.
     */
    private val photo = File(activity.cacheDir, "summit.jpg").apply { writeText("jpeg") }

    /** A route of three fixes (heights 120, 131.5, 140) with the titled waypoint "Summit" and its photo. */
    private fun record(name: String, title: String = "Summit"): RouteEntity = runBlocking {
        // Start 1_700_000_000_000 and end 1_700_000_600_000 ms are ten minutes apart and equal the
        // times of the first and last points.
        val id = vm.repository.routeDao.insert(RouteEntity(0, name, 1L, "by the lake", 0, 0.0, 0.0, 0, 0, 1500.0,
            600, 600, 3f, 0, 0, 0, 0, 1_700_000_000_000, 1_700_000_600_000, 0, 0, 0, 0, 0))
        // The waypoint stores its photo as a content URI string under the app's file provider
        // authority.
        val image = FileProvider.getUriForFile(activity, "alexander.tolmachev.mycronygps.fileprovider", photo).toString()
        // Only the middle point has a title, distance and photo; the other two are plain track
        // points.
        vm.persistPoints(listOf(
            LocationEntity(0, "", 0.0, 0f, 0f, 0, 55.70, 37.60, 120.0, 1_700_000_000_000, "", 0, 0, 0, id),
            LocationEntity(0, title, 700.0, 3f, 2f, 300, 55.71, 37.61, 131.5, 1_700_000_300_000, image, 140, 120, 0, id),
            LocationEntity(0, "", 0.0, 0f, 0f, 0, 55.72, 37.62, 140.0, 1_700_000_600_000, "", 0, 0, 0, id)))
        // The route is read back so that the test holds it with its generated entityId.
        vm.repository.routeDao.getNamedRoutes().first().single { it.entityId == id }
    }

    /** The routes list's save: `new TrackExportCoroutine(vm, route, vm.getFilePath(), null)` on IO. */
    private fun save(route: RouteEntity, format: Int): File {
        vm.exportFlags = format
        vm.exportDone.value = false
        // exportDone was reset just above, so this wait cannot end on an earlier export's true.
        vm.viewModelScope.launch(Dispatchers.IO, block = TrackExportCoroutine(vm, route, vm.filePath, null))
        settle { vm.exportDone.value }
        // Format 0 gives .gpx, 0x10 gives .kml and 0x20 gives .kmz, and the file is named after
        // the route.
        return File(vm.filePath, route.routeName + mapOf(0 to ".gpx", 0x10 to ".kml", 0x20 to ".kmz")[format])
    }

    private fun xml(input: InputStream): Document =
        DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }.newDocumentBuilder().parse(input)

    private fun texts(doc: Document, tag: String, namespace: String = doc.documentElement.namespaceURI) =
        doc.getElementsByTagNameNS(namespace, tag).let { list -> (0 until list.length).map { list.item(it).textContent.trim() } }

    private fun millis(time: String) = OffsetDateTime.parse(time).toInstant().toEpochMilli()

    @Test
    fun gpxHoldsTheTrackPointsWithHeightsAndTimesAndTheWaypoint() {
        val gpx = xml(save(record("Lake"), 0).inputStream())
        // In document order: the metadata name, the creator line, the waypoint name, and then the
        // track name.
        assertEquals(listOf("Lake", "Exported with My Crony GPS", "Summit", "Lake"), texts(gpx, "name"))
        // The waypoint's 131.5 comes first, and the track then holds only the first and last
        // points, 120.0 and 140.0, which is why there are two trkpt elements.
        assertEquals(listOf("131.5", "120.0", "140.0"), texts(gpx, "ele"))
        assertEquals(2, gpx.getElementsByTagNameNS("*", "trkpt").length)
        // The second trkpt is the last point, whose latitude 55.72 is written without padding.
        assertEquals("55.72", gpx.getElementsByTagNameNS("*", "trkpt").item(1).attributes.getNamedItem("lat").nodeValue)
        // The last two times belong to the two track points and parse back to the millisecond
        // values that were stored.
        assertEquals(listOf(1_700_000_000_000, 1_700_000_600_000), texts(gpx, "time").takeLast(2).map(::millis))
    }

    @Test
    fun kmlHoldsTheWaypointPlacemarkAndTheTimedTrack() {
        val kml = xml(save(record("Lake"), 0x10).inputStream())
        // In KML the route name frames the Summit placemark, and there is no creator line.
        assertEquals(listOf("Lake", "Summit", "Lake"), texts(kml, "name"))
        // KML writes longitude first, then latitude and height, and the coord tag is matched in
        // any namespace.
        assertEquals(listOf("37.6 55.7 120.0", "37.62 55.72 140.0"), texts(kml, "coord", "*"))
        // The first when is skipped; after it come the waypoint's time, 300 seconds in, and then
        // the track's start and end.
        assertEquals(listOf(1_700_000_300_000, 1_700_000_000_000, 1_700_000_600_000), texts(kml, "when").drop(1).map(::millis))
        // The second description refers to the photo by its path inside a KMZ, images/ plus the
        // file name.
        assertTrue(texts(kml, "description")[1].contains("images/summit.jpg"))
    }

    @Test
    fun namesWithXmlCharactersAreEscapedInKmlAndGpx() {
        // The names contain &, ', < and >, and they come back unchanged after parsing only if the
        // writer escaped them.
        val route = record("Tom & Jerry's <walk>", "Rock & <Roll>")
        val kml = xml(save(route, 0x10).inputStream())
        assertEquals(listOf("Tom & Jerry's <walk>", "Rock & <Roll>", "Tom & Jerry's <walk>"), texts(kml, "name"))
        val gpx = xml(save(route, 0).inputStream())
        assertEquals(listOf("Tom & Jerry's <walk>", "Exported with My Crony GPS", "Rock & <Roll>", "Tom & Jerry's <walk>"), texts(gpx, "name"))
    }

    @Test
    fun aFileThatCannotBeWrittenIsNotReportedAsExported() {
        val route = record("Lake")
        // No export folder: the writer cannot be opened.
        vm.cacheDir = File(activity.cacheDir, "gone")
        // exportRoute is called directly, with its folder gone, so opening the writer fails.
        runBlocking { vm.exportRoute(route, "Lake.gpx", true) }
        // Full storage: /dev/full fails every write, as a full disk does.
        vm.cacheDir = activity.cacheDir
        // Opening succeeds through the link, so this failure comes from the writes, not from
        // opening the file.
        Files.createSymbolicLink(File(vm.filePath, "Lake.gpx").toPath(), Paths.get("/dev/full"))
        runBlocking { vm.exportRoute(route, "Lake.gpx", true) }
        // Neither failure may set exportDone to true.
        assertFalse(vm.exportDone.value)
    }

    @Test
    fun kmzHoldsTheKmlAndTheWaypointPhoto() {
        ZipFile(save(record("Lake"), 0x20)).use { kmz ->
            assertEquals(listOf("Lake.kml", "images/summit.jpg"), kmz.entries().toList().map { it.name })
            assertEquals(listOf("37.6 55.7 120.0", "37.62 55.72 140.0"), texts(xml(kmz.getInputStream(kmz.getEntry("Lake.kml"))), "coord", "*"))
            // The photo is stored in the archive unchanged.
            assertEquals("jpeg", kmz.getInputStream(kmz.getEntry("images/summit.jpg")).reader().readText())
        }
    }

    @Test
    fun shareStartsAChooserWithTheFilesContentUriAndType() {
        val file = save(record("Lake"), 0x20)
        // An activity start follows the KMZ save, and the test waits for it before reading it.
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The KMZ type is used, and the URI below maps the cache folder under the file provider's
        // authority.
        assertEquals("application/vnd.google-earth.kmz", send.type)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("content://alexander.tolmachev.mycronygps.fileprovider/cache/Lake.kmz", uri.toString())
        // Reading the URI back yields the exported bytes, so the provider serves the same file.
        assertTrue(activity.contentResolver.openInputStream(uri)!!.use { it.readBytes() }.contentEquals(file.readBytes()))
    }

    @Test
    fun exportCopiesLandInThePickedFolder() {
        val lake = record("Lake")
        record("Forest")
        val folder = File(activity.filesDir, "picked")
        // The routes list's share of one route asks for the folder first.
        vm.viewModelScope.launch(Dispatchers.IO, block = ExportTrackCoroutine(vm, lake, vm.filePath, null))
        settle { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.intent.action)
        // The picker's answer is a tree URI for a local folder served by FolderDocumentsProvider,
        // so the copy can be checked on disk.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(FolderDocumentsProvider.treeUri(folder)))
        // The test waits for a non-empty copy rather than for the file merely existing.
        settle { File(folder, "Lake.gpx").length() > 0 }
        assertEquals(File(vm.filePath, "Lake.gpx").readText(), File(folder, "Lake.gpx").readText())

        // The menu's Export writes every route into the folder picked then.
        val all = File(activity.filesDir, "all")
        // The menu's launcher is started directly, and its result carries a second folder.
        activity.exportAllFolderLauncher.launch(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE))
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(FolderDocumentsProvider.treeUri(all)))
        // The folder must hold exactly the two routes' files, each one non-empty.
        settle { all.list()!!.toSet() == setOf("Lake.gpx", "Forest.gpx") && all.listFiles()!!.all { it.length() > 0 } }
        assertTrue(File(all, "Forest.gpx").readText().contains("<name>Forest</name>"))
    }
}
