/*
 * Builds the component on the first generatedComponent call and returns that same object
 * afterwards. Double-checked locking makes concurrent first callers invoke the supplier only once.
 */
package app.route;

import kotlin.jvm.functions.Function0;

/**
 * Creates the application component on first use and keeps it.
 */
public final class ApplicationComponentManager implements GeneratedComponentManager {
    private final Function0<Object> supplier;
    /**
     * volatile lets a thread that skips the lock see the fully built component. A null result from
     * the supplier is not kept, so the next call asks again.
     */
    private volatile Object component;

    public ApplicationComponentManager(Function0<Object> supplier) {
        this.supplier = supplier;
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            synchronized (this) {
                if (component == null) {
                    component = supplier.invoke();
                }
            }
        }
        return component;
    }
}
