/*
 * Supplies lazily computed values for three fixed ids: the system display metrics, the images
 * collection URI in MediaStore, and a column projection for querying images.
 */
package app.route;

import android.content.res.Resources;
import android.os.Build;
import android.provider.MediaStore;

public final class SupplierFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final SupplierFunction displayMetrics;
    public static final SupplierFunction imageContentUri;
    public static final SupplierFunction imageProjection;

    public final int id;

    static {
        displayMetrics = new SupplierFunction(0);
        imageContentUri = new SupplierFunction(1);
        imageProjection = new SupplierFunction(2);
    }

    public SupplierFunction(int id) {
        // Arity zero, as a Function0 takes no arguments.
        super(0);
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return Resources.getSystem().getDisplayMetrics();
            case 1:
                // From API 29 the external volume URI comes from getContentUri; older versions use
                // the fixed constant.
                return Build.VERSION.SDK_INT >= 29 ? MediaStore.Images.Media.getContentUri("external") : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            default:
                // Any id other than 0 or 1 gets this projection, as a new array on each call.
                return new String[]{"_id", "bucket_display_name", "date_added", "datetaken", "_display_name", "date_modified", "latitude", "longitude"};
        }
    }
}
