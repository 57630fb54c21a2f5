/*
 * Checks a route's points screen. A route with five points, three of them titled, is inserted
 * before each test. The routes list is opened as a fragment, and the info button on its only row
 * opens ResultsFragment. That screen lists only the titled points, and each row's rename and
 * delete go through a dialog before the database changes. With the looper paused, the tests idle
 * it or wait through settle after every step.
 */
package app.route

import alexander.tolmachev.mycronygps.MapsActivity
import alexander.tolmachev.mycronygps.R
import alexander.tolmachev.mycronygps.StartConsole
import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dao.LocationEntity
import app.dao.RouteEntity
import app.routes.ui.RouteItemHolder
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

/** A route's points: info on a route lists its titled points; rename, delete, rewind. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ResultsTest {
    private val activity = StartConsole.launch() as MapsActivity
    private val vm = activity.viewModel
    /** A walk with three titled points between two untitled fixes; each point holds the leg that ends there. */
    private val route = runBlocking {
        // The route row is written first so its id can go on every point; route then holds that id
        // for the lookups below.
        val id = vm.repository.routeDao.insert(RouteEntity(0, "Lake", 1L, "by the lake", 0, 1500.0, 0.0, 0, 0, 1500.0,
            1800, 1800, 5f, 0, 0, 0, 0, 1_700_000_000_000, 1_700_001_800_000, 0, 0, 5, 0, 0))
        // Each titled point holds its leg: Bridge 400, Summit 500, Spring 600, summing to the
        // route's 1500.
        vm.persistPoints(listOf(
            LocationEntity(0, "", 0.0, 0f, 0f, 0, 55.70, 37.60, 120.0, 1_700_000_000_000, "", 0, 0, 0, id),
            LocationEntity(0, "Bridge", 400.0, 2f, 1f, 400, 55.71, 37.61, 125.0, 1_700_000_400_000, "", 0, 0, 0, id),
            LocationEntity(0, "Summit", 500.0, 5f, 1f, 500, 55.72, 37.62, 140.0, 1_700_000_900_000, "", 0, 0, 0, id),
            LocationEntity(0, "Spring", 600.0, 3f, 1f, 600, 55.73, 37.63, 130.0, 1_700_001_500_000, "", 0, 0, 0, id),
            LocationEntity(0, "", 0.0, 0f, 0f, 0, 55.74, 37.64, 128.0, 1_700_001_800_000, "", 0, 0, 0, id)))
        id
    }
    /**
     * Set by openPoints, which each test calls before using the list helpers.
     */
    private lateinit var results: ResultsFragment

    private fun list() = results.binding!!.podsList as RecyclerView

    /**
     * Titles of the rows currently laid out, in screen order.
     */
    private fun shown() = (0 until list().childCount).map { list().getChildAt(it).findViewById<TextView>(R.id.point_title).text.toString() }

    /**
     * The one shown row with this title; single fails if none or several match.
     */
    private fun row(title: String) = (0 until list().childCount).map { list().getChildAt(it) }
        .single { it.findViewById<TextView>(R.id.point_title).text.toString() == title }

    /**
     * Every stored point's title in order, untitled fixes included as empty strings.
     */
    private fun titles() = runBlocking { vm.repository.observeRoutePoints(route).first().map { it.title } }

    /** Opens the routes list as the routes button does, then taps info on the route's row. */
    private fun openPoints(expected: List<String>) {
        val routes = RoutesFragment()
        activity.supportFragmentManager.beginTransaction().replace(R.id.parent, routes).addToBackStack(null).commit()
        val rows = { routes.binding!!.routesList as RecyclerView }
        // Waits until the routes fragment has its view and the list shows the one inserted route.
        settle { routes.binding != null && rows().childCount == 1 }
        (rows().getChildViewHolder(rows().getChildAt(0)) as RouteItemHolder).binding.infoButton.performClick()
        // Info puts ResultsFragment in the fragment_routes container; the test waits for it and
        // then for the expected titles.
        settle { activity.supportFragmentManager.findFragmentById(R.id.fragment_routes) is ResultsFragment }
        results = activity.supportFragmentManager.findFragmentById(R.id.fragment_routes) as ResultsFragment
        settle { results.binding != null && shown() == expected }
    }

    @Test
    fun infoListsTheTitledPointsUnderTheRouteNameAndRewindReversesThem() {
        openPoints(listOf("Bridge", "Summit", "Spring"))
        // The heading shows the route's name.
        assertEquals("Lake", (results.binding!!.logoSavedRoutes as TextView).text.toString())
        (results.binding!!.rewindButton as View).performClick()
        // The first rewind reverses the order, and the second restores it.
        settle { shown() == listOf("Spring", "Summit", "Bridge") }
        (results.binding!!.rewindButton as View).performClick()
        settle { shown() == listOf("Bridge", "Summit", "Spring") }
    }

    @Test
    fun renameChangesThePointsTitleInTheListAndTheDatabase() {
        openPoints(listOf("Bridge", "Summit", "Spring"))
        row("Summit").findViewById<View>(R.id.point_rename).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The rename dialog is a SavePointDialog, found by its tag in the results fragment's child
        // manager.
        val rename = results.childFragmentManager.findFragmentByTag("EditNameDialog") as SavePointDialog
        rename.nameInput!!.setText("Peak")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle { shown() == listOf("Bridge", "Peak", "Spring") }
        // Only Summit's title changed in the database; the untitled fixes stay.
        assertEquals(listOf("", "Bridge", "Peak", "Spring", ""), titles())
    }

    @Test
    fun deleteAfterConfirmingRemovesThePointAndHandsItsLegToTheNext() {
        openPoints(listOf("Bridge", "Summit", "Spring"))
        row("Summit").findViewById<View>(R.id.point_delete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The negative button cancels, so all five points remain.
        assertEquals(listOf("", "Bridge", "Summit", "Spring", ""), titles())

        row("Summit").findViewById<View>(R.id.point_delete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle { shown() == listOf("Bridge", "Spring") }
        assertEquals(listOf("", "Bridge", "Spring", ""), titles())
        // Deleting Summit hands its 500 m leg to Spring's 600, giving exactly 1100.
        assertEquals(1100.0, runBlocking { vm.repository.observeRoutePoints(route).first() }.single { it.title == "Spring" }.distance, 0.0)
    }
}
