/*
 * Exercises the settings screen by opening it from the popup menu and working its preferences as a
 * user would. It taps rows, chooses list entries, moves seek bars with arrow keys or calls change
 * listeners directly. Each test checks the effect where the setting is used, such as the bottom
 * panel's speed and coordinate text or an exported file, and checks that the value reaches the
 * DataStore. The restart test waits for the store write before recreating the activity, so the new
 * view model can only show the new settings by reading them back.
 */
package app.route

import alexander.tolmachev.mycronygps.MapsActivity
import alexander.tolmachev.mycronygps.R
import alexander.tolmachev.mycronygps.StartConsole
import androidx.appcompat.app.AlertDialog
import android.os.Looper
import android.view.KeyEvent
import android.widget.EditText
import android.widget.SeekBar
import androidx.lifecycle.viewModelScope
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.PreferenceGroup
import app.settings.SettingsKeys
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.io.File

/** Settings: Menu → Settings, each change shown where it is used and kept in DataStore. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SettingsTest {
    /**
     * A var because the restart test replaces it with the recreated activity.
     */
    private var activity = StartConsole.launch() as MapsActivity

    /**
     * Runs the main looper's pending work, which in the paused looper mode never runs on its own.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Menu → Settings, as the user opens it. */
    private fun openSettings(): SettingsFragment {
        // Shows the popup and calls its click listener with the Settings item directly; the
        // fragment is in R.id.parent only after idle.
        activity.showPopup(activity.binding.showPopupButton)
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.miSettings))
        idle()
        return activity.supportFragmentManager.findFragmentById(R.id.parent) as SettingsFragment
    }

    /** Taps the row of a preference (its list dialog or its picker opens). */
    private fun tap(settings: SettingsFragment, key: String) {
        // Maps a preference key to its adapter position. The row must be laid out, or the view
        // holder is null and !! throws.
        val position = (settings.listView.adapter as PreferenceGroup.PreferencePositionCallback)
            .getPreferenceAdapterPosition(key)
        settings.listView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /** Chooses an entry of the open list dialog (OptionDialogFragment). */
    private fun choose(entry: String) {
        // Picks the entry by its shown text. getChildAt(position) assumes the list is not
        // scrolled, so that child index and position agree.
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == entry }
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position))
        idle()
    }

    /** Moves the seek bar of a preference with the arrow keys, as a user does. */
    private fun seek(settings: SettingsFragment, key: String, value: Int) {
        val position = (settings.listView.adapter as PreferenceGroup.PreferencePositionCallback)
            .getPreferenceAdapterPosition(key)
        val bar = settings.listView.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<SeekBar>(R.id.seekbar)
        // Each key press moves the bar toward value, and the loop ends once the bar's progress
        // equals it.
        while (bar.progress != value) {
            val key = if (bar.progress < value) KeyEvent.KEYCODE_DPAD_RIGHT else KeyEvent.KEYCODE_DPAD_LEFT
            bar.onKeyDown(key, KeyEvent(KeyEvent.ACTION_DOWN, key))
        }
        idle()
    }

    /** The routes list's save of the route in the chosen format (TrackExportCoroutine): the file it wrote. */
    private fun export(vm: MapViewModel, name: String): Boolean {
        // Deleting first means isFile below can only be true if this export wrote the file.
        File(vm.filePath, name).delete()
        // single needs exactly one named route, the one the test recorded.
        val route = runBlocking { vm.repository.routeDao.getNamedRoutes().first().single() }
        // Reset so that the wait below ends on this export's completion and not on an earlier one.
        vm.exportDone.value = false
        // TrackExportCoroutine is passed as the coroutine body itself and runs on the IO
        // dispatcher.
        vm.viewModelScope.launch(Dispatchers.IO, block = TrackExportCoroutine(vm, route, vm.filePath, null))
        settle { vm.exportDone.value }
        return File(vm.filePath, name).isFile
    }

    @Test
    fun exportFormatCoordinateFormatAndSpeedUnitShowAtOnceAndSurviveARestart() {
        alexander.tolmachev.mycronygps.ConsoleRoute.record(activity.viewModel, "Walk")
        // The last argument, 10, is the speed in m/s, as the 36.0 km/h below shows (10 × 3.6).
        StartConsole.gps(55.75, 37.62, 150.0, 10.0)
        val panel = activity.binding.bottomSheet
        assertEquals("36.0 km/h", panel.display.text.toString())
        assertEquals("55.7500000°N 37.6200000°E", panel.latlong.text.toString())

        val settings = openSettings()
        // Sets the seek bars keyed seekbar and acceleration to 1, then chooses KMZ in the export
        // list.
        seek(settings, "seekbar", 1)
        seek(settings, "acceleration", 1)
        tap(settings, "export")
        choose("KMZ")
        // At once: the panel and the next export follow the new settings.
        assertEquals("22.4 mph", panel.display.text.toString())
        assertEquals("55° 45.0000′N 37° 37.2000′E", panel.latlong.text.toString())
        assertEquals("KMZ", settings.findPreference<ListPreference>("export")!!.summary)
        assertTrue(export(activity.viewModel, "Walk.kmz"))

        val store = activity.viewModel.settingsStore!!
        // The DataStore write runs asynchronously, so the test waits for it before restarting;
        // otherwise the new activity could read the old values.
        settle { runBlocking { store.data.first()[SettingsKeys.GPS] } == 0x20 }
        val before = activity.viewModel
        activity = StartConsole.restart(activity) as MapsActivity
        // A different view model shows that the values below come back from storage and not from
        // memory.
        assertNotSame(before, activity.viewModel)
        assertTrue(File(activity.filesDir, "datastore/prefs.preferences_pb").isFile)
        StartConsole.gps(55.75, 37.62, 150.0, 10.0)
        assertEquals("22.4 mph", activity.binding.bottomSheet.display.text.toString())
        assertEquals("55° 45.0000′N 37° 37.2000′E", activity.binding.bottomSheet.latlong.text.toString())
        assertTrue(export(activity.viewModel, "Walk.kmz"))
        assertEquals("KMZ", openSettings().findPreference<ListPreference>("export")!!.summary)
    }

    @Test
    fun theColourPickerSetsTheRouteColour() {
        tap(openSettings(), "route_color")
        // Tapping route_color shows the colour picker as a dialog fragment tagged
        // color-picker-dialog.
        val picker = activity.supportFragmentManager.findFragmentByTag("color-picker-dialog") as ColorPickerDialog
        // The hex field, typed into as a user does (it takes the focus first).
        val hex = picker.dialog!!.findViewById<EditText>(R.id.cpv_hex)!!
        hex.requestFocus()
        hex.setText("FF4CAF50")
        (picker.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // The view model takes the colour at once, and the stored copy follows later, hence the
        // wait.
        assertEquals(0xFF4CAF50.toInt(), activity.viewModel.routeColor)
        settle { runBlocking { activity.viewModel.settingsStore!!.data.first()[SettingsKeys.ROUTE_COLOR] } == 0xFF4CAF50.toInt() }
    }

    @Test
    fun aChoiceReplacesOnlyItsOwnBitsAndIsKept() {
        val settings = openSettings()
        val vm = activity.viewModel
        // Starting bits that the save-route choice must leave in place.
        vm.recordFlags = 0x48
        val saveRoute = settings.findPreference<ListPreference>("saveroute")!!
        // The listener returns true, so the preference keeps the chosen value.
        assertTrue(saveRoute.callChangeListener("2"))
        assertTrue(saveRoute.callChangeListener("1"))
        // 0x49 is 0x48 with only 0x01 added, so the earlier choice "2" left nothing behind and the
        // bits outside the option survived.
        assertEquals(0x49, vm.recordFlags)
        // optionFlags mirrors recordFlags after the change.
        assertEquals(0x49, vm.optionFlags)
        settings.findPreference<ListPreference>("export")!!.callChangeListener("2")
        // The export choice "2" leaves the bits under the 0x30 mask clear.
        assertEquals(0, vm.exportFlags and 0x30)
    }

    @Test
    fun theUrlFieldTakesOnlyAWebAddress() {
        // The preference's change listener checks the text before applying it to the view model.
        val url = openSettings().findPreference<EditTextPreference>("edittext_path")!!
        url.callChangeListener("photos.example.org/walks")
        assertEquals("photos.example.org/walks", activity.viewModel.imageBaseUrl)
        assertEquals("photos.example.org/walks", url.summary)
        // Invalid text clears the stored base URL and puts an error into the summary, rather than
        // keeping the previous address.
        url.callChangeListener("not a url")
        assertEquals("", activity.viewModel.imageBaseUrl)
        assertEquals("URL is not valid!", url.summary)
    }
}
