package app.route;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies one of two values depending on kind: even kinds 0–18 call defaultFactory, and odd kinds
 * and kinds outside 0–19 call viewModelStore.
 */
public final class ViewModelAccessor extends Lambda implements Function0 {

    public final int kind;

    public final androidx.fragment.app.Fragment owner;

    public ViewModelAccessor(final int kind, androidx.fragment.app.Fragment owner) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch(kind) {
            case 0:
                return defaultFactory();
            case 1:
                return viewModelStore();
            case 2:
                return defaultFactory();
            case 3:
                return viewModelStore();
            case 4:
                return defaultFactory();
            case 5:
                return viewModelStore();
            case 6:
                return defaultFactory();
            case 7:
                return viewModelStore();
            case 8:
                return defaultFactory();
            case 9:
                return viewModelStore();
            case 10:
                return defaultFactory();
            case 11:
                return viewModelStore();
            case 12:
                return defaultFactory();
            case 13:
                return viewModelStore();
            case 14:
                return defaultFactory();
            case 15:
                return viewModelStore();
            case 16:
                return defaultFactory();
            case 17:
                return viewModelStore();
            case 18:
                return defaultFactory();
            case 19:
                return viewModelStore();
        }
        return viewModelStore();
    }

    /**
     * Every kind returns owner.requireActivity().getViewModelStore(), so the switch does not change the result.
     */
    public final androidx.lifecycle.ViewModelStore defaultFactory() {
        switch(kind) {
            case 0:
                return owner.requireActivity().getViewModelStore();
            case 2:
                return owner.requireActivity().getViewModelStore();
            case 4:
                return owner.requireActivity().getViewModelStore();
            case 6:
                return owner.requireActivity().getViewModelStore();
            case 8:
                return owner.requireActivity().getViewModelStore();
            case 10:
                return owner.requireActivity().getViewModelStore();
            case 12:
                return owner.requireActivity().getViewModelStore();
            case 14:
                return owner.requireActivity().getViewModelStore();
            case 16:
                return owner.requireActivity().getViewModelStore();
        }
        return owner.requireActivity().getViewModelStore();
    }

    /**
     * Odd kinds 1–19 return owner.requireActivity().getDefaultViewModelProviderFactory(). Any other kind reaching here, such as 20, 21 or a
     * negative kind, returns owner.n() instead.
     */
    public final androidx.lifecycle.ViewModelProvider.Factory viewModelStore() {
        switch(kind) {
            case 1:
                return owner.requireActivity().getDefaultViewModelProviderFactory();
            case 3:
                return owner.requireActivity().getDefaultViewModelProviderFactory();
            case 5:
                return owner.requireActivity().getDefaultViewModelProviderFactory();
            case 7:
                return owner.requireActivity().getDefaultViewModelProviderFactory();
            case 9:
                return owner.requireActivity().getDefaultViewModelProviderFactory();
            case 11:
                return owner.requireActivity().getDefaultViewModelProviderFactory();
            case 13:
                return owner.requireActivity().getDefaultViewModelProviderFactory();
            case 15:
                return owner.requireActivity().getDefaultViewModelProviderFactory();
            case 17:
                return owner.requireActivity().getDefaultViewModelProviderFactory();
            case 19:
                return owner.requireActivity().getDefaultViewModelProviderFactory();
        }
        return owner.getDefaultViewModelProviderFactory();
    }
}
