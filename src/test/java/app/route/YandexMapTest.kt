/*
 * Drives the map screen on a route stored in the database. openMap makes it the current route,
 * presses the map button and waits until the map's object list, read through its text form,
 * contains a polyline. Tests then move the camera, tap or long-tap map points and press the detail
 * panel's buttons. They check the drawn objects, the panel's text and what the repository stores
 * afterwards. showMiddlePoint's two taps must come in that order: the first marks the visible
 * points, the second opens one point's details.
 */
package app.route

import alexander.tolmachev.mycronygps.MapsActivity
import alexander.tolmachev.mycronygps.R
import alexander.tolmachev.mycronygps.StartConsole
import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.dao.LocationEntity
import app.dao.RouteEntity
import app.routes.ui.RouteItemHolder
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.Map
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

/** The Yandex map screen: the recorded route, zoom, a pin saved as a place and shown with home, point edits, photos, the routes list's Show. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "h1200dp")
class YandexMapTest {
    private val activity = StartConsole.launch() as MapsActivity
    private val vm = activity.viewModel

    /** A route of five points 22 m apart, step ms after each other, the second and fourth named when named is true; 1000 m stored. */
    private fun route(named: Boolean, photo: String = "", step: Long = 2_000L): Long = runBlocking {
        // The stored distance of 1000 m is the value the delete test waits to see replaced.
        val id = vm.repository.routeDao.insert(RouteEntity(0, "Walk", 1_700_000_000_000, "", 0, 1000.0, 1000.0, 0, 0, 1000.0,
            100, 100, 5f, 0, 0, 0, 0, 1_700_000_000_000, 1_700_000_100_000, 0, 0, 5, 0, 0))
        // Each step adds 0.0002° to both latitude and longitude, so index 2 is 55.7504, 37.6104
        // (the default middle) and index 4 is 55.7508, 37.6108.
        vm.persistPoints((0..4).map { i ->
            val title = if (named && i % 2 == 1) "Gate $i" else ""
            LocationEntity(0, title, 0.0, 2f, 2f, 0, 55.75 + i * 0.0002, 37.61 + i * 0.0002, 120.0,
                1_700_000_000_000 + i * step, if (title == "") "" else photo, 0, 0, if (title == "") 0 else 4, id)
        })
        id
    }

    /** The map button (Map view off) with the route being recorded; the map once the route is drawn. */
    private fun openMap(id: Long): Map {
        // selectionFlow must emit this route, whose entity then becomes currentRoute before the
        // map button is pressed.
        vm.currentRouteId = id
        settle { vm.selectionFlow.value?.size == 1 }
        vm.currentRoute = vm.selectionFlow.value!!.single()
        activity.findViewById<View>(R.id.button_map).performClick()
        // yandexMap returns null until the map is shown, and the polyline appears only once the
        // route is drawn.
        settle { StartConsole.yandexMap(activity)?.toString()?.contains("polyline") == true }
        return StartConsole.yandexMap(activity)!!
    }

    /** At zoom 20 on the middle point (or another): a tap on the route marks its points in view, a second tap shows that point's details. */
    private fun showMiddlePoint(map: Map, middle: Point = Point(55.7504, 37.6104)) {
        // Centres the camera on the point at zoom 20, then taps it twice with a looper pass after
        // each tap.
        map.move(CameraPosition(middle, 20f, 0f, 0f))
        map.tap(middle)
        // A condition that is always true makes settle run exactly one looper pass.
        settle { true }
        map.tap(middle)
        settle { true }
    }

    private fun pointCount(id: Long) = runBlocking { vm.repository.observeRoutePoints(id).first().size }

    @Test
    fun theMapButtonShowsTheRecordedRouteAndItsWaypointsAndZooms() {
        val map = openMap(route(true))
        val objects = map.toString()
        // The polyline runs from point 0 to point 4.
        assertTrue(objects, objects.contains("polyline 5 points from 55.750000,37.610000 to 55.750800,37.610800"))
        // Two orange markers, one for each titled point, Gate 1 and Gate 3.
        assertEquals(2, Regex("placemark [0-9.,]+ icon marker_orange").findAll(objects).count())
        val zoom = map.cameraPosition.zoom
        assertEquals(zoom.toString(), activity.findViewById<android.widget.TextView>(R.id.textZoom).text.toString())
        activity.findViewById<View>(R.id.buttonPlus).performClick()
        // Plus raises the zoom by exactly 1 and the label follows; Minus brings it back.
        assertEquals(zoom + 1, map.cameraPosition.zoom)
        assertEquals((zoom + 1).toString(), activity.findViewById<android.widget.TextView>(R.id.textZoom).text.toString())
        activity.findViewById<View>(R.id.buttonMinus).performClick()
        assertEquals(zoom, map.cameraPosition.zoom)
    }

    @Test
    fun aLongTapDropsAPinThatATapSavesAsAPlace() {
        val map = openMap(route(false))
        // A long tap drops the pin, and a tap on the same spot opens the save dialog.
        map.longTap(Point(55.7505, 37.6105))
        map.tap(Point(55.7505, 37.6105))
        settle { ShadowDialog.getLatestDialog() is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.edit_dialog_name)!!.setText("Pond")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Places are stored through coordsDao, apart from route points.
        settle { runBlocking { vm.repository.coordsDao.getPolyLineCoords() }.isNotEmpty() }
        val place = runBlocking { vm.repository.coordsDao.getPolyLineCoords() }.single()
        assertEquals(Triple("Pond", 55.7505, 37.6105), Triple(place.title, place.latitude, place.longitude))
        // The saved place comes back as a green pin (MapUpdateLambda 0), with home beside it.
        settle { map.toString().contains("placemark 55.750500,37.610500 icon marker_green") }
        assertTrue(map.toString().contains("icon markerhome"))
    }

    @Test
    fun aDeletedPointLeavesTheMapAndOnSaveTheDatabaseWithTheDistanceRecomputed() {
        val id = route(true)
        val map = openMap(id)
        showMiddlePoint(map)
        // Point 2's latitude, 55.7504.
        assertEquals("Latitude: 55.7504000°N", activity.findViewById<android.widget.TextView>(R.id.latitudeText).text.toString())
        assertTrue(activity.findViewById<android.widget.TextView>(R.id.infoText).text.startsWith("Distance"))
        // Details removes the shown point from the drawn route at once; the database changes only
        // on Save.
        activity.findViewById<View>(R.id.detailsButton).performClick()
        assertTrue(map.toString(), map.toString().contains("polyline 4 points"))
        val save = activity.findViewById<android.widget.Button>(R.id.mapSaveChanges)
        assertEquals("Save changes", save.text.toString())
        save.performClick()
        // Save writes the remaining four points.
        settle { pointCount(id) == 4 }
        assertEquals("Route changes saved", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        val cursor = vm.repository.routeDao.database.query("SELECT routedistance FROM routes_table WHERE id=?", arrayOf(id))
        // The replay sums the segments the waypoints close (points 0-1 and 1-3), in metres.
        val closed = util.GeoDistance.km(55.75, 37.61, 55.7502, 37.6102) + util.GeoDistance.km(55.7502, 37.6102, 55.7506, 37.6106)
        // The cursor is requeried on each pass because it holds the result from when it ran; 1000
        // is the value stored at insert.
        settle { cursor.requery(); cursor.moveToFirst(); cursor.getDouble(0) != 1000.0 }
        // GeoDistance.km gives kilometres, so × 1000 gives metres, compared within 1 cm.
        assertEquals(closed * 1000, cursor.getDouble(0), 0.01)
        cursor.close()
    }

    @Test
    fun theLastPointIsNeitherDeletedNorRetitledAndTheOneBeforeItIsRetitled() {
        val map = openMap(route(false))
        // 55.7508, 37.6108 is point 4, the last one.
        showMiddlePoint(map, Point(55.7508, 37.6108))
        activity.findViewById<View>(R.id.detailsButton).performClick()
        // For the last point the button only reports a change, and the polyline keeps all 5
        // points.
        assertEquals("Route point changed", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertTrue(map.toString(), map.toString().contains("polyline 5 points"))
        val title = activity.findViewById<EditText>(R.id.searchInput)
        activity.findViewById<View>(R.id.routePointButton).performClick()
        // The title field stays hidden for the last point.
        assertEquals(View.GONE, title.visibility)
        // Point 3, the one before the last, does show the title field.
        showMiddlePoint(map, Point(55.7506, 37.6106))
        activity.findViewById<View>(R.id.routePointButton).performClick()
        assertEquals(View.VISIBLE, title.visibility)
    }

    @Test
    fun aPointWithinASecondOfTheStartShowsNoAverageSpeed() {
        // With 500 ms steps, point 1 is half a second after the start.
        val map = openMap(route(false, step = 500L))
        showMiddlePoint(map, Point(55.7502, 37.6102))
        val info = activity.findViewById<android.widget.TextView>(R.id.infoText).text.toString()
        // Less than a second after the start, the average speed shows as 0.0.
        assertTrue(info, info.contains("average speed 0.0"))
    }

    @Test
    fun theMapShownAgainFromTheBackStackDrawsTheRouteOnce() {
        openMap(route(false))
        // Going to the routes list removes the map, and popping the back stack brings it back.
        activity.findViewById<View>(R.id.button_routes).performClick()
        settle { StartConsole.yandexMap(activity) == null }
        activity.supportFragmentManager.popBackStack()
        settle { StartConsole.yandexMap(activity)?.toString()?.contains("polyline") == true }
        // One more looper pass, so that a second drawing would have time to appear before the
        // count.
        settle { true }
        val objects = StartConsole.yandexMap(activity).toString()
        // The route's kindpng_pink icon appears exactly once after the map is shown again.
        assertEquals(objects, 1, Regex("icon kindpng_pink").findAll(objects).count())
    }

    @Test
    fun aPointsTitleIsEditedOnTheMap() {
        val id = route(false)
        val map = openMap(id)
        showMiddlePoint(map)
        activity.findViewById<View>(R.id.routePointButton).performClick()
        val title = activity.findViewById<EditText>(R.id.searchInput)
        title.setText("Well")
        // The IME's Done action commits the typed title.
        title.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        settle { runBlocking { vm.repository.observeRoutePoints(id).first() }.any { it.title == "Well" } }
        // The newly titled point gets an orange marker, like the titled points stored with the
        // route.
        assertTrue(map.toString().contains("placemark 55.750400,37.610400 icon marker_orange"))
    }

    @Test
    fun aTitledPointsMarkerButtonRemovesItsTitle() {
        val id = route(true)
        val map = openMap(id)
        // At the map's opening zoom, one tap on Gate 1's position shows its title in infoText.
        map.tap(Point(55.7502, 37.6102))
        settle { true }
        assertEquals("Gate 1", activity.findViewById<android.widget.TextView>(R.id.infoText).text.toString())
        activity.findViewById<View>(R.id.markerButton).performClick()
        // Waits until no stored point keeps the title.
        settle { runBlocking { vm.repository.observeRoutePoints(id).first() }.none { it.title == "Gate 1" } }
    }

    @Test
    fun aPointsPhotoOpensInTheViewer() {
        // A one-byte temporary file, so the photo URI points at a file that exists.
        val photo = java.io.File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(1)) }
        val map = openMap(route(true, "file://" + photo.path))
        map.tap(Point(55.7502, 37.6102))
        // Tapping Gate 1 lists its single photo.
        settle { (activity.findViewById<RecyclerView>(R.id.itemsList).childCount) == 1 }
        activity.findViewById<RecyclerView>(R.id.itemsList).getChildAt(0).performClick()
        val viewer = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        // The viewer receives the file URI unchanged.
        assertEquals("file://" + photo.path, viewer.getStringExtra("image_url"))
    }

    @Test
    fun theRoutesListsShowDrawsAStoredRoute() {
        // Only the stored route exists and no current route is set, so the map is opened by the
        // list's Show alone.
        route(true)
        val fragment = RoutesFragment()
        activity.supportFragmentManager.beginTransaction().replace(R.id.parent, fragment).commit()
        settle { (fragment.binding?.routesList as RecyclerView?)?.childCount == 1 }
        val list = fragment.binding!!.routesList as RecyclerView
        (list.getChildViewHolder(list.getChildAt(0)) as RouteItemHolder).binding.showButton.performClick()
        settle { StartConsole.yandexMap(activity)?.toString()?.contains("polyline") == true }
        assertTrue(StartConsole.yandexMap(activity).toString().contains("icon marker_orange"))
    }
}
