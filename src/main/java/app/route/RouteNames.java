package app.route;

import java.io.File;
import java.util.Map;

/**
 * Equality and hash both cover dir, name, name2file and cacheDir. A field added to one must be
 * added to the other.
 */
public final class RouteNames {
    public final o2.a_2 dir;
    public final String name;
    public final Map name2file;
    public final File cacheDir;

    public RouteNames(o2.a_2 dir, String str, Map map, File file) {
        e6.a_2.h(dir, "dir");
        e6.a_2.h(str, "name");
        e6.a_2.h(map, "name2file");
        e6.a_2.h(file, "cacheDir");
        this.dir = dir;
        this.name = str;
        this.name2file = map;
        this.cacheDir = file;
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
        o2.a_2 otherDir = other.dir;
        if (!e6.a_2.c(this.dir, otherDir)) {
            return false;
        }
        if (!e6.a_2.c(this.name, other.name)) {
            return false;
        }
        if (!e6.a_2.c(this.name2file, other.name2file)) {
            return false;
        }
        return e6.a_2.c(this.cacheDir, other.cacheDir);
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
