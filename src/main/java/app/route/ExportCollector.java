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
public final class ExportCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object collectedRoute;
    public final MapsActivity activity;


    public ExportCollector(MapsActivity mapsActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = mapsActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ExportCollector) create((RouteEntity) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ExportCollector exportCollector = new ExportCollector(this.activity, continuation);
        exportCollector.collectedRoute = obj;
        return exportCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String fileName;
        kotlin.ResultKt.throwOnFailure(obj);
        RouteEntity route = (RouteEntity) this.collectedRoute;
        MapsActivity mapsActivity = this.activity;
        Log.e("HeccjNehbcnj", " Called file exported collector " + mapsActivity.getViewModel().getExportRoute().routeName);
        MapViewModel routeViewModel = mapsActivity.getViewModel();
        File cacheDir = mapsActivity.getCacheDir();
        routeViewModel.cacheDir = cacheDir;
        // The extension follows the format bits. 0x10 gives .kml and wins when 0x20 is also set;
        // 0x20 alone gives .kmz; neither bit gives .gpx.
        if ((mapsActivity.getViewModel().exportFlags & 0x10) > 0) {
            kotlin.jvm.internal.Intrinsics.checkNotNull(route);
            fileName = FileNameFormatter.appendName(new StringBuilder(), route.routeName, ".kml");
        } else if ((mapsActivity.getViewModel().exportFlags & 0x20) > 0) {
            kotlin.jvm.internal.Intrinsics.checkNotNull(route);
            fileName = FileNameFormatter.appendName(new StringBuilder(), route.routeName, ".kmz");
        } else {
            kotlin.jvm.internal.Intrinsics.checkNotNull(route);
            fileName = FileNameFormatter.appendName(new StringBuilder(), route.routeName, ".gpx");
        }
        // Mode 3 combines the read and write URI grants for the file under getFilePath().
        mapsActivity.grantUriPermission(mapsActivity.getPackageName(), FileProvider.getUriForFile(mapsActivity, "alexander.tolmachev.mycronygps.fileprovider", new File(mapsActivity.getViewModel().getFilePath(), fileName)), 3);
        File sourceDir = mapsActivity.getCacheDir();
        // Without a chosen tree, the document-tree picker is launched and the route is stored back
        // in exportedRoute. Nothing is written in this pass.
        if (mapsActivity.getViewModel().exportFolder == null) {
            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
            mapsActivity.exportFolderLauncher.launch(intent);
            mapsActivity.getViewModel().exportedRoute.setValue(route);
        } else if (mapsActivity.getViewModel().exportFolder != null) {
            String mimeType = "application/vnd.google-earth.kmz";
            // MIME type: kmz when 0x20 is set without 0x10 (which wins, as in the name), otherwise
            // kml. It becomes gpx when neither 0x10 nor 0x20 is set.
            if ((mapsActivity.getViewModel().exportFlags & 0x10) > 0 || (mapsActivity.getViewModel().exportFlags & 0x20) <= 0) {
                mimeType = "application/vnd.google-earth.kml+xml";
            }
            // Each side is 1 when its bit is clear, so the bitwise and is 1 only when both bits
            // are clear.
            if ((((mapsActivity.getViewModel().exportFlags & 0x10) <= 0 ? 1 : 0) & ((mapsActivity.getViewModel().exportFlags & 0x20) > 0 ? 0 : 1)) != 0) {
                mimeType = "application/gpx+xml";
            }
            androidx.documentfile.provider.DocumentFile exportTree = mapsActivity.getViewModel().exportFolder;
            kotlin.jvm.internal.Intrinsics.checkNotNull(exportTree);
            Context context = mapsActivity;
            Uri uri = exportTree.getUri();
            Uri documentUri = null;
            try {
                // Any failure leaves documentUri null, and the export then ends without writing;
                // the error shows over the main screen (ErrorToastCoroutine).
                documentUri = DocumentsContract.createDocument(context.getContentResolver(), uri, mimeType, fileName);
            } catch (Exception e) {
                // leaves documentUri null when the document cannot be created
                new ErrorToastCoroutine(mapsActivity, e, null).invoke(null, null);
            }
            androidx.documentfile.provider.DocumentFile document;
            if (documentUri != null) {
                document = androidx.documentfile.provider.DocumentFile.fromSingleUri(context, documentUri);
            } else {
                document = null;
            }
            if (document != null) {
                OutputStream outputStream;
                try {
                    outputStream = mapsActivity.getApplicationContext().getContentResolver().openOutputStream(document.getUri());
                } catch (FileNotFoundException e) {
                    throw sneakyThrow(e);
                }
                MapViewModel viewModel = mapsActivity.getViewModel();
                kotlin.jvm.internal.Intrinsics.checkNotNull(sourceDir);
                // The copy runs in the view model's scope on Dispatchers.IO. It reads fileName from the
                // cache directory and writes to the opened document stream.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new FileCopyCoroutine(sourceDir, fileName, outputStream, null));
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    // Rethrows a checked exception without declaring it, as the suspending body does.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
