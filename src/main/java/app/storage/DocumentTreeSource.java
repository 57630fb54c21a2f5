package app.storage;

import app.route.RouteCallback2;

import document.DirectoryInfo;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Index over a Storage Access Framework document tree; each entry is a DirectoryInfo whose URI was
 * built from the tree URI.
 */
public final class DocumentTreeSource extends PathTreeIndex {

    public DocumentTreeSource(Object ref, Map index, RouteCallback2 delegate) {
        super(ref, index, delegate);
    }

    @Override
    public final String displayName(Object ref) {
        DirectoryInfo f = (DirectoryInfo) ref;
        // Names come from the provider's _display_name column; PathTreeIndex lowercases them into
        // index keys.
        return com.bumptech.glide.d_2.D(f.context, f.uri, "_display_name");
    }

    @Override
    public final String toUriString(Object ref) {
        return ((DirectoryInfo) ref).uri.toString();
    }

    @Override
    public final Object[] listChildren(Object ref) {
        return listChildDocuments((DirectoryInfo) ref);
    }

    /** Lists the child documents of a directory document; null when it is missing or not a directory */
    public static DirectoryInfo[] listChildDocuments(DirectoryInfo documentFile) {
        if (documentFile == null) {
            return null;
        }
        Uri self = documentFile.uri;
        ContentResolver selfResolver = documentFile.context.getContentResolver();
        Cursor c = null;
        boolean exists = false;
        try {
            c = selfResolver.query(self, new String[] { DocumentsContract.Document.COLUMN_DOCUMENT_ID }, null, null, null);
            // A null cursor or a failing query is caught below and leaves exists false, so the
            // method returns null.
            exists = c.getCount() > 0;
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
        } finally {
            com.bumptech.glide.d_2.d(c);
        }
        DirectoryInfo[] result = null;
        // Only documents whose MIME type is the directory type are listed; files and unknown types
        // return null.
        if (exists && DocumentsContract.Document.MIME_TYPE_DIR.equals(com.bumptech.glide.d_2.D(documentFile.context, documentFile.uri, DocumentsContract.Document.COLUMN_MIME_TYPE))) {
            ContentResolver resolver = documentFile.context.getContentResolver();
            Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(self, DocumentsContract.getDocumentId(self));
            final List<Uri> results = new ArrayList<>();
            c = null;
            try {
                c = resolver.query(childrenUri, new String[]{ DocumentsContract.Document.COLUMN_DOCUMENT_ID }, null, null, null);
                while (c.moveToNext()) {
                    // Building the child URI from the tree URI keeps it inside the tree, so later
                    // queries use the tree grant.
                    final Uri documentUri = DocumentsContract.buildDocumentUriUsingTree(self, c.getString(0));
                    results.add(documentUri);
                }
            } catch (Exception e) {
                // A failure partway through still returns the children collected so far.
                Log.w("DocumentFile", "Failed query: " + e);
            } finally {
                if (c != null) {
                    try {
                        c.close();
                    } catch (RuntimeException rethrown) {
                        throw rethrown;
                    } catch (Exception ignored) {
                    }
                }
            }
            Uri[] uris = results.toArray(new Uri[results.size()]);
            result = new DirectoryInfo[uris.length];
            for (int i = 0; i < uris.length; i++) {
                result[i] = new DirectoryInfo(documentFile.context, uris[i]);
            }
        }
        return result;
    }
}
