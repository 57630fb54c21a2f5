/*
 * Holds an AppContainer module, a memoized provider built from DefaultValueProvider that yields
 * ValueHolder objects, and a reference to itself. It declares four interfaces but defines no
 * methods of its own here.
 */
package app.route;

import closing.Closeable;
import injection.Injector;
import provision.InstanceProvider;
import provision.ProviderCache;
import registry.Lookup;
import registry.Registry;

public final class ComponentHolder implements Injector, Lookup, Registry, Closeable {
    public final InstanceProvider provider = ProviderCache.memoize(new DefaultValueProvider());
    public final ComponentHolder self = this;
    public final AppContainer module;

    public ComponentHolder(final AppContainer module) {
        this.module = module;
    }
}
