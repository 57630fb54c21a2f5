/*
 * Resolves relative route links against a tree of storage entries. It uses a map from lowercase
 * relative paths to entries, filled level by level. The constructor lists the root only when the
 * map is empty. `resolve` looks up a link directly or walks its path, listing a directory only on
 * a cache miss. The subclasses supply names, URIs and child listings.
 */
package app.storage;

import app.route.RouteImportHandler;

import route.RouteData;
import route.RouteListener;

import java.util.HashMap;
import java.util.Map;

public abstract class PathTreeIndex implements RouteListener {

    public final Object root;
    public final RouteListener delegate;
    public final Map index;

    public PathTreeIndex(final Object ref, final Map cache, final RouteImportHandler callback) {
        root = ref;
        // A passed map is used as is and filled, so callers can share one index. Null gets a new
        // map.
        index = cache == null ? new HashMap(): cache;
        delegate = callback;
        // A map that already holds entries skips the root listing entirely.
        if (index.size() == 0) {
            indexChildren(ref, "");
        }
    }

    /** Replaces a relative link with the URI of the matching indexed entry, then forwards to the delegate */
    @Override
    public final void resolve(final RouteData routeData) {
        String ref = routeData != null? routeData.link: null;
        if (ref != null && !ref.contains(":") && ref.contains(".")) {
            // Names are indexed in lowercase, so lookup ignores case.
            String key = ref.toLowerCase();
            Object entry = index.get(key);
            if (entry == null && key.contains("/")) {
                // find any matching ref including path sequence using a cached index for fast lookups
                Object parent = root;
                StringBuilder compound = new StringBuilder();
                // The parent path keeps a trailing slash. For `a/b.gpx`, the first crumb uses
                // parent path `""` and key `a`; the second uses parent path `a/` and key
                // `a/b.gpx`.
                for (String crumb : key.split("/")) {
                    if (compound.length() > 0) {
                        compound.append("/");
                    }
                    String parentPath = compound.toString();
                    compound.append(crumb);
                    String childPath = compound.toString();
                    Object child = index.get(childPath);
                    if (child == null) {
                        // Directories are listed only on a miss. A missing crumb leaves parent
                        // null; listing null adds nothing, so entry ends null.
                        indexChildren(parent, parentPath);
                        parent = index.get(childPath);
                    } else {
                        parent = child;
                    }
                    // After the loop, `entry` is the entry for the last crumb, or null.
                    entry = parent;
                }
            }
            if (entry != null) {
                // A found entry replaces the link with the subclass's URI for that entry.
                ref = toUriString(entry);
            }
        }
        if (ref != null) {
            routeData.link = ref;
        }
        // The delegate is called even when nothing was resolved, including when `routeData` is
        // null.
        if (delegate != null) {
            delegate.resolve(routeData);
        }
    }

    public final void indexChildren(Object parent, String parentPath) {
        Object[] children = listChildren(parent);
        if (children != null) {
            for (Object child: children) {
                String childName = displayName(child);
                // Keys are the parent path plus the lowercase name, so children whose names differ
                // only in case overwrite each other.
                String childKey = parentPath + childName.toLowerCase();
                index.put(childKey, child);
            }
        }
    }

    public abstract String displayName(Object object);
    public abstract String toUriString(Object object);
    public abstract Object[] listChildren(Object object);
}
