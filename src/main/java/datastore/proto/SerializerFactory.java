/*
 * Builds an ActivityFullscreenBinding from an IntKey wrapping defaultValue, the given ProtoSource,
 * the shared static g_2 registry and the fixed arguments 24 and 0.
 */
package datastore.proto;

import androidx.datastore.preferences.protobuf.g_2;

import common.ActivityFullscreenBinding;

import support.IntKey;

public abstract class SerializerFactory {
    public static final g_2 registry = new g_2(17);

    public static ActivityFullscreenBinding create(int defaultValue, ProtoSource proto) {
        return new ActivityFullscreenBinding(
                new IntKey(defaultValue),
                proto,
                registry,
                24, 0
        );
    }
}
