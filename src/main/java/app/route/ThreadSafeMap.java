/*
 * String-keyed map whose get and put synchronize on the instance. The backing HashMap is created
 * on the first put, so a get before any put returns null.
 */
package app.route;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class ThreadSafeMap {
    public HashMap entries;

    public final synchronized Object get(final String key) {
        final HashMap hashMap = entries;
        final Object element;
        if (hashMap != null) {
            Intrinsics.checkNotNull(hashMap);
            element = hashMap.get(key);
        } else {
            element = null;
        }

        return element;
    }

    /**
     * The first parameter, value, is stored under the second, key, and the previous value for that
     * key, or null, is returned.
     */
    public final synchronized Object put(final String value, final String key) {
        if (entries == null) {
            entries = new HashMap();
        }

        final HashMap hashMap = entries;
        Intrinsics.checkNotNull(hashMap);
        return hashMap.put(key, value);
    }
}
