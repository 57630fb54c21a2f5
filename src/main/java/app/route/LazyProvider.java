/*
 * Wraps a ComponentActivity as a no-argument Kotlin function that returns either its default
 * ViewModel factory or its ViewModelStore, depending on variant.
 */
package app.route;

public final class LazyProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int variant;
    /**
     * Held strongly for as long as the lambda lives.
     */
    public final androidx.activity.ComponentActivity owner;

    /**
     * Parameters come owner first, then variant; super(0) declares the Function0 arity.
     */
    public LazyProvider(androidx.activity.ComponentActivity owner, int variant) {
        super(0);
        this.variant = variant;
        this.owner = owner;
    }

    /**
     * Evaluated on each call: variant 0 returns owner.getDefaultViewModelProviderFactory(), any
     * other variant returns owner.getViewModelStore().
     */
    @Override
    public final Object invoke() {
        int variant = this.variant;
        androidx.activity.ComponentActivity owner = this.owner;
        switch (variant) {
            case 0:
                return owner.getDefaultViewModelProviderFactory();
            default:
                return owner.getViewModelStore();
        }
    }
}
