/*
 * Supplies a new ValueHolder on each get call, with no caching of its own.
 */
package app.route;

import provision.InstanceProvider;
import retained.ValueHolder;

public final class DefaultValueProvider implements InstanceProvider {
    @Override
    public final Object get() {
        ValueHolder instance = new ValueHolder();
        return instance;
    }
}
