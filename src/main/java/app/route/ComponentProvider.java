/*
 * A no-argument Kotlin function (Function0) that hands back CreationExtras taken from the host
 * activity of the owning fragment. invoke switches on index and forwards to activityExtras, which
 * switches on index again. It needs the fragment to be attached when invoke runs, because
 * requireActivity throws IllegalStateException otherwise.
 */
package app.route;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A fragment's CreationExtras producer for its activity-scoped view model (ViewModelLazy), keyed by index.
 */
public final class ComponentProvider extends Lambda implements Function0 {
    /**
     * Any int is accepted; values outside 0 to 8 take the default branch in both switches and give
     * the same result as the listed cases.
     */
    public final int index;
    /**
     * Only read inside activityExtras, at call time, so the activity is looked up on each invoke
     * and not at construction.
     */
    public final androidx.fragment.app.Fragment owner;

    public ComponentProvider(androidx.fragment.app.Fragment fragment, int index) {
        // Arity 0 matches Function0: invoke takes no arguments.
        super(0);
        this.index = index;
        this.owner = fragment;
    }

    /**
     * Every index resolves the same way, through owner.requireActivity().getDefaultViewModelCreationExtras(). Nothing is cached here, so each
     * call asks the owner again.
     */
    public final androidx.lifecycle.viewmodel.CreationExtras activityExtras() {
        switch (this.index) {
            case 0:
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            case 1:
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            case 3:
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            case 4:
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            case 5:
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            case 6:
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            case 7:
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            case 8:
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public final Object invoke() {
        // The return type is Object, so callers must cast the result to CreationExtras themselves.
        switch (this.index) {
            case 0:
                return activityExtras();
            case 1:
                return activityExtras();
            case 2:
                return activityExtras();
            case 3:
                return activityExtras();
            case 4:
                return activityExtras();
            case 5:
                return activityExtras();
            case 6:
                return activityExtras();
            case 7:
                return activityExtras();
            case 8:
                return activityExtras();
            default:
                return activityExtras();
        }
    }
}
