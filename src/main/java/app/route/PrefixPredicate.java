package app.route;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PrefixPredicate extends Lambda implements Function1 {
    public final int $switching_field;
    public final String $forbiddenPrefix;

    public PrefixPredicate(String str, int i) {
        super(1);
        this.$switching_field = i;
        this.$forbiddenPrefix = str;
    }

    @Override
    public final Object invoke(Object obj) {
        // Modes 0 and 1 both return a Boolean from Intrinsics.c on the argument and the stored
        // string. Any other mode prepends the stored string, so "> " with "abc" gives "> abc".
        switch (this.$switching_field) {
            case 0:
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return Boolean.valueOf(Intrinsics.areEqual(it, this.$forbiddenPrefix));
            case 1:
                String it2 = (String) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                return Boolean.valueOf(Intrinsics.areEqual(it2, this.$forbiddenPrefix));
            default:
                String line = (String) obj;
                Intrinsics.checkNotNullParameter(line, "line");
                return this.$forbiddenPrefix + line;
        }
    }
}
