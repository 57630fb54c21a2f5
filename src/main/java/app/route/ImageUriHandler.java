/*
 * Opens an image URI picked from a list, on behalf of a MapFragment (variant 0) or a
 * ResultsFragment (variant 1). It is invoked as a three-argument Kotlin function with the URI
 * string, a position and the list of URI strings. openImage records the URI as the view model's
 * itemInfo, caches the application's ContentResolver on the fragment and, where it can, opens the
 * URI to confirm that it is readable. A readable image goes either to an external viewer or to
 * FullscreenActivity, depending on bit 0x80 of the view model's GPS flags. When opening fails with
 * IOException, entries matched by a PrefixPredicate are removed from the list, the rest are saved
 * through SavePhotoListCoroutine, and a toast reports the file as deleted.
 */
package app.route;

import alexander.tolmachev.mycronygps.FullscreenActivity;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;


import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Variants 0 and 1 open an image for MapFragment or ResultsFragment. Other variants do nothing.
 */
public final class ImageUriHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    /**
     * Value 0 selects MapFragment handling and 1 selects ResultsFragment handling; invoke ignores
     * any other value and returns Unit without side effects.
     */
    public final int variant;
    /**
     * The fragment the handler acts on; its runtime type must match variant, or openImage throws
     * ClassCastException.
     */
    public final Object target;

    public ImageUriHandler(int variant, Object target) {
        // super(3) declares the arity of the Function3 that this lambda implements.
        super(3);
        this.variant = variant;
        this.target = target;
    }

    /**
     * position is passed unchanged to SavePhotoListCoroutine and is used only on the failure path;
     * list may be null, in which case nothing is pruned or saved.
     */
    public final void openImage(String uriString, int position, ArrayList list) {
        int variant = this.variant;
        Object target = this.target;
        switch (variant) {
            case 0:
                {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uriString, "a");
                    MapFragment mapFragment = (MapFragment) target;
                    // The URI is stored on the shared view model first, so it stays there even
                    // when opening later fails.
                    mapFragment.getViewModel().itemInfo = uriString;
                    ContentResolver contentResolver = mapFragment.requireActivity().getApplicationContext().getContentResolver();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
                    mapFragment.contentResolver = contentResolver;
                    // Read back from the view model rather than taken from uriString; a null here
                    // raises UninitializedPropertyAccessException.
                    String itemInfo = mapFragment.getViewModel().itemInfo;
                    if (itemInfo == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("itemInfo");
                        throw null;
                    }
                    Uri uri = Uri.parse(itemInfo);
                    InputStream stream = null;
                    try {
                        try {
                            ContentResolver resolver = mapFragment.contentResolver;
                            if (resolver == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("contentResolver");
                                throw null;
                            }
                            // Opening the stream checks that the file still exists.
                            stream = resolver.openInputStream(uri);
                            if ((mapFragment.getViewModel().getGpsFlags() & 0x80) > 0) {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                String current = mapFragment.getViewModel().itemInfo;
                                if (current == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("itemInfo");
                                    throw null;
                                }
                                intent.setDataAndType(Uri.parse(current), "image/*");
                                intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                                // setFlags overwrites any earlier flags rather than adding to
                                // them.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mapFragment.startActivity(intent);
                            } else {
                                Intent intent = new Intent(mapFragment.requireActivity(), FullscreenActivity.class);
                                intent.putExtra("image_url", uriString);
                                mapFragment.startActivity(intent);
                            }
                        } catch (IOException e) {
                            // A null list skips pruning and saving, but the toast still shows.
                            if (list != null) {
                                // Removes in place every entry that the PrefixPredicate built from
                                // uriString matches, then joins the rest with commas. Example: if
                                // it removes u2 from [u1, u2, u3], the string saved for position
                                // is "u1,u3".
                                kotlin.collections.CollectionsKt.removeAll(list, new PrefixPredicate(uriString, 0));
                                MapViewModel viewModel = mapFragment.getViewModel();
                                String joined = String.join(",", list);
                                // Saving runs on Dispatchers.IO in the view model's scope, so it
                                // is not tied to the fragment's lifetime.
                                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                                        new SavePhotoListCoroutine(viewModel, position, joined, null));
                            }
                            Toast.makeText(mapFragment.requireActivity().getApplicationContext(), "File was deleted!", Toast.LENGTH_LONG).show();
                        }
                    } finally {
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
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uriString, "a");
                    ResultsFragment resultsFragment = (ResultsFragment) target;
                    int unset = ResultsFragment.UNSET_VALUE;
                    resultsFragment.getViewModel().itemInfo = uriString;
                    ContentResolver contentResolver = resultsFragment.requireActivity().getApplicationContext().getContentResolver();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
                    resultsFragment.contentResolver = contentResolver;
                    String itemInfo = resultsFragment.getViewModel().itemInfo;
                    if (itemInfo == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("itemInfo");
                        throw null;
                    }
                    Uri uri = Uri.parse(itemInfo);
                    // The scheme decides the path. Content URIs are opened and checked. File URIs
                    // are only logged and start no activity. Any other scheme, including none,
                    // goes straight to FullscreenActivity with no readability check.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(uri.getScheme(), "content")) {
                        InputStream stream = null;
                        try {
                            try {
                                ContentResolver resolver = resultsFragment.contentResolver;
                                if (resolver == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("contentResolver");
                                    throw null;
                                }
                                stream = resolver.openInputStream(uri);
                                // openInputStream can return null, in which case exif is null and
                                // every value logged below is null. An IOException thrown while
                                // parsing EXIF lands in the same catch as an unreadable file.
                                androidx.exifinterface.media.ExifInterface exif = stream != null ? new androidx.exifinterface.media.ExifInterface(stream) : null;
                                Long gpsTime = exif != null ? exif.getGpsDateTime() : null;
                                double[] latLong = exif != null ? exif.getLatLong() : null;
                                // getLatLong returns null when the image has no GPS position, so
                                // this check guards the indexed logging.
                                if (latLong != null && latLong.length >= 2) {
                                    Log.w("HeccjNehbcnj", "0: " + latLong[0]);
                                    Log.w("HeccjNehbcnj", "1: " + latLong[1]);
                                }
                                // getAltitude returns the default 0.0 when no altitude is stored,
                                // so Alt logs 0.0 for such images while the raw tag strings below
                                // stay null.
                                Double altitude = exif != null ? Double.valueOf(exif.getAltitude(0.0)) : null;
                                String altitudeTag = exif != null ? exif.getAttribute("GPSAltitude") : null;
                                String latitudeTag = exif != null ? exif.getAttribute("GPSLatitude") : null;
                                String longitudeTag = exif != null ? exif.getAttribute("GPSLongitude") : null;
                                Log.w("HeccjNehbcnj", "GPS Time: " + gpsTime);
                                Log.w("HeccjNehbcnj", "Alt: " + altitude);
                                Log.w("HeccjNehbcnj", "Altitude: " + altitudeTag);
                                Log.w("HeccjNehbcnj", "latitude: " + latitudeTag);
                                Log.w("HeccjNehbcnj", "longitude: " + longitudeTag);
                                // Uses the same viewer choice as the MapFragment path, driven by
                                // the ResultsFragment's view model flags.
                                if ((resultsFragment.getViewModel().getGpsFlags() & 0x80) > 0) {
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.VIEW");
                                    String current = resultsFragment.getViewModel().itemInfo;
                                    if (current == null) {
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("itemInfo");
                                        throw null;
                                    }
                                    intent.setDataAndType(Uri.parse(current), "image/*");
                                    intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    resultsFragment.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(resultsFragment.requireActivity(), FullscreenActivity.class);
                                    intent.putExtra("image_url", uriString);
                                    resultsFragment.startActivity(intent);
                                }
                            } catch (IOException e) {
                                if (list != null) {
                                    // PrefixPredicate gets tag 1 here and 0 in the MapFragment
                                    // path; the rest of the pruning and saving matches that path.
                                    kotlin.collections.CollectionsKt.removeAll(list, new PrefixPredicate(uriString, 1));
                                    MapViewModel viewModel = resultsFragment.getViewModel();
                                    String joined = String.join(",", list);
                                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                                            new SavePhotoListCoroutine(viewModel, position, joined, null));
                                }
                                Toast.makeText(resultsFragment.requireActivity().getApplicationContext(), "File was deleted!", Toast.LENGTH_LONG).show();
                            }
                        } finally {
                            if (stream != null) {
                                try {
                                    stream.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                    } else if (kotlin.jvm.internal.Intrinsics.areEqual(uri.getScheme(), "file")) {
                        if (uri.getPath() != null) {
                            Log.w("HeccjNehbcnj", "File: " + uri.getPath());
                        }
                    } else {
                        // URIs that are neither content nor file open in the app even if the
                        // external-viewer bit is set.
                        Intent intent = new Intent(resultsFragment.requireActivity(), FullscreenActivity.class);
                        intent.putExtra("image_url", uriString);
                        resultsFragment.startActivity(intent);
                    }
                    return;
                }
        }
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int variant = this.variant;
        switch (variant) {
            case 0:
                // The position arrives as a Number and is narrowed with intValue, so a Long
                // outside int range would wrap.
                openImage((String) first, ((Number) second).intValue(), (ArrayList) third);
                return unit;
            case 1:
                openImage((String) first, ((Number) second).intValue(), (ArrayList) third);
                return unit;
            default:
                return unit;
        }
    }
}
