package app.route

import android.content.ContentResolver
import android.content.Context

/**
 * The app's file and media repository (provider id 2): the application context and its content
 * resolver.
 */
class ImageSaver2(@JvmField val context: Context) {
    val contentResolver: ContentResolver = context.contentResolver
}
