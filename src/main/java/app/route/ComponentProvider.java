package app.route;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy provider keyed by index.
 */
public final class ComponentProvider extends Lambda implements Function0 {
    public final int index;
    public final androidx.fragment.app.Fragment owner;

    public ComponentProvider(androidx.fragment.app.Fragment componentActivity, int i) {
        super(0);
        this.index = i;
        this.owner = componentActivity;
    }

    /**
     * Every index resolves the same way, through owner.U().e(). Nothing is cached here, so each
     * call asks the owner again.
     */
    public final androidx.lifecycle.viewmodel.CreationExtras resolveInstance() {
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
        // All branches are identical, so index does not change the result.
        switch (this.index) {
            case 0:
                return resolveInstance();
            case 1:
                return resolveInstance();
            case 2:
                return resolveInstance();
            case 3:
                return resolveInstance();
            case 4:
                return resolveInstance();
            case 5:
                return resolveInstance();
            case 6:
                return resolveInstance();
            case 7:
                return resolveInstance();
            case 8:
                return resolveInstance();
            default:
                return resolveInstance();
        }
    }
}
