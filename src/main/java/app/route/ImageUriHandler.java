package app.route;

import alexander.tolmachev.mycronygps.FullscreenActivity;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.yandex.mapkit.Animation;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Variants 0 and 1 open an image for MapFragment or ResultsFragment. Other variants only build a
 * lambda in f.
 */
public final class ImageUriHandler extends g8.j_2 implements f8.q_2 {
    public final int variant;
    public final Object target;

    public ImageUriHandler(int variant, Object target) {
        super(3);
        this.variant = variant;
        this.target = target;
    }

    public final void openImage(String uriString, int position, ArrayList list) {
        int variant = this.variant;
        Object target = this.target;
        switch (variant) {
            case 0:
                {
                    // uriString must be non-null.
                    e6.a_2.h(uriString, "a");
                    MapFragment mapFragment = (MapFragment) target;
                    Animation animation = MapFragment.SMOOTH_ANIMATION;
                    // The URI goes through viewModel.itemInfo and is read back from there. A null
                    // read-back throws.
                    mapFragment.getViewModel().itemInfo = uriString;
                    ContentResolver contentResolver = mapFragment.U().getApplicationContext().getContentResolver();
                    e6.a_2.g(contentResolver, "getContentResolver(...)");
                    mapFragment.contentResolver = contentResolver;
                    String itemInfo = mapFragment.getViewModel().itemInfo;
                    if (itemInfo == null) {
                        e6.a_2.C("itemInfo");
                        throw null;
                    }
                    Uri uri = Uri.parse(itemInfo);
                    InputStream stream = null;
                    try {
                        try {
                            ContentResolver resolver = mapFragment.contentResolver;
                            if (resolver == null) {
                                e6.a_2.C("contentResolver");
                                throw null;
                            }
                            // Opening the stream checks that the file still exists.
                            stream = resolver.openInputStream(uri);
                            // Bit 0x80 set opens an external VIEW chooser with an image MIME type.
                            // Clear opens FullscreenActivity with the image_url extra.
                            if ((mapFragment.getViewModel().chosenIcon & 0x80) > 0) {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                String current = mapFragment.getViewModel().itemInfo;
                                if (current == null) {
                                    e6.a_2.C("itemInfo");
                                    throw null;
                                }
                                intent.setDataAndType(Uri.parse(current), "image/*");
                                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                                intent.setFlags(268435456);
                                mapFragment.a0(intent);
                            } else {
                                Intent intent = new Intent(mapFragment.U(), FullscreenActivity.class);
                                intent.putExtra("image_url", uriString);
                                mapFragment.a0(intent);
                            }
                        } catch (IOException e) {
                            // With a null list, only the toast is shown. Otherwise the list is
                            // filtered with PrefixPredicate for uriString, joined with "," and
                            // saved for position in the view model's scope.
                            if (list != null) {
                                w7.k_2.t(list, new PrefixPredicate(uriString, 0));
                                MapViewModel viewModel = mapFragment.getViewModel();
                                String joined = w7.m_2.y(list, ",", null, null, null, 62);
                                s5.i_2.n(androidx.lifecycle.n1_2.e(viewModel), p8.e0_2.b, 0,
                                        new RenameLocationCoroutine(viewModel, position, joined, null), 2);
                            }
                            Toast.makeText(mapFragment.U().getApplicationContext(), "File was deleted!", 1).show();
                        }
                    } finally {
                        // Runs whether or not opening succeeded. Close errors are ignored so they
                        // cannot hide the open result.
                        if (stream != null) {
                            try {
                                stream.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    e6.a_2.h(uriString, "a");
                    ResultsFragment resultsFragment = (ResultsFragment) target;
                    int unset = ResultsFragment.UNSET_VALUE;
                    resultsFragment.getViewModel().itemInfo = uriString;
                    ContentResolver contentResolver = resultsFragment.U().getApplicationContext().getContentResolver();
                    e6.a_2.g(contentResolver, "getContentResolver(...)");
                    resultsFragment.contentResolver = contentResolver;
                    String itemInfo = resultsFragment.getViewModel().itemInfo;
                    if (itemInfo == null) {
                        e6.a_2.C("itemInfo");
                        throw null;
                    }
                    Uri uri = Uri.parse(itemInfo);
                    // Only content URIs are opened and checked for existence. File URIs are only
                    // logged and open nothing. Any other scheme goes straight to
                    // FullscreenActivity unchecked.
                    if (e6.a_2.c(uri.getScheme(), "content")) {
                        InputStream stream = null;
                        try {
                            try {
                                ContentResolver resolver = resultsFragment.contentResolver;
                                if (resolver == null) {
                                    e6.a_2.C("contentResolver");
                                    throw null;
                                }
                                stream = resolver.openInputStream(uri);
                                // A null stream gives a null exif, so every logged field is null
                                // and no IOException is raised.
                                t2.g_2 exif = stream != null ? new t2.g_2(stream) : null;
                                Long gpsTime = exif != null ? exif.h() : null;
                                double[] latLong = exif != null ? exif.k() : null;
                                // Coordinates are logged only when at least two values are
                                // present.
                                if (latLong != null && latLong.length >= 2) {
                                    Log.w("HeccjNehbcnj", "0: " + latLong[0]);
                                    Log.w("HeccjNehbcnj", "1: " + latLong[1]);
                                }
                                Double altitude = exif != null ? Double.valueOf(exif.d()) : null;
                                String altitudeTag = exif != null ? exif.e("GPSAltitude") : null;
                                String latitudeTag = exif != null ? exif.e("GPSLatitude") : null;
                                String longitudeTag = exif != null ? exif.e("GPSLongitude") : null;
                                Log.w("HeccjNehbcnj", "GPS Time: " + gpsTime);
                                Log.w("HeccjNehbcnj", "Alt: " + altitude);
                                Log.w("HeccjNehbcnj", "Altitude: " + altitudeTag);
                                Log.w("HeccjNehbcnj", "latitude: " + latitudeTag);
                                Log.w("HeccjNehbcnj", "longitude: " + longitudeTag);
                                if ((resultsFragment.getViewModel().chosenIcon & 0x80) > 0) {
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.VIEW");
                                    String current = resultsFragment.getViewModel().itemInfo;
                                    if (current == null) {
                                        e6.a_2.C("itemInfo");
                                        throw null;
                                    }
                                    intent.setDataAndType(Uri.parse(current), "image/*");
                                    intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                                    intent.setFlags(268435456);
                                    resultsFragment.a0(intent);
                                } else {
                                    Intent intent = new Intent(resultsFragment.U(), FullscreenActivity.class);
                                    intent.putExtra("image_url", uriString);
                                    resultsFragment.a0(intent);
                                }
                            } catch (IOException e) {
                                if (list != null) {
                                    w7.k_2.t(list, new PrefixPredicate(uriString, 1));
                                    MapViewModel viewModel = resultsFragment.getViewModel();
                                    String joined = w7.m_2.y(list, ",", null, null, null, 62);
                                    s5.i_2.n(androidx.lifecycle.n1_2.e(viewModel), p8.e0_2.b, 0,
                                            new RenameLocationCoroutine(viewModel, position, joined, null), 2);
                                }
                                Toast.makeText(resultsFragment.U().getApplicationContext(), "File was deleted!", 1).show();
                            }
                        } finally {
                            if (stream != null) {
                                try {
                                    stream.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                    } else if (e6.a_2.c(uri.getScheme(), "file")) {
                        // getPath can be null for a file URI.
                        if (uri.getPath() != null) {
                            Log.w("HeccjNehbcnj", "File: " + uri.getPath());
                        }
                    } else {
                        Intent intent = new Intent(resultsFragment.U(), FullscreenActivity.class);
                        intent.putExtra("image_url", uriString);
                        resultsFragment.a0(intent);
                    }
                    return;
                }
        }
    }

    @Override
    public final Object f(Object first, Object second, Object third) {
        v7.i_2 unit = v7.i_2.a;
        int variant = this.variant;
        switch (variant) {
            case 0:
                // Arguments are (uri string, position, list). intValue truncates, so 2.9 becomes
                // position 2.
                openImage((String) first, ((Number) second).intValue(), (ArrayList) third);
                return unit;
            case 1:
                openImage((String) first, ((Number) second).intValue(), (ArrayList) third);
                return unit;
            default:
                {
                    // Variants 2 and up treat the first argument as the scope and return a new
                    // lambda instead of unit.
                    w8.g_2 scope = (w8.g_2) first;
                    Object target = this.target;
                    g8.j_2 lambda;
                    switch (variant) {
                        case 2:
                            lambda = new j2.w0_2(third, (r8.g_2) target, scope, 1);
                            break;
                        default:
                            lambda = new f3.a_2((x8.d_2) target, 3, second);
                            break;
                    }
                    return lambda;
                }
        }
    }
}
