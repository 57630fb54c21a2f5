/*
 * Opens the main popup menu and the toolbar buttons of a launched activity and checks what each
 * choice does. choose taps a menu item through the popup's shadow and returns the confirmation
 * dialog it opens, and each test then presses that dialog's buttons. Because the looper is paused,
 * the tests idle it themselves after every step that posts work.
 */
package app.route

import alexander.tolmachev.mycronygps.MapsActivity
import alexander.tolmachev.mycronygps.R
import alexander.tolmachev.mycronygps.StartConsole
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import app.dao.RouteEntity
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

/** The main menu: SOS with the position, clearing the routes, night mode and the colour filter. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MainMenuTest {
    private val activity = StartConsole.launch() as MapsActivity

    private fun choose(itemId: Int): AlertDialog {
        activity.showPopup(activity.binding.showPopupButton)
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(itemId))
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /**
     * Reads the named routes' names once, through the first emission of the DAO flow.
     */
    private fun routeNames() = runBlocking { activity.viewModel.repository.routeDao.getNamedRoutes().first().map { it.routeName } }

    @Test
    fun sosAfterAFixSendsThePosition() {
        // A last position is set before SOS, since that position is what the message carries.
        activity.viewModel.lastLatLng = LatLng(59.93, 30.31)
        choose(R.id.miSOS).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // Coordinates are written with seven decimals and hemisphere letters, so 59.93 becomes
        // 59.9300000°N.
        assertTrue(text, text.contains("59.9300000°N, 30.3100000°E"))
    }

    @Test
    fun clearRoutesDeletesThemAfterOkOnly() {
        // One named route is inserted straight through the DAO, so there is something to clear.
        runBlocking {
            activity.viewModel.repository.routeDao.insert(
                RouteEntity(0, "Walk", 1L, "", 0, 0.0, 0.0, 0, 0, 0.0, 0, 0, 0f, 0, 0, 0, 0, 1000L, 0, 0, 0, 0, 0, 0))
        }
        // Cancel must leave the route in place.
        choose(R.id.miClearRoutes).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Walk"), routeNames())

        choose(R.id.miClearRoutes).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Polls up to 200 times, idling the looper and sleeping 10 ms between checks, about two
        // seconds in all, and returns as soon as the list is empty.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (routeNames().isEmpty()) return
            Thread.sleep(10)
        }
        assertEquals(emptyList<String>(), routeNames())
    }

    /**
     * The resource id the view's current drawable was created from, read through its Robolectric
     * shadow.
     */
    private fun icon(view: android.widget.ImageView) = shadowOf(view.drawable).createdFromResId

    @Test
    fun colourFilterCyclesItsIconAndNightModeFiltersTheScreen() {
        val binding = activity.binding
        binding.settingsButton.performClick()
        // One click turns the filter icon amber, and after four more it is gray.
        assertEquals(R.drawable.ic_baseline_cached_amber_24, icon(binding.settingsButton))
        repeat(4) { binding.settingsButton.performClick() }
        assertEquals(R.drawable.ic_baseline_cached_gray_24, icon(binding.settingsButton))

        binding.nightButton.performClick()
        val root = binding.mainLayout.rootView
        // Night mode puts the root view on a hardware layer and shows the sunny icon; a second
        // click removes the layer and restores the night icon.
        assertEquals(android.view.View.LAYER_TYPE_HARDWARE, root.layerType)
        assertEquals(R.drawable.ic_baseline_sunny_24, icon(binding.nightButton))
        binding.nightButton.performClick()
        assertEquals(android.view.View.LAYER_TYPE_NONE, root.layerType)
        assertEquals(R.drawable.ic_baseline_mode_night_24, icon(binding.nightButton))
    }
}
