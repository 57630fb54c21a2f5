/*
 * Handles popup-menu item clicks for two hosts and picks the branch by kind: 0 drives the
 * fullscreen image menu (save or delete, share), and any other value drives the map screen's main
 * menu. Each item shows a dialog, swaps the fragment in R.id.parent, starts an activity or
 * launcher, or calls a host method, reading state from the host's view model. Every click returns
 * true, so the menu treats it as consumed.
 */
package app.route

import alexander.tolmachev.mycronygps.FullscreenActivity
import alexander.tolmachev.mycronygps.MapsActivity
import alexander.tolmachev.mycronygps.R
import android.Manifest.permission.ACCESS_MEDIA_LOCATION
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import android.view.MenuItem
import android.widget.PopupMenu
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.FragmentTransaction
import com.bumptech.glide.Glide
import java.io.File

class PopupMenuClickHandler(private val kind:Int, private val host:Any) : PopupMenu.OnMenuItemClickListener{
    /** FullscreenActivity hands itself first: `PopupMenuClickHandler(this, 0)`. */
    constructor(host: FullscreenActivity, kind: Int) : this(kind, host)

    /**
     * Branches first on kind and then on item.itemId; an id not matched in the chosen branch does
     * nothing but is still reported as handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            0 -> {
                // Throws ClassCastException if the handler was built with kind 0 for a host that
                // is not a FullscreenActivity.
                val fullscreen = host as FullscreenActivity
                when (item.itemId) {
                    // Saves when the image is local and has a URL, and deletes through the content
                    // resolver when it is not local; a local image with a null imageUrl matches
                    // neither branch, so nothing happens.
                    R.id.mfrProcess -> {
                        if (fullscreen.imageUrl != null && fullscreen.isLocal) {
                            // Glide decodes the URL into a Bitmap and hands it to the ImageSaver
                            // target; the chain returns without waiting for the save, so the
                            // screen is closed right after the request starts.
                            Glide.with(fullscreen)
                                .asBitmap()
                                .load(fullscreen.imageUrl)
                                .into(ImageSaver(fullscreen))
                            fullscreen.closeFullscreen()
                        } else if (!fullscreen.isLocal) {
                            val resolver = fullscreen.applicationContext.contentResolver
                            val contentUri = fullscreen.contentUri
                            val checkPermission = ContextCompat.checkSelfPermission(
                                fullscreen,
                                ACCESS_MEDIA_LOCATION
                            )
                            // A missing ACCESS_MEDIA_LOCATION grant is only logged; the delete
                            // below still runs.
                            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                                Log.w("HeccjNehbcnj", "permission ACCESS_MEDIA_LOCATION missed!")
                            }
                            val uriPath = contentUri.path
                            val file =
                                if (uriPath != null) {
                                    File(uriPath)
                                } else {
                                    null
                                }
                            val filepath = if (file != null) {
                                file.absolutePath
                            } else {
                                null
                            }
                            val uri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                val name = if (file != null) file.name else null
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            } else {
                                MediaStore.Files.getContentUri("external")
                            }
                            // delete returns the number of rows removed, for example 1 when the
                            // image row existed and 0 when nothing matched; the count is only
                            // logged, and the screen closes either way.
                            val res2 = resolver.delete(contentUri, null, null)
                            Log.w(
                                "HeccjNehbcnj",
                                "DElete result = $res2 ${contentUri.toString()}"
                            )
                            fullscreen.closeFullscreen()
                        }
                    }
                    R.id.mfrShare -> {
                        val share = Intent(Intent.ACTION_SEND)
                        share.type = "image/*"
                        val contentUri = fullscreen.contentUri
                        share.putExtra(Intent.EXTRA_STREAM, contentUri)
                        share.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        fullscreen.startActivity(Intent.createChooser(share, "Share Image"))
                    }
                }
                return true
            }
            else -> {
                // Every kind other than 0 lands here, for example 1 or -1, and needs host to be a
                // MapsActivity or the cast throws.
                val activity =
                    host as MapsActivity // convert context to activity to get access to MapActivity methods
                when (item.itemId) {
                    // Dialogs are shown on the activity's supportFragmentManager under fixed tags,
                    // by which they can be looked up again.
                    R.id.miNewRoute -> {
                        val dialog = NewRouteDialog()
                        dialog.show(activity.supportFragmentManager, "NewRouteDialog")
                    }
                    R.id.submenu2 -> {
                        // Swaps whatever fragment is in R.id.parent for a new RoutesFragment with
                        // the open transition; the transaction is not added to the back stack, and
                        // commit runs it asynchronously.
                        val transaction = activity.supportFragmentManager.beginTransaction()
                        transaction.replace(
                            R.id.parent,
                            RoutesFragment()
                        )
                        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        transaction.commit()
                    }
                    R.id.importr -> {
                        // With no stored treeUri the user picks a folder through the system tree
                        // picker via importFolderLauncher; when viewModel.treeUri is already set,
                        // import reads that folder directly without the picker.
                        if (activity.viewModel.treeUri == null) {
                            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                            activity.importFolderLauncher.launch(intent)
                        } else {
                            if (activity.viewModel.treeUri != null) {
                                activity.importGeoFiles(activity.viewModel.treeUri!!.uri)
                            }
                        }
                    }
                    R.id.miClearRoutes -> {
                        val dialog = ClearRoutesDialog()
                        dialog.show(activity.supportFragmentManager, "ConfirmDeleteRoutesDialog")
                    }
                    R.id.miClearCounters -> {
                        val dialog = CountersDialog()
                        dialog.show(activity.supportFragmentManager, "ConfirmResetDialog")
                    }
                    // Export works the same way as import, using exportTreeUri and
                    // exportAllFolderLauncher.
                    R.id.exportr -> {
                        if (activity.viewModel.exportTreeUri == null) {
                            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                            activity.exportAllFolderLauncher.launch(intent)
                        } else {
                            if (activity.viewModel.exportTreeUri != null) {
                                // startFileCopy takes no argument, unlike importGeoFiles, which is
                                // given the stored URI.
                                activity.startFileCopy()
                            }
                        }
                    }
                    R.id.miSettings -> {
                        // Replaces R.id.parent the same way as the routes item but without a
                        // transition.
                        val transaction = activity.supportFragmentManager.beginTransaction()
                        transaction.replace(
                            R.id.parent,
                            SettingsFragment()
                        )
                        transaction.commit()
                    }
                    R.id.miSOS -> {
                        // With lastLatLng set, both coordinates are formatted with the false flag,
                        // put into R.string.sos_message, copied to the clipboard as plain text,
                        // and FeedbackDialog opens; with no location yet, only a short toast is
                        // shown.
                        if (activity.viewModel.lastLatLng != null) { // latest available location
                            val sosMessage = activity.getString(
                                R.string.sos_message, activity.viewModel.formatLatitude(
                                    activity.viewModel.lastLatLng!!.latitude, false
                                ), activity.viewModel.formatLongitude(
                                    activity.viewModel.lastLatLng!!.longitude, false
                                )
                            )
                            val clipboard =
                                activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val clip = ClipData.newPlainText("mygpslocation", sosMessage)
                            clipboard.setPrimaryClip(clip)
                            val dialog = FeedbackDialog()
                            dialog.show(activity.supportFragmentManager, "FeedbackDialog")
                        } else {
                            Toast.makeText(
                                activity,
                                "There are no GPS location yet!",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    R.id.miFeedback -> {
                        // The ACTION_SENDTO mailto: selector limits the chooser to apps that
                        // handle mailto, while the ACTION_SEND intent carries the fixed recipient,
                        // subject and empty body to the chosen app.
                        val selectorIntent = Intent(Intent.ACTION_SENDTO)
                        selectorIntent.data = "mailto:".toUri()
                        val emailIntent = Intent(Intent.ACTION_SEND)
                        emailIntent.putExtra(
                            Intent.EXTRA_EMAIL,
                            arrayOf("support@app.example")
                        )
                        emailIntent.putExtra(
                            Intent.EXTRA_SUBJECT,
                            "MyCronyGPS Feedback"
                        )
                        emailIntent.putExtra(Intent.EXTRA_TEXT, "")
                        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        emailIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        emailIntent.selector = selectorIntent
                        // If no activity can take the chooser, ActivityNotFoundException is caught
                        // and a toast says no email client is installed.
                        try {
                            val chooser =
                                Intent.createChooser(emailIntent, null)
                            activity.startActivity(chooser)
                        } catch (e: ActivityNotFoundException) {
                            Toast.makeText(
                                activity,
                                "There are no email clients installed.",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
                return true
            }
        }
    }
}
