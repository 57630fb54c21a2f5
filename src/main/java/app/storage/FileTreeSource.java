package app.storage;

import app.route.RouteImportHandler;

import java.io.File;
import java.util.Map;

public final class FileTreeSource extends PathTreeIndex {

    public FileTreeSource(Object ref, Map index, RouteImportHandler delegate) {
        super(ref, index, delegate);
    }

    @Override
    public final String displayName(Object ref) {
        return ((File) ref).getName();
    }

    @Override
    public final String toUriString(Object ref) {
        return "file://" + ((File) ref).getAbsolutePath();
    }

    @Override
    public final Object[] listChildren(Object ref) {
        File directory = (File) ref;
        // Null is returned for a null, missing or non-directory file, and `indexChildren` skips a
        // null result.
        return directory != null && directory.exists() && directory.isDirectory() ? directory.listFiles() : null;
    }
}
