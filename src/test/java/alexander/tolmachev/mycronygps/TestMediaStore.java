/*
 * Tests call register to install the provider, jpeg to make a blank photo, and add to copy that
 * photo into the store's folder with GPS EXIF and a matching row. The app reaches the same rows
 * through its ContentResolver. query and openFile read the table and the file named in _data,
 * while insert, update and delete let the app save its own images. Rows live in the in-memory
 * database made in onCreate and files under the cache's media folder, so each register starts with
 * no rows.
 */
package alexander.tolmachev.mycronygps;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in for the device's MediaStore (authority "media"), which Robolectric does not have: the
 * images added here are rows of an in-memory table with the MediaStore image columns, so the app's
 * query runs with its own selection, and each opens as its JPEG file, whose EXIF holds the place
 * where it was taken.
 */
public class TestMediaStore extends ContentProvider {
    /**
     * Created in onCreate, which runs during create(info). Every other method needs it.
     */
    private SQLiteDatabase images;

    /** Registers a new, empty media store for the running app. */
    public static TestMediaStore register() {
        ProviderInfo info = new ProviderInfo();
        // Registered under MediaStore's authority, so the app's resolver calls on MediaStore uris
        // reach this provider.
        info.authority = MediaStore.AUTHORITY;
        info.exported = true;
        return Robolectric.buildContentProvider(TestMediaStore.class).create(info).get();
    }

    /** Writes a one-pixel JPEG, as a camera app leaves a photo before it is tagged. */
    public static File jpeg(File file) throws IOException {
        file.getParentFile().mkdirs();
        // Uses the JVM's ImageIO, so the file is a real JPEG that ExifInterface can rewrite.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(1, 1, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /**
     * Adds a copy of the JPEG as taken at latitude/longitude at takenMillis; returns its content uri,
     * as the app stores it.
     */
    public Uri add(File jpeg, double latitude, double longitude, long takenMillis) throws IOException {
        File folder = new File(getContext().getCacheDir(), "media");
        folder.mkdirs();
        // createTempFile adds a unique middle part, so adding the same JPEG twice gives two files
        // and two rows. The original name is kept as the suffix.
        File copy = File.createTempFile("IMG_", "_" + jpeg.getName(), folder);
        Files.copy(jpeg.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The EXIF is written to the copy only; the caller's file stays untagged.
        ExifInterface exif = new ExifInterface(copy.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE, rational(latitude));
        // The rationals hold only magnitudes; the sign goes into the reference. For example,
        // latitude -33.9 is stored as 33.9 with "S".
        exif.setAttribute(ExifInterface.TAG_GPS_LATITUDE_REF, latitude < 0 ? "S" : "N");
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE, rational(longitude));
        exif.setAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF, longitude < 0 ? "W" : "E");
        exif.saveAttributes();
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, copy.getName());
        row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
        row.put(MediaStore.Images.Media.DATE_TAKEN, takenMillis);
        // DATE_TAKEN is in milliseconds, DATE_ADDED and DATE_MODIFIED in seconds. For example,
        // 1_700_000_000_500 ms becomes 1_700_000_000 s.
        row.put(MediaStore.Images.Media.DATE_ADDED, takenMillis / 1000);
        row.put(MediaStore.Images.Media.DATE_MODIFIED, takenMillis / 1000);
        row.put("latitude", latitude);
        row.put("longitude", longitude);
        row.put(MediaStore.Images.Media.DATA, copy.getAbsolutePath());
        // The new row id becomes the uri's last segment, which query, openFile, update and delete
        // read back.
        long id = images.insert("images", null, row);
        return android.content.ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    /** Degrees as EXIF writes them: degrees, minutes and seconds, the seconds to a thousandth. */
    private static String rational(double degrees) {
        // Rounds to whole thousandths of a second of arc. For example, 59.9375 gives 215_775_000,
        // which is 59 degrees, 3596 minutes mod 60 = 56, and 15000 left, so
        // "59/1,56/1,15000/1000".
        long milliseconds = Math.round(Math.abs(degrees) * 3_600_000);
        return milliseconds / 3_600_000 + "/1," + milliseconds / 60_000 % 60 + "/1," + milliseconds % 60_000 + "/1000";
    }

    @Override
    public boolean onCreate() {
        // A null path makes an in-memory database that lasts only as long as this provider.
        images = SQLiteDatabase.create(null);
        // Column names match the MediaStore constants used in add and insert. is_pending defaults
        // to 0, so rows made by add count as finished.
        images.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _display_name TEXT, bucket_display_name TEXT,"
                + " datetaken INTEGER, date_added INTEGER, date_modified INTEGER, latitude REAL, longitude REAL, _data TEXT,"
                + " description TEXT, mime_type TEXT, relative_path TEXT, is_pending INTEGER DEFAULT 0)");
        return true;
    }

    /** The images table, or one image when the uri ends in its id. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String id = uri.getLastPathSegment();
        // A last segment of digits marks one image. A collection uri, or a null segment, queries
        // the whole table with the caller's selection unchanged.
        if (id == null || !id.matches("\\d+")) {
            return images.query("images", projection, selection, selectionArgs, null, null, sortOrder);
        }
        // The id is bound first and the caller's selection is ANDed in parentheses after it, so
        // its own placeholders line up with the shifted arguments. For example, id 5 with
        // "is_pending = ?" and ["0"] becomes "_id = ? AND (is_pending = ?)" with ["5", "0"].
        String[] args = new String[1 + (selectionArgs == null ? 0 : selectionArgs.length)];
        args[0] = id;
        if (selectionArgs != null) {
            System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
        }
        return images.query("images", projection, "_id = ?" + (selection == null ? "" : " AND (" + selection + ")"), args, null, null, sortOrder);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Goes through query, so a collection uri opens the file of the first row returned.
        try (Cursor cursor = query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            // The mode string, such as "r" or "rw", is turned into ParcelFileDescriptor flags.
            return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Override
    public String getType(Uri uri) {
        // Every uri reports JPEG, whatever row it names.
        return "image/jpeg";
    }

    /** A new image, as an app saves one: its file is made in the store's folder, for the app to write. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // A copy, so the caller's values are left without _data.
        ContentValues row = new ContentValues(values);
        File folder = new File(getContext().getCacheDir(), "media");
        folder.mkdirs();
        try {
            // An empty file named after DISPLAY_NAME, which the app then writes through openFile.
            // A missing name gives the suffix "_null".
            row.put(MediaStore.Images.Media.DATA, File.createTempFile("saved_", "_" + values.getAsString(MediaStore.Images.Media.DISPLAY_NAME), folder).getAbsolutePath());
        } catch (IOException e) {
            // When the file can't be made, no row is added and no uri is returned.
            return null;
        }
        return android.content.ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, images.insert("images", null, row));
    }

    /** Removes the image that the uri ends in, with its file. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The files go first, found through query while their rows still exist. Then the row whose
        // _id is the uri's last segment is removed, and the count of removed rows is returned.
        try (Cursor cursor = query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
            while (cursor.moveToNext()) {
                new File(cursor.getString(0)).delete();
            }
        }
        return images.delete("images", "_id = ?", new String[] {uri.getLastPathSegment()});
    }

    /** Changes the columns of the image that the uri ends in (is_pending, once it is written). */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Returns the number of rows changed: 1 for a known id, 0 otherwise.
        return images.update("images", values, "_id = ?", new String[] {uri.getLastPathSegment()});
    }
}
