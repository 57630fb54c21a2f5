package app.route;

import java.io.File;
import java.util.Map;

/**
 * Equality and hash both cover dir, name, name2file and cacheDir. A field added to one must be
 * added to the other.
 */
public final class RouteNames {
    public final androidx.documentfile.provider.DocumentFile dir;
    public final String name;
    public final Map name2file;
    public final File cacheDir;

    public RouteNames(androidx.documentfile.provider.DocumentFile dir, String str, Map map, File file) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dir, "dir");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "name");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(map, "name2file");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "cacheDir");
        this.dir = dir;
        this.name = str;
        this.name2file = map;
        this.cacheDir = file;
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
        // Fields are folded in with multiplier 31 in a fixed order, so reordering them changes
        // every hash value.
        int i = this.dir.hashCode() * 31;
        int d = FileNameFormatter.combineHash(this.name, i, 31);
        int i1 = (this.name2file.hashCode() + d) * 31;
        return this.cacheDir.hashCode() + i1;
    }

    @Override
    public final String toString() {
        return "RouteNames(dir=" + this.dir + ", name=" + this.name + ", name2file=" + this.name2file + ", cacheDir=" + this.cacheDir + ")";
    }
}
