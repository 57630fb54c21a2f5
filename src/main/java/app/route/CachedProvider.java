/*
 * Wraps a provider so that its first non-null result is kept and returned by every later get.
 * Double-checked locking makes concurrent first callers ask the wrapped provider once.
 */
package app.route;

import javax.inject.Provider;

/**
 * Asks the wrapped provider once and hands out that one instance afterwards (the singletons of
 * AppContainer).
 */
public final class CachedProvider<T> implements Provider<T> {
    private final Provider<T> provider;
    /**
     * volatile lets readers that skip the lock see the stored instance. A null from the wrapped
     * provider is not kept, so the next get asks again.
     */
    private volatile T instance;

    private CachedProvider(Provider<T> provider) {
        this.provider = provider;
    }

    public static <T> Provider<T> of(Provider<T> provider) {
        return new CachedProvider<>(provider);
    }

    @Override
    public T get() {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = provider.get();
                }
            }
        }
        return instance;
    }
}
