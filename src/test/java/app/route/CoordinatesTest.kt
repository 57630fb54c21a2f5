/*
 * Exercises the saved places screen and its save dialog through the activity, then tests the
 * coordinate parser and formatters directly. openPlaces puts a CoordinatesFragment into the parent
 * container with a known last GPS position. add fills the dialog found by its tag, presses save,
 * and returns the dialog so a refusal can be checked. Saves and deletes finish off the main
 * looper, so idleUntil alternates looper idles with short sleeps until the list or the DAO shows
 * the expected count. The last two tests pin which strings parse and how each of the three display
 * formats writes the same two values.
 */
package app.route

import alexander.tolmachev.mycronygps.MapsActivity
import alexander.tolmachev.mycronygps.R
import alexander.tolmachev.mycronygps.StartConsole
import android.app.AlertDialog
import android.os.Looper
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Saved places: the coordinates screen, its save dialog, and the coordinate rules. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CoordinatesTest {
    /**
     * A new activity is launched per test instance, and viewModel is a getter so that it reads
     * activity.viewModel each time.
     */
    private val activity = StartConsole.launch() as MapsActivity
    private val viewModel get() = activity.viewModel

    private fun idleUntil(done: () -> Boolean) {
        // Runs at most 200 rounds of an idle followed by a 10 ms sleep, about two seconds in all.
        // It returns quietly when time runs out, so the assertion after it reports the failure.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    private fun add(fragment: CoordinatesFragment, name: String, latitude: String, longitude: String): AlertDialog {
        fragment.binding!!.addButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is found by the tag the add button shows it under. Its fields are filled
        // after it is shown, so the positive button reads them at click time.
        val save = activity.supportFragmentManager.findFragmentByTag("SaveCoordinatesDialogFull") as SaveCoordinatesDialog
        save.nameInput.setText(name)
        save.latitudeInput.setText(latitude)
        save.longitudeInput.setText(longitude)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        return dialog
    }

    /** The saved places screen, with the last fix at 1, 2. */
    private fun openPlaces(): CoordinatesFragment {
        viewModel.lastLatLng = LatLng(1.0, 2.0)
        val fragment = CoordinatesFragment()
        // addToBackStack keeps the previous screen reachable with back, and the idle runs the
        // commit so binding exists when this returns.
        activity.supportFragmentManager.beginTransaction().replace(R.id.parent, fragment).addToBackStack(null).commit()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    @Test
    fun placesAreAddedListedRefusedOutOfRangeAndDeleted() {
        val fragment = openPlaces()

        // One place is given in degrees, minutes and seconds with hemisphere letters and the other
        // in plain decimals, so both input forms go through the same save.
        add(fragment, "Kremlin", "55°45′20″N", "37°37′E")
        // Each save is awaited before the next one, so the two rows arrive in this order.
        idleUntil { fragment.listAdapter.items.size == 1 }
        add(fragment, "Neva", "59.93", "30.31")
        idleUntil { fragment.listAdapter.items.size == 2 }
        val screen = StartConsole.screen(activity)
        // 55°45′20″ is 55 + 45/60 + 20/3600 = 55.7555556, and 37°37′ is 37.6166667. The list shows
        // every value with seven decimals and its hemisphere letter.
        for (text in listOf("Kremlin", "55.7555556°N", "37.6166667°E", "Neva", "59.9300000°N", "30.3100000°E")) {
            assertTrue("$text in\n$screen", screen.contains(text))
        }

        // 95 is outside latitude's range of ±90, so the save must be refused.
        val refused = add(fragment, "Nowhere", "95", "10")
        shadowOf(Looper.getMainLooper()).idle()
        // A refused save leaves the dialog open and shows a toast, and dismissing the dialog lets
        // the delete below reach the list.
        assertTrue(refused.isShowing)
        assertEquals("Wrong coordinates", ShadowToast.getTextOfLatestToast())
        refused.dismiss()

        // Deletes row 0, Kremlin, through the delete icon in its list item.
        fragment.binding!!.podsList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.coords_delete).performClick()
        // The wait is on the table itself, and then both the adapter and the table must hold only
        // Neva.
        idleUntil { runBlocking { viewModel.repository.coordsDao.getPolyLineCoords().size == 1 } }
        assertEquals(listOf("Neva"), fragment.listAdapter.items.map { it.title })
        assertEquals(listOf("Neva"), runBlocking { viewModel.repository.coordsDao.getPolyLineCoords().map { it.title } })
    }

    @Test
    fun updateWithAnUnreadableLatitudeKeepsHome() {
        val fragment = openPlaces()
        // Uses the same dialog as add, but presses the neutral button, which the assertions below
        // tie to the home location.
        fragment.binding!!.addButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val save = activity.supportFragmentManager.findFragmentByTag("SaveCoordinatesDialogFull") as SaveCoordinatesDialog
        save.latitudeInput.setText("abc")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Wrong coordinates", ShadowToast.getTextOfLatestToast())
        // An unreadable latitude must leave homeLocation's latitude at exactly 0.0.
        assertEquals(0.0, viewModel.homeLocation!!.latitude, 0.0)
    }

    @Test
    fun coordinatesAreParsedAsDecimalDegreesMinutesOrSecondsWithTheirHemisphere() {
        assertEquals(59.93, SaveCoordinatesDialog.parseCoordinate("59.93")!!, 0.0)
        // 55 + 45/60 + 20/3600 = 55.7555556, and the zero delta means the parser rounds to these
        // seven decimals.
        assertEquals(55.7555556, SaveCoordinatesDialog.parseCoordinate("55°45′20″N")!!, 0.0)
        // W negates the result: 37 + 37/60 = 37.6166667, which becomes -37.6166667.
        assertEquals(-37.6166667, SaveCoordinatesDialog.parseCoordinate("37°37′W")!!, 0.0)
        // Spaces separate the parts just like the symbols do: 12 + 30/60 = 12.5, negated by S.
        assertEquals(-12.5, SaveCoordinatesDialog.parseCoordinate("12 30 S")!!, 0.0)
        // Two numbers after the degrees are minutes and then seconds: 10 + 0/60 + 1/3600 =
        // 10.0002778.
        assertEquals(10.0002778, SaveCoordinatesDialog.parseCoordinate("10 0 1")!!, 0.0)
        // A minus sign counts as W or S, once: minutes go away from zero, and the prefilled "-37.61°W" stays west.
        assertEquals(-12.5, SaveCoordinatesDialog.parseCoordinate("-12 30")!!, 0.0)
        assertEquals(-37.61, SaveCoordinatesDialog.parseCoordinate("-37.6100000°W")!!, 0.0)
        // Minutes need whole degrees, seconds whole minutes; words, four numbers and commas are no coordinate.
        for (wrong in listOf("12.5 30", "10 0.5 1", "north", "1 2 3 4", "", "1,000")) {
            // The input itself is the assertion message, so a failing case names itself.
            assertNull(wrong, SaveCoordinatesDialog.parseCoordinate(wrong))
        }
    }

    @Test
    fun latitudeAndLongitudeAreShownInTheFormatTheSettingsChoose() {
        // The rows are formats 0, 1 and 2: decimal degrees, degrees with decimal minutes, and
        // degrees, minutes and seconds. A negative longitude carries its sign into every part and
        // still ends in W.
        val expected = listOf(listOf("48.1234000°N", "-16.5000000°W"), listOf("48° 7.4040′N", "-16° -30.0000′W"),
            listOf("48° 7′ 24.24″N", "-16° -30′ 0.00″W"))
        for (format in 0..2) {
            viewModel.coordinateFormat = format
            // 0.1234° × 60 = 7.4040′, and 0.4040′ × 60 = 24.24″. For the longitude, -0.5° gives
            // -30′ and 0.00″.
            assertEquals(expected[format], listOf(viewModel.formatLatitude(48.1234, true), viewModel.formatLongitude(-16.5, true)))
        }
    }
}
