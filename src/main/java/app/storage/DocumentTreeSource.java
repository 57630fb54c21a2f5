package app.storage;

import app.route.RouteImportHandler;

import androidx.documentfile.provider.DocumentFile;

import java.util.Map;

/**
 * Index over a Storage Access Framework document tree; each entry is a DocumentFile whose URI was
 * built from the tree URI.
 */
public final class DocumentTreeSource extends PathTreeIndex {

    public DocumentTreeSource(Object ref, Map index, RouteImportHandler delegate) {
        super(ref, index, delegate);
    }

    @Override
    public final String displayName(Object ref) {
        DocumentFile f = (DocumentFile) ref;
        // Names come from the provider's _display_name column; PathTreeIndex lowercases them into
        // index keys.
        return f.getName();
    }

    @Override
    public final String toUriString(Object ref) {
        return ((DocumentFile) ref).getUri().toString();
    }

    @Override
    public final Object[] listChildren(Object ref) {
        return listChildDocuments((DocumentFile) ref);
    }

    /** Lists the child documents of a directory document; null when it is missing or not a directory */
    public static DocumentFile[] listChildDocuments(DocumentFile documentFile) {
        if (documentFile == null) {
            return null;
        }
        // Only an existing directory is listed; files and missing documents give null.
        return documentFile.exists() && documentFile.isDirectory() ? documentFile.listFiles() : null;
    }
}
