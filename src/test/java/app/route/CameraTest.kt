/*
 * Drives the camera screen under Robolectric with a paused main looper, so frames, timeouts and
 * posted work run only when the test moves the looper clock forward. Each test launches the
 * activity through StartConsole and opens the screen with the camera button. It then waits until
 * the fragment's camera is bound before touching any control. The first test follows one shutter
 * press through the pending photo URI, its EXIF position and MediaStore columns, and the location
 * row written on the next GPS position. The second test checks that lens, zoom and exposure
 * controls reach the bound camera.
 */
package app.route

import alexander.tolmachev.mycronygps.MapsActivity
import alexander.tolmachev.mycronygps.StartConsole
import alexander.tolmachev.mycronygps.TestCamera
import alexander.tolmachev.mycronygps.TestMediaStore
import android.os.Looper
import android.provider.MediaStore
import androidx.exifinterface.media.ExifInterface
import app.dao.RouteEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.io.File

/** The camera screen: CameraX on the device's cameras (TestCamera); photos to MediaStore and the next point. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = [TestCamera.Session::class, TestCamera.Frame::class, TestCamera.Screen::class, TestCamera.Files::class])
class CameraTest {
    /**
     * Built per test instance, so each test method gets a newly launched activity and its own view
     * model.
     */
    private val activity = StartConsole.launch() as MapsActivity
    private val vm = activity.viewModel

    /** Runs the main looper in steps of 50 ms of its clock (the camera's frames and timeouts) until done. */
    private fun run(done: () -> Boolean) = settle { done().also { shadowOf(Looper.getMainLooper()).idleFor(50, java.util.concurrent.TimeUnit.MILLISECONDS) } }

    /** The camera button's screen, once CameraX has bound its camera. */
    private fun openCamera(): CameraFragment {
        activity.binding.cameraButton.performClick()
        // The lookup is repeated on each call, because the fragment appears only after the click's
        // transaction has run on the looper.
        val camera = { activity.supportFragmentManager.fragments.filterIsInstance<CameraFragment>().firstOrNull() }
        // This waits for binding, not just for the fragment, because the fragment exists before
        // CameraX has bound a camera and the later clicks need camera to be non-null.
        run { camera()?.camera != null }
        return camera()!!
    }

    @Test
    fun theShutterStoresAGeotaggedJpegThatTheNextPointHolds() {
        // Supplies the frame that the shutter will capture, a JPEG written to the cache folder.
        StartConsole.frame(TestMediaStore.jpeg(File(activity.cacheDir, "scene.jpg")))
        vm.mapFlags = vm.mapFlags or 0x80
        // A named route row must exist and be active before the GPS position arrives, because the
        // photo goes to the next point of the current route.
        runBlocking {
            vm.currentRoute = RouteEntity().apply { routeName = "Walk" }
            vm.insertRouteRecord(vm.currentRoute)
        }
        vm.routeActive = true
        StartConsole.gps(55.75, 37.61)
        val camera = openCamera()

        camera.binding.flashButton.performClick()
        // The capture finishes asynchronously, and its result shows up as a URI string in
        // pendingPhotos.
        run { vm.pendingPhotos.isNotEmpty() }
        val uri = android.net.Uri.parse(vm.pendingPhotos.single())
        // The EXIF position must equal the GPS position given before the shot, 55.75, 37.61, to
        // within 1e-6 degrees.
        val place = activity.contentResolver.openInputStream(uri)!!.use { ExifInterface(it).latLong!! }
        assertEquals(55.75, place[0], 1e-6)
        assertEquals(37.61, place[1], 1e-6)
        activity.contentResolver.query(uri, arrayOf("relative_path", "is_pending"), null, null, null)!!.use {
            it.moveToFirst()
            // Both columns are joined into one string so that a mismatch shows both: the folder
            // under Pictures, and is_pending 0, which marks the entry as published.
            assertEquals("Pictures/MyCronyGPSImages 0", it.getString(0) + " " + it.getInt(1))
        }

        // A second GPS position, 0.0001 degrees further north, makes the next point, which takes
        // the pending photo and empties the list.
        StartConsole.gps(55.7501, 37.61)
        settle { vm.pendingPhotos.isEmpty() }
        // The sleep lets work started off the main looper finish, and the idle then runs what that
        // work posted back, before the row is read.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        // Rows come newest first, so the point written for the second position must hold the
        // photo's URI as its urilist.
        vm.repository.routeDao.database.query("SELECT urilist FROM location_table WHERE route_id=? ORDER BY id DESC",
            arrayOf(vm.currentRouteId)).use {
            it.moveToFirst()
            assertEquals(uri.toString(), it.getString(0))
        }
    }

    @Test
    fun switchCameraAndTheSlidersChangeTheBoundCamera() {
        val camera = openCamera()
        camera.binding.switchCameraButton.performClick()
        // Switching rebinds the camera, so the test waits on the bound camera's lens facing, not
        // on the click.
        run { camera.camera.cameraInfo.lensFacing == androidx.camera.core.CameraSelector.LENS_FACING_FRONT }
        camera.binding.zoomSlider.value = 3f
        // Setting value does not end a drag, so the stop-tracking callback is called by hand, with
        // index 0 as used here for the zoom slider.
        SliderListener(camera, 0).onStopTrackingTouch(camera.binding.zoomSlider)
        run { camera.camera.cameraInfo.zoomState.value!!.zoomRatio == 3f }
        // The hint shows the applied ratio with one decimal.
        assertEquals("Zoom 3.0x", camera.binding.hintText.text.toString())
        // The exposure index is the slider's value times half the range's upper bound (4 / 2).
        camera.binding.exposureSlider.value = 1f
        SliderListener(camera, 1).onStopTrackingTouch(camera.binding.exposureSlider)
        // The test waits on the camera's own exposure state, so it checks what CameraX applied
        // rather than what the slider shows.
        run { camera.camera.cameraInfo.exposureState.exposureCompensationIndex == 2 }
    }
}
