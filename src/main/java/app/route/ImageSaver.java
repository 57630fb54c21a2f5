/*
 * Glide target that receives a loaded bitmap and saves it as a JPEG in the device's shared image
 * collection through MediaStore, under the file name held by the activity. It inserts a MediaStore
 * row first, then writes the compressed bitmap into a stream opened for that row. On API 29 and up
 * the row is marked pending during the write, and the flag is cleared afterwards. Failures are
 * logged, and a failed write also deletes the row.
 */
package app.route;

import alexander.tolmachev.mycronygps.FullscreenActivity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import com.bumptech.glide.request.target.CustomTarget;
import kotlin.jvm.internal.Intrinsics;
import kotlin.io.CloseableKt;

import java.io.OutputStream;

public final class ImageSaver extends CustomTarget<Bitmap> {
    public final FullscreenActivity activity;

    public ImageSaver(final FullscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadCleared(final Drawable drawable) {
    }

    @Override
    public final void onResourceReady(final Bitmap bitmap, final com.bumptech.glide.request.transition.Transition transition) {
        final FullscreenActivity activity = this.activity;
        final Context applicationContext = activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // fileName is read when the bitmap arrives, so the activity must hold it by then.
        final String fileName = activity.fileName;
        final ContentResolver contentResolver = applicationContext.getContentResolver();
        final ContentValues contentValues = new ContentValues();
        contentValues.put("_display_name", fileName);
        contentValues.put("description", "");
        contentValues.put("mime_type", "image/jpeg");
        // date_added is in seconds and datetaken in milliseconds; e.g. 5,432 ms since the epoch
        // gives 5 seconds.
        contentValues.put("date_added", System.currentTimeMillis() / 1000);
        contentValues.put("datetaken", System.currentTimeMillis());
        // relative_path and is_pending exist only from API 29, so older versions store the image
        // without them.
        if (Build.VERSION.SDK_INT > 28)
            contentValues.put("relative_path", "Pictures/MyCronyGPSImages");
        if (Build.VERSION.SDK_INT >= 29)
            contentValues.put("is_pending", 1);
        try {
            final Uri uri = contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    contentValues
            );
            // insert returns null when no row can be created, and then nothing is written.
            if (uri == null) {
                Log.e("ImageSaver", "Failed to insert image into MediaStore");
                return;
            }
            Intrinsics.checkNotNullExpressionValue(uri.toString(), "toString(...)");
            try {
                final OutputStream outputStream = contentResolver.openOutputStream(uri);
                try {
                    if (outputStream != null) {
                        // Quality 90 on the JPEG scale of 0 to 100.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                        outputStream.close();
                    } else {
                        // A null stream is only logged; the row stays, and on API 29 and up it is
                        // still marked not pending below.
                        Log.e("ImageSaver", "Failed to open OutputStream");
                    }
                } catch (Throwable th) {
                    // The failure is rethrown after closeFinally closes the stream, which adds any
                    // close error as suppressed.
                    try {
                        throw th;
                    } catch (Throwable th2) {
                        CloseableKt.closeFinally(outputStream, th);
                        throw th2;
                    }
                }
                // On the normal path closeFinally with null just closes the stream, and it does
                // nothing for a null stream.
                CloseableKt.closeFinally(outputStream, null);
            } catch (Exception e) {
                Log.e("ImageSaver", "Error writing image to MediaStore", e);
                // the entry goes, so that no empty or truncated image is published
                contentResolver.delete(uri, null, null);
                return;
            }
            // the pending flag is cleared once the image is written
            if (Build.VERSION.SDK_INT >= 29) {
                // Cleared first, so the update changes only is_pending and leaves the other
                // columns alone.
                contentValues.clear();
                contentValues.put("is_pending", 0);
                contentResolver.update(uri, contentValues, null, null);
            }
        } catch (Exception e2) {
            // The outer catch covers insert and the pending update, and errors there delete
            // nothing.
            Log.e("ImageSaver", "Error inserting image into MediaStore", e2);
        }
    }
}
