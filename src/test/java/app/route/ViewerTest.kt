/*
 * Checks the full-screen photo viewer. A photo is placed in a test media store and reaches the
 * viewer through a route point or directly as the image_url extra, and the viewer's popup actions
 * are driven through its menu button. Delete removes the MediaStore entry and finishes the viewer,
 * after which the route point drops the stale URI. Save copies a plain file into the MediaStore,
 * and Share starts a chooser around a send intent. The MediaStore is read back with a content
 * resolver query, and Glide is torn down after each test.
 */
package app.route

import alexander.tolmachev.mycronygps.FullscreenActivity
import alexander.tolmachev.mycronygps.MapsActivity
import alexander.tolmachev.mycronygps.R
import alexander.tolmachev.mycronygps.StartConsole
import alexander.tolmachev.mycronygps.TestMediaStore
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dao.LocationEntity
import app.dao.RouteEntity
import app.routes.ui.RouteItemHolder
import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The photo viewer: a point's photo opens full screen; Delete, Save and Share in its popup. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ViewerTest {
    private val activity = StartConsole.launch() as MapsActivity
    private val vm = activity.viewModel
    /**
     * Registered per test, so each test's media store starts with only the photo added below.
     */
    private val media = TestMediaStore.register()
    private val jpeg = TestMediaStore.jpeg(File(activity.cacheDir, "photo.jpg"))
    /**
     * The returned URI is what the route point stores and what the viewer receives.
     */
    private val photo = media.add(jpeg, 55.71, 37.61, 1_700_000_400_000)

    /** Glide keeps the first app it serves; each test has a new one. */
    @After
    fun forgetGlide() = Glide.tearDown()

    /** The MediaStore's images: name and pending flag. */
    private fun images() = activity.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        arrayOf("_display_name", "is_pending"), null, null, null)!!.use { c ->
        generateSequence { if (c.moveToNext()) c.getString(0) + " " + c.getInt(1) else null }.toList()
    }

    /** The viewer as Android starts it for the intent. */
    private fun viewer(intent: Intent) = Robolectric.buildActivity(FullscreenActivity::class.java, intent).setup().get()

    /**
     * Puts the URI string into the image_url extra, the same key the routes screen sends.
     */
    private fun viewer(url: String) = viewer(Intent(activity, FullscreenActivity::class.java).putExtra("image_url", url))

    /** The popup's item with that title, chosen as a user does after tapping the menu button. */
    private fun choose(viewer: FullscreenActivity, title: String) {
        // The popup exists only after the menu button is tapped; the item is then picked by title
        // and its listener is called directly.
        viewer.binding.dummyButton.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // single fails if the popup lacks that title or has it twice.
        val item = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.single { it.title == title }
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(item)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aPointsPhotoOpensInTheViewerAndDeleteRemovesIt() {
        val route = runBlocking {
            // Summit stores the photo's URI in its uriList, which makes its photo button visible.
            val id = vm.repository.routeDao.insert(RouteEntity(0, "Lake", 1L, "", 0, 400.0, 0.0, 0, 0, 400.0,
                400, 400, 5f, 0, 0, 0, 0, 1_700_000_000_000, 1_700_000_400_000, 0, 0, 5, 0, 0))
            vm.persistPoints(listOf(
                LocationEntity(0, "", 0.0, 0f, 0f, 0, 55.70, 37.60, 120.0, 1_700_000_000_000, "", 0, 0, 0, id),
                LocationEntity(0, "Summit", 400.0, 2f, 1f, 400, 55.71, 37.61, 125.0, 1_700_000_400_000, photo.toString(), 0, 0, 0, id)))
            id
        }
        val routes = RoutesFragment()
        activity.supportFragmentManager.beginTransaction().replace(R.id.parent, routes).commit()
        val rows = { routes.binding!!.routesList as RecyclerView }
        // Waits until the single route row is laid out.
        settle { routes.binding != null && rows().childCount == 1 }
        (rows().getChildViewHolder(rows().getChildAt(0)) as RouteItemHolder).binding.infoButton.performClick()
        // The info button shows ResultsFragment in R.id.fragment_routes. Both the fragment and its
        // list may be absent at first, so the lambda returns null until they appear.
        val points = { (activity.supportFragmentManager.findFragmentById(R.id.fragment_routes) as? ResultsFragment)?.binding?.podsList as? RecyclerView }
        // Only the first row counts, and only when its title is Summit, so the checks never read
        // another point's button.
        val photoButton = { points()?.getChildAt(0)?.takeIf { it.findViewById<TextView>(R.id.point_title).text == "Summit" }?.findViewById<View>(R.id.point_photo) }
        settle { photoButton()?.visibility == View.VISIBLE }
        photoButton()!!.performClick()

        // The click only records the started intent; the test then starts the viewer itself from
        // that intent.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(FullscreenActivity::class.java.name, opened.component!!.className)
        assertEquals(photo.toString(), opened.getStringExtra("image_url"))
        val viewer = viewer(opened)
        // A MediaStore photo offers Delete, where a plain file offers Save.
        assertEquals("Delete", viewer.saveButtonLabel)
        choose(viewer, "Delete")
        // Deleting empties the MediaStore and closes the viewer.
        assertEquals(emptyList<String>(), images())
        assertTrue(viewer.isFinishing)

        // Opened again, the photo that is gone leaves the point.
        photoButton()!!.performClick()
        // The missing photo is reported by a toast, and the point's stored URI is cleared, which
        // hides the button.
        assertEquals("File was deleted!", ShadowToast.getTextOfLatestToast())
        settle { photoButton()?.visibility == View.GONE }
        assertEquals("", runBlocking { vm.repository.observeRoutePoints(route).first().single { it.title == "Summit" }.uriList })
    }

    @Test
    fun saveOfAFileAddsItToTheMediaStore() {
        // A plain file in a subfolder of the cache, outside the media store.
        val file = TestMediaStore.jpeg(File(activity.cacheDir, "trip/view.jpg"))
        val viewer = viewer(Uri.fromFile(file).toString())
        assertEquals("Save", viewer.saveButtonLabel)
        choose(viewer, "Save")
        // The original photo plus the saved copy make two entries.
        settle { images().size == 2 }
        // is_pending 0 means the copy was published and not left pending.
        assertEquals(listOf("view.jpg 0"), images().drop(1))
        assertTrue(viewer.isFinishing)
    }

    @Test
    fun shareSendsTheImage() {
        // The chooser is read from the application's started activities.
        choose(viewer(photo.toString()), "Share")
        val chooser = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent, which carries the photo's URI as its stream.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(listOf(Intent.ACTION_SEND, "image/*"), listOf(send.action, send.type))
        assertEquals(photo, send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
    }
}
