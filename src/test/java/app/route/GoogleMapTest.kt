/*
 * Opens the Google map from the map button with bit 0x20 of mapFlags set, then checks what the map
 * shows and where its camera goes. openMap idles the paused looper in rounds until StartConsole
 * reports a map with at least the wanted number of markers. tick moves the looper clock one second
 * so that posted camera moves and location updates run. The tests cover saved places and home as
 * markers, a pan kept by the view model across reopening, and map setup that waits until location
 * permission is granted.
 */
package app.route

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import alexander.tolmachev.mycronygps.MapsActivity
import alexander.tolmachev.mycronygps.R
import alexander.tolmachev.mycronygps.StartConsole
import android.Manifest
import android.os.Looper
import android.view.View
import app.dao.CoordsEntity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.util.concurrent.TimeUnit

/** The Google map screen: the map button with the map-view setting on, markers, camera. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class GoogleMapTest {
    /**
     * Each test instance launches its own activity.
     */
    private val activity = StartConsole.launch() as MapsActivity
    private val viewModel get() = activity.viewModel

    /** The map button with the map-view setting on; the map once it shows that many markers. */
    private fun openMap(markers: Int = 1): GoogleMap {
        viewModel.mapFlags = viewModel.mapFlags or 0x20
        activity.findViewById<View>(R.id.button_map).performClick()
        // Runs up to 200 idles with 10 ms sleeps. After that it returns whatever map exists, and
        // fails only if there is none.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            val map = StartConsole.googleMap(activity)
            if (map != null && map.markers.size >= markers) return map
            Thread.sleep(10)
        }
        return StartConsole.googleMap(activity)!!
    }

    /**
     * Advances the paused looper's clock by one second, running everything due by then.
     */
    private fun tick() = shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)

    @Test
    fun savedPlacesAndHomeAreMarkersAndMyLocationGoesToTheLastFix() {
        runBlocking {
            viewModel.repository.coordsDao.insertCoord(CoordsEntity(0, "Kremlin", 55.7555556, 37.6166667, 0))
            viewModel.repository.coordsDao.insertCoord(CoordsEntity(0, "Neva", 59.93, 30.31, 0))
        }
        // Home is edited in place before the map opens, so its marker uses these values.
        viewModel.homeLocation!!.latitude = 55.70
        viewModel.homeLocation!!.longitude = 37.50
        // Two saved places plus home make three markers.
        val map = openMap(3)

        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.mapType)
        assertEquals(4.0f, map.minZoomLevel)
        // Saved places appear in insertion order, and home comes last with the title Home.
        assertEquals(listOf("Kremlin" to LatLng(55.7555556, 37.6166667), "Neva" to LatLng(59.93, 30.31), "Home" to LatLng(55.70, 37.50)),
            map.markers.map { it.title to it.position })
        // Only the hue part of each icon's description is compared: 120 for saved places and 210
        // for home.
        assertEquals(listOf("hue 120.0", "hue 120.0", "hue 210.0"), map.markers.map { it.describeIcon().substringAfter(", ") })

        StartConsole.gps(55.75, 37.61)
        // A new GPS position moves the camera to it once the looper runs.
        tick()
        assertEquals(LatLng(55.75, 37.61), map.cameraPosition.target)
        StartConsole.gps(55.76, 37.62)
        // The zoom used is the value of viewModel.zoomLevel at the moment the button is pressed.
        viewModel.zoomLevel = 15.0f
        // The click is handled, and the camera goes to the newer position, 55.76, 37.62, not the
        // first one.
        assertTrue(map.clickMyLocationButton())
        assertEquals(LatLng(55.76, 37.62), map.cameraPosition.target)
        assertEquals(15.0f, map.cameraPosition.zoom)
    }

    @Test
    fun aPanIsKeptAndTheCameraGoesBackThereWhenTheMapIsShownAgain() {
        StartConsole.gps(55.75, 37.61)
        val map = openMap()
        tick()
        // Moves the camera away from the GPS position to 48.85, 2.35 at zoom 9, and the view model
        // must record this as cameraMoved.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(48.85, 2.35), 9.0f))
        tick()
        assertTrue(viewModel.cameraMoved)

        // Back leaves the map, and the reopened map must return to the pan rather than jump to the
        // GPS position 55.75, 37.61.
        activity.onBackPressedDispatcher.onBackPressed()
        val again = openMap()
        tick()
        assertEquals(LatLng(48.85, 2.35), again.cameraPosition.target)
        assertEquals(9.0f, again.cameraPosition.zoom)
    }

    @Test
    fun withoutLocationPermissionTheMapAsksForItAndIsSetUpOnceItIsGranted() {
        // Both location permissions are denied, so the map cannot turn on its location layer.
        shadowOf(activity.application).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val map = openMap()

        // The permission request shows up as an activity started for a result, with the platform's
        // request-permissions action.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertNotNull(request)
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.intent.action)
        // Without permission the location button does nothing and the type stays normal, but
        // markers are still added, with home last.
        assertFalse(map.clickMyLocationButton())
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.mapType)
        assertEquals("Home", map.markers.last().title)

        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The result carries the granted permission's name and result in the extras that the
        // platform's permission answer uses.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(PackageManager.PERMISSION_GRANTED)))
        shadowOf(Looper.getMainLooper()).idle()
        // Once permission is granted the delayed setup runs: the location button is enabled and
        // the type turns hybrid.
        assertTrue(map.uiSettings.isMyLocationButtonEnabled)
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.mapType)
    }
}
