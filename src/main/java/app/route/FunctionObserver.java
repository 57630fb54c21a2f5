package app.route;

import androidx.lifecycle.u0_2;
import e6.Intrinsics;
import f8.l_2;
import g8.g_2;
import v7.a_2;

public final class FunctionObserver implements u0_2, g_2 {
    // Variant index; every variant forwards to the same function.
    public final int kind;
    public final l_2 function;

    public FunctionObserver(int kind, l_2 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void b(Object obj) {
        function.i(obj);
    }

    @Override
    public final a_2 a() {
        return function;
    }

    /**
     * Observers count as equal when they wrap an equal function, whatever their kind, so hashCode
     * also uses only the function to stay consistent with equals.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean res = false;
        if (obj instanceof u0_2 && obj instanceof g_2) {
            return Intrinsics.c(function, ((g_2) obj).a());
        }
        return res;
    }

    @Override
    public final int hashCode() {
        return function.hashCode();
    }
}
