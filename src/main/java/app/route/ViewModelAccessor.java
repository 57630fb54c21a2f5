/*
 * Supplies, on each call, either the hosting activity's ViewModelStore or a
 * ViewModelProvider.Factory for a fragment, as a Kotlin no-argument function. invoke picks the
 * supplier by kind, and each supplier then switches on kind again. Nothing is cached, so
 * requireActivity() runs at every call and throws IllegalStateException if the fragment has no
 * activity at that moment.
 */
package app.route;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies one of two values depending on kind: even kinds 0–18 call viewModelStore, and odd kinds
 * and kinds outside 0–19 call defaultFactory.
 */
public final class ViewModelAccessor extends Lambda implements Function0 {

    /**
     * Fixed at construction; it selects the supplier in invoke and, in defaultFactory, whether the
     * activity or the fragment provides the factory.
     */
    public final int kind;

    public final androidx.fragment.app.Fragment owner;

    public ViewModelAccessor(final int kind, androidx.fragment.app.Fragment owner) {
        // Arity 0, matching Function0's invoke with no arguments.
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Returns Object, so the caller must cast to ViewModelStore or ViewModelProvider.Factory
     * according to kind; kind 4 yields the store, kind 5 the activity's factory.
     */
    @Override
    public final Object invoke() {
        switch(kind) {
            case 0:
                return viewModelStore();
            case 1:
                return defaultFactory();
            case 2:
                return viewModelStore();
            case 3:
                return defaultFactory();
            case 4:
                return viewModelStore();
            case 5:
                return defaultFactory();
            case 6:
                return viewModelStore();
            case 7:
                return defaultFactory();
            case 8:
                return viewModelStore();
            case 9:
                return defaultFactory();
            case 10:
                return viewModelStore();
            case 11:
                return defaultFactory();
            case 12:
                return viewModelStore();
            case 13:
                return defaultFactory();
            case 14:
                return viewModelStore();
            case 15:
                return defaultFactory();
            case 16:
                return viewModelStore();
            case 17:
                return defaultFactory();
            case 18:
                return viewModelStore();
            case 19:
                return defaultFactory();
        }
        // So invoke with kind 20 or -1 returns the fragment's own factory, never a store.
        return defaultFactory();
    }

    /**
     * Every kind returns owner.requireActivity().getViewModelStore(), so the switch does not change the result.
     */
    public final androidx.lifecycle.ViewModelStore viewModelStore() {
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
     * negative kind, returns owner.getDefaultViewModelProviderFactory() instead.
     */
    public final androidx.lifecycle.ViewModelProvider.Factory defaultFactory() {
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
        // Only this line reads from the fragment itself instead of its activity.
        return owner.getDefaultViewModelProviderFactory();
    }
}
