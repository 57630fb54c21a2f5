package app.route;

import alexander.tolmachev.mycronygps.MapsActivity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Log;

import androidx.core.content.FileProvider;

import app.dao.RouteEntity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;

/**
 * Collects routes to export: builds the file name from the export format, asks for a document
 * tree when none is chosen yet, otherwise creates the document there and copies the exported file into it.
 */
public final class ExportCollector extends b8.h_2 implements f8.p_2 {
    public Object collectedRoute;
    public final MapsActivity activity;


    public ExportCollector(MapsActivity mapsActivity, z7.e_2 continuation) {
        super(2, continuation);
        this.activity = mapsActivity;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((ExportCollector) o((RouteEntity) obj, (z7.e_2) obj2)).q(v7.i_2.a);
    }

    @Override
    public final z7.e_2 o(Object obj, z7.e_2 continuation) {
        ExportCollector exportCollector = new ExportCollector(this.activity, continuation);
        exportCollector.collectedRoute = obj;
        return exportCollector;
    }

    @Override
    public final Object q(Object obj) {
        String fileName;
        m5.f_2.P(obj);
        RouteEntity RouteEntry = (RouteEntity) this.collectedRoute;
        int i_row = MapsActivity.zeroConstant;
        MapsActivity mapsActivity = this.activity;
        Log.e("HeccjNehbcnj", " Called file exported collector " + mapsActivity.getViewModel().getExportRoute().routeName);
        RouteViewModel routeViewModel = mapsActivity.getViewModel();
        File cacheDir = mapsActivity.getCacheDir();
        routeViewModel.cacheDirectory = cacheDir;
        // The extension follows the format bits. 0x10 gives .kml and wins when 0x20 is also set;
        // 0x20 alone gives .kmz; neither bit gives .gpx.
        if ((mapsActivity.getViewModel().exportFormat & 0x10) > 0) {
            StringBuilder sb = new StringBuilder();
            e6.a_2.e(RouteEntry);
            fileName = TextConcat.join(sb, RouteEntry.routeName, ".kml");
        } else if ((mapsActivity.getViewModel().exportFormat & 0x20) > 0) {
            StringBuilder sb2 = new StringBuilder();
            e6.a_2.e(RouteEntry);
            fileName = TextConcat.join(sb2, RouteEntry.routeName, ".kmz");
        } else {
            StringBuilder sb3 = new StringBuilder();
            e6.a_2.e(RouteEntry);
            fileName = TextConcat.join(sb3, RouteEntry.routeName, ".gpx");
        }
        // Mode 3 combines the read and write URI grants for the file under getFilePath().
        mapsActivity.grantUriPermission("com.example.mycronygps", FileProvider.d(mapsActivity, new File(mapsActivity.getViewModel().getFilePath(), fileName)), 3);
        File sourceDir = mapsActivity.getCacheDir();
        // Without a chosen tree, the document-tree picker is launched and the route is stored back
        // in exportedRoute. Nothing is written in this pass.
        if (mapsActivity.getViewModel().startPhoto == null) {
            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
            mapsActivity.filePickerLauncher.a(intent);
            mapsActivity.getViewModel().exportedRoute.i(RouteEntry);
        } else if (mapsActivity.getViewModel().startPhoto != null) {
            String mimeType = "application/vnd.google-earth.kmz";
            // MIME type: kmz when 0x20 is set, otherwise kml. It becomes gpx when neither 0x10 nor
            // 0x20 is set.
            if ((mapsActivity.getViewModel().exportFormat & 0x20) <= 0) {
                mimeType = "application/vnd.google-earth.kml+xml";
            }
            // Each side is 1 when its bit is clear, so the bitwise and is 1 only when both bits
            // are clear.
            if ((((mapsActivity.getViewModel().exportFormat & 0x10) <= 0 ? 1 : 0) & ((mapsActivity.getViewModel().exportFormat & 0x20) > 0 ? 0 : 1)) != 0) {
                mimeType = "application/gpx+xml";
            }
            o2.a_2 exportTree = mapsActivity.getViewModel().startPhoto;
            e6.a_2.e(exportTree);
            Context context = exportTree.a;
            Uri uri = exportTree.b;
            Uri documentUri = null;
            try {
                // Any failure leaves documentUri null, and the export then ends without writing or
                // reporting anything.
                documentUri = DocumentsContract.createDocument(context.getContentResolver(), uri, mimeType, fileName);
            } catch (Exception e) {
                // leaves documentUri null when the document cannot be created
            }
            o2.a_2 document;
            if (documentUri != null) {
                document = new o2.a_2(context, documentUri);
            } else {
                document = null;
            }
            if (document != null) {
                OutputStream maybeOpen;
                try {
                    maybeOpen = mapsActivity.getApplicationContext().getContentResolver().openOutputStream(document.b);
                } catch (FileNotFoundException e) {
                    throw sneakyThrow(e);
                }
                RouteViewModel viewModel = mapsActivity.getViewModel();
                e6.a_2.e(sourceDir);
                // The copy runs in the view model's scope on p8.e0_2.b. It reads fileName from the
                // cache directory and writes to the opened document stream.
                s5.i_2.n(androidx.lifecycle.n1_2.e(viewModel), p8.e0_2.b, 0, new FileCopyCoroutine(sourceDir, fileName, maybeOpen, null), 2);
            }
        }
        return v7.i_2.a;
    }

    // Rethrows a checked exception without declaring it, as the suspending body does.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
