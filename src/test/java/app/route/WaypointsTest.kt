/*
 * Checks how a waypoint name reaches the recorded track in each naming mode, and how following a
 * route reports the nearest titled point. A helper starts a recording, feeds one position and
 * presses the waypoint button. The name given then lands on the next recorded point, which a
 * second position creates and a raw SQL query reads back. The last test stores a three-point
 * route, starts following it from the routes list and checks the bottom sheet's distance and
 * bearing after two positions.
 */
package app.route

import alexander.tolmachev.mycronygps.MapsActivity
import alexander.tolmachev.mycronygps.R
import alexander.tolmachev.mycronygps.StartConsole
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.speech.RecognizerIntent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.dao.LocationEntity
import app.dao.RouteEntity
import app.routes.ui.RouteItemHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Waypoints in each mode of the record setting, and navigation to a route's point. */
@RunWith(RobolectricTestRunner::class)
class WaypointsTest {
    private val activity = StartConsole.launch() as MapsActivity
    private val vm = activity.viewModel

    /** A route being recorded (as RecordingTest starts one), its first fix, and the waypoint button pressed. */
    private fun recordAndPressWaypoint(mode: Int): Long = runBlocking {
        // insertRouteRecord stores the route, and currentRouteId, returned at the end, is read
        // only after it.
        vm.currentRoute = RouteEntity().apply { routeName = "Walk" }
        vm.insertRouteRecord(vm.currentRoute)
        vm.startTime = System.currentTimeMillis()
        vm.routeActive = true
        // flags chooses how the button names the point: 0 a name dialog, 1 speech input, 2 the
        // time of the last position, as the tests below show.
        vm.flags = mode
        StartConsole.gps(55.7500, 37.6)
        // While recording, the save button is the waypoint button.
        activity.binding.saveButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        vm.currentRouteId
    }

    /** The titles of the route's points, after the next fix. */
    private fun titlesAfterNextFix(id: Long): List<String> {
        // 0.0001° north of the first position, about 11 m, so a second point is recorded and takes
        // the pending name.
        StartConsole.gps(55.7501, 37.6)
        // The point is written off the main thread, and the sleep gives it time before the query.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        // Reads the titles of this route's rows directly from the table; the cursor is closed
        // after reading.
        val cursor = vm.repository.routeDao.database.query("SELECT title FROM location_table WHERE route_id=?", arrayOf(id))
        return generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList().also { cursor.close() }
    }

    @Test
    fun nameDialogTitlesTheNextPoint() {
        val id = recordAndPressWaypoint(0)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.edit_name)!!.setText("Gate")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The first point stays untitled; the name goes to the point recorded after the button
        // press.
        assertEquals(listOf("", "Gate"), titlesAfterNextFix(id))
    }

    @Test
    fun voiceInputNamesTheNextPoint() {
        val id = recordAndPressWaypoint(1)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("Old oak", "Old oat")))
        // Of several recognition results, the first is used.
        assertEquals(listOf("", "Old oak"), titlesAfterNextFix(id))
    }

    @Test
    fun automaticNameIsTheTimeOfTheLastFix() {
        val id = recordAndPressWaypoint(2)
        // Builds the expected name from the same last-position time, in the form HH:MM:SS.
        val name = activity.makeWaypointName(activity.lastLocationTime)
        assertTrue(name, name.matches(Regex("\\d\\d:\\d\\d:\\d\\d")))
        assertEquals(listOf("", name), titlesAfterNextFix(id))
    }

    @Test
    fun followingARouteShowsTheNearestTitledPointsDistanceAndBearingAndSpeaksItsName() {
        runBlocking {
            val id = vm.repository.routeDao.insert(RouteEntity().apply { routeName = "Lake" })
            // Three points along longitude 37.61, only the middle one titled.
            vm.persistPoints(listOf(55.70 to "", 55.71 to "Bridge", 55.72 to "").map { (lat, title) ->
                LocationEntity(0, title, 0.0, 0f, 0f, 0, lat, 37.61, 120.0, 0, "", 0, 0, 0, id) })
        }
        // A position before the list opens, so the activity already has one when following starts.
        StartConsole.gps(55.709, 37.61)
        val fragment = RoutesFragment()
        activity.supportFragmentManager.beginTransaction().replace(R.id.parent, fragment).commit()
        val list = { fragment.binding?.routesList as RecyclerView? }
        settle { list()?.childCount == 1 }
        (list()!!.getChildViewHolder(list()!!.getChildAt(0)) as RouteItemHolder).binding.navButton.performClick()
        // session becomes non-null once following has started.
        settle { vm.session != null }

        // Bridge lies due east (0.01 degrees of longitude at 55.71 N), then due north (0.005 degrees of latitude).
        StartConsole.gps(55.71, 37.60)
        val sheet = activity.binding.bottomSheet
        // 0.01° of longitude × 111.32 km × cos 55.71° ≈ 0.627 km, shown as 0.63 km at a bearing of
        // 90°.
        assertEquals(listOf("Bridge", "0.63 km", "90°"), listOf(sheet.navigationPoint, sheet.navdistanse, sheet.navbearing).map { it.text.toString() })
        assertEquals(listOf("Bridge"), StartConsole.spoken())
        // 0.005° of latitude ≈ 0.556 km due north, shown as 0.56 km at 0°.
        StartConsole.gps(55.705, 37.61)
        assertEquals(listOf("Bridge", "0.56 km", "0°"), listOf(sheet.navigationPoint, sheet.navdistanse, sheet.navbearing).map { it.text.toString() })
    }
}
