/*
 * Drives the routes screen end to end under Robolectric. Each test instance launches the map
 * activity and stores two routes, with two points each, through the view model's repository. It
 * then attaches a RoutesFragment and acts on its rows as a user would. Rows are found by their
 * visible name through the RecyclerView's view holders, and results are read back both from the
 * views and from the database flows. Because the main looper is paused, every asynchronous step is
 * followed by settle or an explicit idle, and the list must be opened before list, row or the
 * fragment's binding are used.
 */
package app.route

import alexander.tolmachev.mycronygps.MapsActivity
import alexander.tolmachev.mycronygps.R
import alexander.tolmachev.mycronygps.StartConsole
import alexander.tolmachev.mycronygps.TestMediaStore
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dao.LocationEntity
import app.dao.RouteEntity
import app.viewbinding.RouteItemViews
import app.routes.ui.RouteItemHolder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.LocalDate
import java.time.ZoneId

/** The routes list: two recorded routes, their statistics and each row action. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "h1200dp") // room for the current route's card and both rows
class RoutesTest {
    /**
     * Field initialisers run for every test, so each test starts with a new activity and its own
     * freshly inserted pair of routes.
     */
    private val activity = StartConsole.launch() as MapsActivity
    private val vm = activity.viewModel
    /**
     * Hill starts 100,000,000 ms after Lake, which is why it heads the newest-first list.
     */
    private val lake = route("Lake", "by the lake", 1_700_000_000_000)
    private val hill = route("Hill", "up the hill", 1_700_100_000_000)
    /**
     * Created here but attached only by open, so its binding is null until then.
     */
    private val fragment = RoutesFragment()

    /** 1.5 km in 30 min (5 of them paused), top speed 5 m/s, with two points, as recording leaves a route. */
    private fun route(name: String, description: String, start: Long): Long = runBlocking {
        // insert returns the new row id, which both points below take as their route id, so the
        // route row has to exist first.
        val id = vm.repository.routeDao.insert(RouteEntity(0, name, start, description, 0, 1500.0, 0.0, 0, 0, 1500.0,
            1800, 1800, 5f, 300, 0, 0, 300_000, start, start + 2_100_000, 0, 0, 2, 0, 0))
        vm.persistPoints(listOf(
            LocationEntity(0, "", 0.0, 0f, 0f, 0, 55.70, 37.60, 120.0, start, "", 0, 0, 0, id),
            LocationEntity(0, "Summit", 1500.0, 5f, 1f, 1800, 55.71, 37.61, 131.5, start + 1_800_000, "", 0, 0, 0, id)))
        id
    }

    /** Opens the list as the routes button does (ActionClickListener case 6) and waits for both rows. */
    private fun open(count: Int = 2) {
        // The fragment is shown only once the looper runs the transaction, which settle does.
        activity.supportFragmentManager.beginTransaction().replace(R.id.parent, fragment).addToBackStack(null).commit()
        // Both conditions are needed: the adapter can already hold the items while the
        // RecyclerView has not laid out its children yet, and row reads only laid-out children.
        settle { fragment.routesAdapter?.itemCount == count && list().childCount == count }
    }

    /**
     * The !! throws until open has attached the fragment and its binding exists.
     */
    private fun list() = fragment.binding!!.routesList as RecyclerView

    /**
     * Maps each laid-out child to its holder's binding. single throws when no row, or more than
     * one row, has that name, which is why a caller waiting for a rename wraps it in runCatching.
     */
    private fun row(name: String): RouteItemViews {
        val list = list()
        return (0 until list.childCount).map { (list.getChildViewHolder(list.getChildAt(it)) as RouteItemHolder).binding }
            .single { it.routeNameView.text.toString() == name }
    }

    /**
     * Reads the first emission of the named-routes flow, that is the database as it stands, not
     * the list on screen.
     */
    private fun names() = runBlocking { vm.repository.routeDao.getNamedRoutes().first().map { it.routeName } }

    /**
     * Counts the stored points of a route, which drops to zero once the route and its points are
     * deleted.
     */
    private fun pointCount(id: Long) = runBlocking { vm.repository.observeRoutePoints(id).first().size }

    /** A route's top speed lowered by an edit (SpeedCorrectionCoroutine): the overall top speed falls back to the
     *  other routes' (Lake, 5 m/s) or stays with the route, unless it changed meanwhile. */
    @Test
    fun loweredTopSpeedFallsBackToTheOtherRoutes() = runBlocking {
        // The total starts at 9 and the first correction's last argument is also 9, so the total
        // is worked out again from the stored routes and becomes 5.
        vm.totalMaxSpeed = 9f
        SpeedCorrectionCoroutine(vm, null, hill, 3f, 9f).invoke(this)
        assertEquals(5f, vm.totalMaxSpeed)
        // With the total now 5, matching the last argument, the correction to 7 takes the total up
        // to 7.
        SpeedCorrectionCoroutine(vm, null, hill, 7f, 5f).invoke(this)
        assertEquals(7f, vm.totalMaxSpeed)
        // Here the total (7) no longer equals the last argument (9), so the correction leaves it
        // as it is.
        SpeedCorrectionCoroutine(vm, null, hill, 3f, 9f).invoke(this)
        assertEquals(7f, vm.totalMaxSpeed)
    }

    @Test
    fun bothRoutesAreListedNewestFirstWithTheirStatisticsUnderTheCurrentRoutesCard() {
        // The card at the top shows the view model's current route, set here to Hill with its
        // detail strings before the list opens.
        vm.currentRouteId = hill
        vm.setRouteDetails("Hill", "up the hill", "1.50 km", "0:35:00", "", "", "", "", "")
        open()
        val card = fragment.binding!!.itemBinding as app.viewbinding.RouteItemBinding
        assertEquals(View.VISIBLE, card.routeCard.visibility)
        assertEquals(listOf("Hill", "up the hill"), listOf(card.titleView.text.toString(), card.descriptionView.text.toString()))
        val screen = StartConsole.screen(activity)
        // Hill's quoted name must come before Lake's in the screen text; on failure the message
        // prints the whole screen.
        assertTrue(screen, screen.indexOf("\"Hill\"") in 0 until screen.indexOf("\"Lake\""))
        val lake = row("Lake")
        assertEquals("1.50 km", lake.titleView.text.toString())
        // 5 m/s times 3.6 gives 18.0 km/h.
        assertEquals("Max speed 18.0 km/h", lake.pathView.text.toString())
        // Moving 30:00 minus 5:00 paused; total = finish - start - break = 35:00 - 5:00.
        assertEquals("0:25:00, 3.6 km/h", lake.summaryView.text.toString())
        // Both speeds are 1.5 km over the time shown: 25 minutes gives 3.6 km/h and 30 minutes
        // gives 3.0 km/h.
        assertEquals("0:30:00, 3.0 km/h", lake.summary2RightView.text.toString())
        assertEquals("by the lake", lake.descriptionView.text.toString())
        assertTrue(lake.startView.text.startsWith("Start: ") && lake.stopView.text.startsWith("Stop: "))
        // A row's action buttons stay hidden until the row itself is tapped.
        assertEquals(View.GONE, lake.buttonLayout.visibility)

        lake.itemRoutes.performClick()
        // A tap expands only that row; Hill's stays collapsed, as the last check shows.
        settle { row("Lake").buttonLayout.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, row("Lake").navigationLayout.visibility)
        assertEquals(View.GONE, row("Hill").buttonLayout.visibility)
    }

    @Test
    fun editRenamesTheRouteInTheListAndTheDatabase() {
        open()
        // The edit dialog goes into the fragment's child fragment manager under the tag
        // EditRouteDialog and appears only after the looper runs.
        row("Lake").editButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val edit = fragment.childFragmentManager.findFragmentByTag("EditRouteDialog") as SaveRouteDialog
        edit.nameInput!!.setText("Lake loop")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Waits for the database first, then for the list to bind the new name, since the row
        // changes only after the flow emits.
        settle { names().contains("Lake loop") }
        settle { runCatching { row("Lake loop") }.isSuccess }
        assertEquals(listOf("Hill", "Lake loop"), names())
    }

    @Test
    fun deleteRemovesTheRouteAndItsPointsButWarnsForTheRouteBeingRecorded() {
        open()
        // Marking Hill as the route being recorded makes its delete show a warning instead of
        // deleting.
        vm.recordingRouteId = hill
        row("Hill").deleteButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val warning = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.alert_message), shadowOf(warning).message.toString())
        // Dismissing the warning leaves Hill and its two points in place, as the final checks
        // confirm.
        warning.dismiss()

        row("Lake").deleteButton.performClick()
        // Deleting Lake also removes its points, while Hill keeps its two.
        settle { fragment.routesAdapter!!.itemCount == 1 }
        assertEquals(listOf("Hill"), names())
        assertEquals(0, pointCount(lake))
        assertEquals(2, pointCount(hill))
    }

    @Test
    fun showAndPlaybackLoadTheRouteForTheMap() {
        open()
        row("Lake").showButton.performClick()
        // lastItemIndex taking the route's id marks the load as done.
        settle { vm.lastItemIndex == lake } // the map, once shown, drops isLoading (loadingState)
        assertEquals(lake, vm.mapRoute!!.entityId)
        assertEquals(listOf("", "Summit"), vm.routePoints.value!!.map { it.title })
        // The row's button is playback (RouteListActionHandler case 8): pending, with the progress bar shown.
        assertTrue(vm.playbackPending)
        // The row's Show leaves playback pending and keeps the progress bar up.
        assertEquals(View.VISIBLE, fragment.binding!!.progressBar.visibility)

        // The current route's card shows its own route (RouteMenuListener 1).
        vm.currentRoute = runBlocking { vm.repository.routeDao.getNamedRoutes().first().single { it.entityId == hill } }
        (fragment.binding!!.itemBinding as app.viewbinding.RouteItemBinding).showButton.performClick()
        // currentRoute was read from the database so that the card's Show acts on a stored entity.
        settle { vm.lastItemIndex == hill }
        // The card's Show both draws and selects Hill, and marks the route as loaded.
        assertEquals(listOf(hill, hill), listOf(vm.mapRoute!!.entityId, vm.selectedRouteId))
        assertTrue(vm.routeLoaded)
        assertEquals(listOf("", "Summit"), vm.routePoints.value!!.map { it.title })
    }

    @Test
    fun theChipTurnsTheDirectionInWhichTheNavigationButtonFollowsTheRoute() {
        open()
        // A new row's chip shows the back label, and each tap switches the direction that the next
        // navigation uses.
        assertEquals(activity.getString(R.string.navigation_back), row("Lake").chip.text.toString())
        row("Lake").chip.performClick()
        assertEquals(activity.getString(R.string.navigation_forward), row("Lake").chip.text.toString())
        row("Lake").navButton.performClick()
        // Forward follows the points in recorded order, from the unnamed start to Summit.
        settle { vm.pendingPoints.size == 2 }
        assertEquals(listOf("", "Summit"), vm.pendingPoints.map { it.pointName })
        assertEquals(listOf(lake, true), listOf(vm.pendingRouteId, vm.followingRoute))

        // A second tap stops following; back, the route is followed from its end.
        row("Lake").navButton.performClick()
        // -1 and false are the view model's values for no route being followed.
        assertEquals(listOf(-1L, false), listOf(vm.pendingRouteId, vm.followingRoute))
        row("Lake").chip.performClick()
        row("Lake").navButton.performClick()
        // Waits on the first point's name, because a count of 2 would not tell the reversed list
        // from a forward one.
        settle { vm.pendingPoints.firstOrNull()?.pointName == "Summit" }
        assertEquals(listOf("Summit", ""), vm.pendingPoints.map { it.pointName })
    }

    /** The photos of a titled point, as the database holds them. */
    private fun photos(route: Long, title: String) = runBlocking {
        // single throws unless exactly one point of the route has that title; uriList is the
        // stored text that is compared with photo URIs.
        vm.repository.observeRoutePoints(route).first().single { it.title == title }.uriList
    }

    /**
     * Noon in the device's zone keeps the epoch time on the same local day whatever the zone's
     * offset, which the date filter depends on.
     */
    private fun noon(day: LocalDate) = day.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    private fun matchPhotos(route: String) {
        // -1 is a sentinel, so the wait below ends only when a new match count is published and
        // not on a value left from an earlier run.
        vm.matchedImageCount.value = -1
        row(route).photoButton.performClick()
        settle { vm.matchedImageCount.value != -1 }
    }

    @Test
    fun photosTakenNearATitledPointAreAddedToItOnceAndFarOnesAreNot() {
        // Registers a test media store that holds the photos the matcher scans.
        val media = TestMediaStore.register()
        val jpeg = TestMediaStore.jpeg(File(activity.cacheDir, "photo.jpg"))
        // About 65 m from the Summit (55.71, 37.61), and about 5 km from it.
        val near = media.add(jpeg, 55.7105, 37.6105, noon(LocalDate.of(2024, 3, 10)))
        media.add(jpeg, 55.75, 37.65, noon(LocalDate.of(2024, 3, 10)))
        // With a 250 m radius, only the photo about 65 m away qualifies.
        vm.photoRadius = 250
        open()
        // Without media access the button asks for it and matches nothing.
        row("Lake").photoButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The request names exactly the fragment's MEDIA_PERMISSIONS, and the unchanged -1 shows
        // that no match ran.
        assertEquals(RoutesFragment.MEDIA_PERMISSIONS.toList(), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        assertEquals(-1, vm.matchedImageCount.value)

        shadowOf(activity.application).grantPermissions(*RoutesFragment.MEDIA_PERMISSIONS)
        matchPhotos("Lake")
        // Both photos are scanned but one is matched. Hill's Summit has the same coordinates yet
        // gets nothing, because only the tapped route is matched.
        assertEquals(listOf(2, 1), listOf(vm.imageCount.value, vm.matchedImageCount.value))
        assertEquals(near.toString(), photos(lake, "Summit"))
        assertEquals("", photos(hill, "Summit"))
        // A photo already on the point is not added again.
        matchPhotos("Lake")
        // A second run still scans 2 photos but matches 0, and the stored text keeps a single URI.
        assertEquals(listOf(2, 0), listOf(vm.imageCount.value, vm.matchedImageCount.value))
        assertEquals(near.toString(), photos(lake, "Summit"))
    }

    @Test
    fun withTheDateSettingOnlyPhotosTakenOnThePickedDayAreMatched() {
        val media = TestMediaStore.register()
        val jpeg = TestMediaStore.jpeg(File(activity.cacheDir, "photo.jpg"))
        val picked = media.add(jpeg, 55.7101, 37.6101, noon(LocalDate.of(2024, 3, 10)))
        media.add(jpeg, 55.7102, 37.6102, noon(LocalDate.of(2024, 3, 11)))
        shadowOf(activity.application).grantPermissions(*RoutesFragment.MEDIA_PERMISSIONS)
        vm.photoRadius = 250
        // With settingsFlags at 32, the photo button opens a date picker before matching, which
        // the cast below relies on.
        vm.settingsFlags = 32
        open()
        row("Hill").photoButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(2024, 2, 10) // the picker counts months from 0: March
        // The sentinel is reset just before the picker's OK, which is what starts the match.
        vm.matchedImageCount.value = -1
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        settle { vm.matchedImageCount.value != -1 }
        // Only the photo from the picked day is even counted; the one from the 11th, just as near,
        // is left out.
        assertEquals(listOf(1, 1), listOf(vm.imageCount.value, vm.matchedImageCount.value))
        assertEquals(picked.toString(), photos(hill, "Summit"))
    }
}
