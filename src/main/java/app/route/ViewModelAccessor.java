package app.route;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies one of two values depending on kind: even kinds 0–18 call defaultFactory, and odd kinds
 * and kinds outside 0–19 call viewModelStore.
 */
public final class ViewModelAccessor extends Lambda implements Function0 {

    public final int kind;

    public final v2.e0_2 owner;

    public ViewModelAccessor(final int kind, v2.e0_2 owner) {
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
     * Every kind returns owner.U().i(), so the switch does not change the result.
     */
    public final androidx.lifecycle.z1_2 defaultFactory() {
        switch(kind) {
            case 0:
                return owner.U().i();
            case 2:
                return owner.U().i();
            case 4:
                return owner.U().i();
            case 6:
                return owner.U().i();
            case 8:
                return owner.U().i();
            case 10:
                return owner.U().i();
            case 12:
                return owner.U().i();
            case 14:
                return owner.U().i();
            case 16:
                return owner.U().i();
        }
        return owner.U().i();
    }

    /**
     * Odd kinds 1–19 return owner.U().p(). Any other kind reaching here, such as 20, 21 or a
     * negative kind, returns owner.n() instead.
     */
    public final androidx.lifecycle.v1_2 viewModelStore() {
        switch(kind) {
            case 1:
                return owner.U().p();
            case 3:
                return owner.U().p();
            case 5:
                return owner.U().p();
            case 7:
                return owner.U().p();
            case 9:
                return owner.U().p();
            case 11:
                return owner.U().p();
            case 13:
                return owner.U().p();
            case 15:
                return owner.U().p();
            case 17:
                return owner.U().p();
            case 19:
                return owner.U().p();
        }
        return owner.n();
    }
}
