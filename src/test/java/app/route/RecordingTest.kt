/*
 * Exercises route recording in a launched activity. Fixes fed through StartConsole.gps become
 * stored points, the running distance and speed in the bottom sheet, route totals in the database
 * and the service notification's text. A route is started either through Go and the new-route
 * dialog or by setting the view model's route fields directly. tap runs StartConsole's pending
 * services after each click, so the location service follows the buttons. Database checks run raw
 * SQL only after a short sleep and a main-looper idle.
 */
package app.route

import alexander.tolmachev.mycronygps.LocationUpdateService
import alexander.tolmachev.mycronygps.MapsActivity
import alexander.tolmachev.mycronygps.StartConsole
import android.app.AlertDialog
import android.content.Intent
import android.widget.EditText
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.room.CoroutinesRoom
import app.dao.RouteEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Recording: fixes become points of the route with its distance, pause, the watchdog and the service. */
@RunWith(RobolectricTestRunner::class)
class RecordingTest {
    private val activity = StartConsole.launch() as MapsActivity
    private val vm = activity.viewModel

    /** A new route, recording, as the new-route dialog and Go leave it. */
    private fun startRoute(): Long = runBlocking {
        // The route gets its name before insertRouteRecord stores it; currentRouteId, read after
        // the insert, is returned, and routeActive true makes fixes count.
        vm.currentRoute = RouteEntity().apply { routeName = "Walk" }
        vm.insertRouteRecord(vm.currentRoute)
        vm.startTime = System.currentTimeMillis()
        vm.routeActive = true
        vm.currentRouteId
    }

    private fun query(sql: String, id: Long): List<Double> {
        // The sleep and idle give pending writes time to land before the cursor is opened; only
        // each row's first column is read, as a Double.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        val cursor = vm.repository.routeDao.database.query(sql, arrayOf(id))
        // generateSequence stops at the first null, returned once moveToNext finds no more rows,
        // and the cursor is closed after the list is built.
        return generateSequence { if (cursor.moveToNext()) cursor.getDouble(0) else null }.toList().also { cursor.close() }
    }

    private fun text(view: android.widget.TextView) = view.text.toString()

    private fun tap(view: android.view.View) {
        view.performClick()
        // A click can start or stop the location service, and runServices lets that happen before
        // the test goes on.
        StartConsole.runServices()
    }

    /** Go, then the new route dialog's OK with that name. */
    private fun newRoute(name: String) {
        tap(activity.binding.goButton)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog's edit_dialog field takes the route name before OK.
        dialog.findViewById<EditText>(alexander.tolmachev.mycronygps.R.id.edit_dialog)!!.setText(name)
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
    }

    @Test
    fun goNewRouteThreeFixesPauseResumeEndStoresTheRouteAndStopsTheService() {
        newRoute("Walk")
        // Waits up to 50 rounds of 20 ms for the new route's id; -1 means there is no current
        // route.
        repeat(50) { if (vm.currentRouteId == -1L) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        val id = vm.currentRouteId
        // This second Go starts recording the new route.
        tap(activity.binding.goButton)

        StartConsole.gps(55.7500, 37.6)
        StartConsole.gps(55.7501, 37.6)
        StartConsole.gps(55.7502, 37.6)
        // Steps of 0.0001° latitude are about 11.1 m each; the shown speed is checked against 40
        // km/h within 1, and two steps make 0.02 km.
        assertEquals(40.0, text(activity.binding.bottomSheet.display).removeSuffix(" km/h").toDouble(), 1.0)
        assertEquals("0.02 km", text(activity.binding.bottomSheet.distance))
        // The notification shows the last fix to five decimals with a Stop action.
        assertEquals("Recording route: 55.75020, 37.60000 [Stop]\n", StartConsole.notifications())

        // Go pauses and the fix at 55.76 arrives while paused; Go then resumes, and the SOS button
        // ends the route.
        tap(activity.binding.goButton)
        StartConsole.gps(55.7600, 37.6)
        tap(activity.binding.goButton)
        tap(activity.binding.showSosButton)

        assertEquals(-1L, vm.currentRouteId)
        // Only the three fixes taken while moving are stored; the paused fix is not.
        assertEquals(3, query("SELECT distance FROM location_table WHERE route_id=?", id).size)
        // About 22.3 m: two steps of about 11.1 m, and the paused jump to 55.76 adds nothing.
        assertEquals(22.3, query("SELECT routedistance FROM routes_table WHERE id=?", id).single(), 0.2)
        // The End writes the route's closing row: its start (set by the first Go) before its finish.
        val start = query("SELECT routeStartTime FROM routes_table WHERE id=?", id).single()
        val finish = query("SELECT routeFinishTime FROM routes_table WHERE id=?", id).single()
        assertTrue("$start $finish", start > 0 && finish >= start)
        // Ending the route also stops the location service.
        assertTrue(!vm.serviceRepository.active)
    }

    /** A name that is no file name still makes the route; a resume after a shutdown counts the pause, not the epoch. */
    @Test
    fun aRouteNamedWithASlashRecordsAndAResumeAfterAShutdownCountsOnlyThePause() {
        // The slash stays in the route name as typed.
        newRoute("Walk 1/2")
        assertEquals("Walk 1/2", vm.currentRoute.routeName)
        tap(activity.binding.goButton)
        tap(activity.binding.goButton)
        // A shutdown broadcast arrives while the route is paused, after two Go taps; the resume
        // that follows must count under a minute of pause, not a span from epoch zero.
        activity.shutdownReceiver.onReceive(activity, Intent(Intent.ACTION_SHUTDOWN))
        tap(activity.binding.goButton)
        assertTrue("${vm.pausedSeconds}", vm.pausedSeconds in 0..59)
        tap(activity.binding.showSosButton)
    }

    @Test
    fun fixesAlongALineAddUpAndAFixWhilePausedIsNotCounted() {
        val id = startRoute()
        // Steps of 0.001° latitude are about 111.3 m, so 222.6 m after two; 18.0 km/h is 5 m/s,
        // the last value passed with each fix.
        StartConsole.gps(55.750, 37.6, 150.0, 5.0)
        StartConsole.gps(55.751, 37.6, 150.0, 5.0)
        StartConsole.gps(55.752, 37.6, 150.0, 5.0)
        assertEquals(222.6, vm.distance.toDouble(), 0.5)
        assertEquals("0.22 km", text(activity.binding.bottomSheet.distance))
        assertEquals("18.0 km/h", text(activity.binding.bottomSheet.display))

        // The fix at 55.760 comes with routeActive false; the next active fix at 55.761 must not
        // add that 1.1 km jump either, so the distance stays 222.6 m while a fourth point row is
        // still stored.
        vm.routeActive = false
        StartConsole.gps(55.760, 37.6)
        vm.routeActive = true
        StartConsole.gps(55.761, 37.6)

        assertEquals(222.6, vm.distance.toDouble(), 0.5)
        assertEquals(4, query("SELECT distance FROM location_table WHERE route_id=?", id).size)
        assertEquals(222.6, query("SELECT routedistance FROM routes_table WHERE id=?", id).single(), 0.5)
    }

    @Test
    fun theGeoidGridLoadsOnceAtStartAndGivesTheHeightAboveTheEllipsoid() {
        // geoidHeight is only asked once locationReady is true.
        settle { vm.locationReady }
        // Heights are checked within 0.05 m near 55.75°N 37.6°E and at 0,0.
        assertEquals(14.5, vm.geoidHeight(55.7515, 37.6), 0.05)
        assertEquals(17.2, vm.geoidHeight(0.0, 0.0), 0.05)
    }

    @Test
    fun withoutASpeedTheSpeedIsTheStepOverItsTime() {
        startRoute()
        // The fixes carry no speed and are 1000 ms apart; 0.0001° of latitude is about 11.1 m, and
        // 11.1 m in 1 s is 40.0 km/h.
        val first = Location(LocationManager.GPS_PROVIDER).apply { latitude = 55.75; longitude = 37.6; time = 1_000_000 }
        val second = Location(first).apply { latitude = 55.7501; time = 1_001_000 }
        // onLocationUpdated is called directly, so the Location times stay exactly as set.
        activity.onLocationUpdated(first, true)
        activity.onLocationUpdated(second, true)
        assertEquals("40.0 km/h", text(activity.binding.bottomSheet.display))
    }

    @Test
    fun watchdogRestartsUpdatesOnlyAfterTenSecondsWithoutAFix() {
        // The service is marked active for the watchdog; distanceResetCount counts its restarts.
        vm.serviceRepository.active = true
        StartConsole.gps(55.75, 37.6)
        // 8 s after the fix there is no restart; 3 s more, 11 s without a fix, brings one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        assertEquals(0, activity.distanceResetCount)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(1, activity.distanceResetCount)
        // A fresh fix starts the ten-second wait over, so another 8 s brings no second restart.
        StartConsole.gps(55.7501, 37.6)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        assertEquals(1, activity.distanceResetCount)
    }

    @Test
    fun serviceNotificationShowsTheLastFixAndStopEndsTheService() {
        // Running the started service posts its notification before any fix, hence Waiting for
        // location.
        activity.startForegroundService(Intent(activity, LocationUpdateService::class.java))
        StartConsole.runServices()
        assertEquals("Recording route: Waiting for location [Stop]\n", StartConsole.notifications())
        assertTrue(vm.serviceRepository.active)

        StartConsole.gps(55.75, 37.61)
        assertEquals("Recording route: 55.75000, 37.61000 [Stop]\n", StartConsole.notifications())

        // Stop in the notification ends the service, and running false means Go has to start it
        // again.
        StartConsole.notificationAction("Stop")
        assertTrue(!vm.serviceRepository.active)
        assertTrue("Go starts the service again", !vm.serviceRepository.running)
    }
}
