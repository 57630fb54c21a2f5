package app.route

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The app's file and media repository (provider id 2): the application context and its content
 * resolver.
 */
class ImageSaver2(@JvmField val context: Context) {
    val contentResolver: ContentResolver = context.contentResolver

    /** The file name of a photo (its display name), as a KMZ stores it under images/. */
    fun getImageFileName(image: String): String {
        val uri = Uri.parse(image)
        contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) return it.getString(0)
        }
        return uri.lastPathSegment ?: image
    }

    /**
     * Packs the written `<name>.kml` of the export folder into `dir/<name>.kmz`, with the photos
     * under images/ as the KML links them.
     */
    fun saveRoute(dir: File, name: String, images: List<String>?) {
        ZipOutputStream(FileOutputStream(File(dir, "$name.kmz"))).use { zip ->
            zip.putNextEntry(ZipEntry("$name.kml"))
            FileInputStream(File(dir, "$name.kml")).use { it.copyTo(zip) }
            for (image in images.orEmpty().distinct()) {
                // A photo that is gone from the device is left out.
                val input = try { contentResolver.openInputStream(Uri.parse(image)) } catch (e: FileNotFoundException) { null } ?: continue
                zip.putNextEntry(ZipEntry("images/" + getImageFileName(image)))
                input.use { it.copyTo(zip) }
            }
        }
    }
}
