/*
 * Reads and writes route files and photos through the content resolver of the application context.
 * saveRoute packs an already written KML and its photos into a KMZ beside it, naming each photo
 * with getImageFileName. openImportStream gives the importer either the picked file's stream or,
 * for a zipped file, a stream of its first route entry after unpacking everything under cacheFile.
 * queryImages lists the device's images, optionally limited to one local day.
 */
package app.route

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.time.LocalDate
import java.time.ZoneId
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

/**
 * The app's file and media repository (provider id 2): the application context and its content
 * resolver.
 */
class FileRepository(@JvmField val context: Context) {
    @Suppress("UNCHECKED_CAST")
    val contentResolver: ContentResolver by lazy(ServiceFactory(1, this) as () -> ContentResolver)

    /** The file name of a photo (its display name), as a KMZ stores it under images/. */
    fun getImageFileName(image: String): String {
        val uri = Uri.parse(image)
        // query may return null, and then the code falls through to the fallback. use closes the
        // cursor either way.
        contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            // An empty cursor or a null name also falls through to the fallback.
            if (it.moveToFirst() && !it.isNull(0)) return it.getString(0)
        }
        // The uri's last path segment, or the whole string when the uri has none.
        return uri.lastPathSegment ?: image
    }

    /**
     * Packs the written `<name>.kml` of the export folder into `dir/<name>.kmz`, with the photos
     * under images/ as the KML links them.
     */
    fun saveRoute(dir: File, name: String, images: List<String>?) {
        // use closes the zip stream, which writes the archive's directory. The KML entry goes in
        // first, before any photo.
        ZipOutputStream(FileOutputStream(File(dir, "$name.kmz"))).use { zip ->
            zip.putNextEntry(ZipEntry("$name.kml"))
            // The KML must already exist in dir. A missing file throws FileNotFoundException out
            // of saveRoute.
            FileInputStream(File(dir, "$name.kml")).use { it.copyTo(zip) }
            // A null list adds no photos, and distinct stores a photo that is linked twice only
            // once.
            for (image in images.orEmpty().distinct()) {
                // A photo that is gone from the device is left out.
                val input = try { contentResolver.openInputStream(Uri.parse(image)) } catch (e: FileNotFoundException) { null } ?: continue
                zip.putNextEntry(ZipEntry("images/" + getImageFileName(image)))
                input.use { it.copyTo(zip) }
            }
        }
    }

    // ---- Import: the stream of a picked route file; a KMZ is unpacked first ----

    /**
     * The stream of the route file at uri. A zipped one (KMZ, .gpx.zip ...) is unpacked into
     * cacheFile(cacheDir, name) and the stream is its first GPX, KML or POI entry, so that links such
     * as images/photo.jpg resolve in that folder.
     */
    fun openImportStream(cacheDir: File, uri: Uri, name: String?, isZip: Boolean?): BufferedInputStream? {
        // Both false and null mean a plain file, which is streamed as it is.
        if (isZip != true) {
            // A null stream from the resolver gives a null result.
            return contentResolver.openInputStream(uri)?.let { BufferedInputStream(it) }
        }
        val dir = cacheFile(cacheDir, name)
        // Files left from an earlier unpack under the same name are deleted first, so an old entry
        // cannot be picked as the route.
        dir.deleteRecursively()
        var route: File? = null
        // Without a stream the whole function returns null.
        ZipInputStream(contentResolver.openInputStream(uri) ?: return null).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: break
                val file = File(dir, entry.name)
                // An entry that would land outside the folder ("../x") is left out.
                if (entry.isDirectory || !file.canonicalPath.startsWith(dir.canonicalPath + File.separator)) continue
                // Parent folders are created for each entry, since a zip need not list its folders
                // as entries.
                file.parentFile?.mkdirs()
                // copyTo reads only the current entry, because ZipInputStream ends each entry's
                // data at its boundary.
                FileOutputStream(file).use { zip.copyTo(it) }
                // The first entry in zip order whose lowercased name ends in .gpx, .kml or .poi
                // becomes the route, so Trip.GPX counts. Every later entry is still unpacked, so
                // the route's links can resolve.
                if (route == null && ROUTE_SUFFIXES.any { entry.name.lowercase().endsWith(it) }) route = file
            }
        }
        // null when no entry had a route suffix.
        return route?.let { BufferedInputStream(FileInputStream(it)) }
    }

    // ---- Photos for a route's titled points (MapViewModel.matchImagesToRoute) ----

    /**
     * The device's images (SupplierFunction's content uri and columns); with a date, only those
     * taken on that day in the device's time zone.
     */
    @Suppress("UNCHECKED_CAST")
    fun queryImages(date: LocalDate?): Cursor? {
        // Both values come from SupplierFunction and are cast without a check.
        val uri = SupplierFunction.imageContentUri.invoke() as Uri
        val projection = SupplierFunction.imageProjection.invoke() as Array<String>
        if (date == null) {
            return contentResolver.query(uri, projection, null, null, null)
        }
        // The day's bounds use the device's zone, so the window runs from that day's local
        // midnight to the next local midnight.
        val zone = ZoneId.systemDefault()
        val from = date.atStartOfDay(zone).toInstant().toEpochMilli()
        // Taking the next day's start, rather than adding 24 hours, keeps a day with a clock
        // change right, since such a day lasts 23 or 25 hours.
        val to = date.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli()
        // DATE_TAKEN holds milliseconds since the epoch, like the bounds. The window includes from
        // and excludes to.
        return contentResolver.query(uri, projection, "${MediaStore.Images.Media.DATE_TAKEN} >= ? AND ${MediaStore.Images.Media.DATE_TAKEN} < ?",
            arrayOf(from.toString(), to.toString()), null)
    }

    companion object {
        /**
         * Compared against lowercased entry names.
         */
        private val ROUTE_SUFFIXES = listOf(".gpx", ".kml", ".poi")

        /** The folder a zipped route file is unpacked into: cacheDir/unzip/<name>. */
        @JvmStatic
        fun cacheFile(cacheDir: File, name: String?): File = File(File(cacheDir, "unzip"), name ?: "route")
    }
}
