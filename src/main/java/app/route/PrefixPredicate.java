package app.route;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PrefixPredicate extends Lambda implements Function1 {
    public final int mode;
    public final String text;

    public PrefixPredicate(String text, int mode) {
        super(1);
        this.mode = mode;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj) {
        // Modes 0 and 1 both return a Boolean from Intrinsics.areEqual on the argument and the stored
        // string. Any other mode prepends the stored string, so "> " with "abc" gives "> abc".
        switch (this.mode) {
            case 0:
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return Boolean.valueOf(Intrinsics.areEqual(it, this.text));
            case 1:
                String it2 = (String) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                return Boolean.valueOf(Intrinsics.areEqual(it2, this.text));
            default:
                String line = (String) obj;
                Intrinsics.checkNotNullParameter(line, "line");
                return this.text + line;
        }
    }
}
