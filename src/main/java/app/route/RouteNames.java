/*
 * An immutable value grouping a document folder, a file name, a name-to-document map and a cache
 * directory, with equality and hashing over all four.
 */
package app.route;

import java.io.File;
import java.util.Map;

public final class RouteNames {
    public final androidx.documentfile.provider.DocumentFile dir;
    public final String name;
    public final Map name2file;
    public final File cacheDir;

    /**
     * All four arguments must be non-null, so the getters and hashCode never meet null.
     */
    public RouteNames(androidx.documentfile.provider.DocumentFile dir, String name, Map name2file, File cacheDir) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dir, "dir");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "name");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name2file, "name2file");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cacheDir, "cacheDir");
        this.dir = dir;
        this.name = name;
        this.name2file = name2file;
        this.cacheDir = cacheDir;
    }

    // The names the import reads (MapViewModel.importRoute): the folder, the file's name and the
    // folder's files by lowercased name.
    public final androidx.documentfile.provider.DocumentFile getDocument() {
        return dir;
    }

    public final String getFileName() {
        return name;
    }

    @SuppressWarnings("unchecked")
    public final Map<String, androidx.documentfile.provider.DocumentFile> getDocuments() {
        return name2file;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RouteNames)) {
            return false;
        }
        RouteNames other = (RouteNames) obj;
        androidx.documentfile.provider.DocumentFile otherDir = other.dir;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.dir, otherDir)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.name2file, other.name2file)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.cacheDir, other.cacheDir);
    }

    @Override
    public final int hashCode() {
        int dirHash = this.dir.hashCode() * 31;
        int nameHash = FileNameFormatter.combineHash(this.name, dirHash, 31);
        int filesHash = (this.name2file.hashCode() + nameHash) * 31;
        return this.cacheDir.hashCode() + filesHash;
    }

    @Override
    public final String toString() {
        return "RouteNames(dir=" + this.dir + ", name=" + this.name + ", name2file=" + this.name2file + ", cacheDir=" + this.cacheDir + ")";
    }
}
