package app.route;

/**
 * Creates an empty array sized to the given flows: strings for kinds 0 and 1, integers otherwise.
 */
public final class ArrayBuilder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int arrayType;
    public final kotlinx.coroutines.flow.Flow[] flows;

    public ArrayBuilder(kotlinx.coroutines.flow.Flow[] flows, int arrayType) {
        super(0);
        this.arrayType = arrayType;
        this.flows = flows;
    }

    /**
     * Returns an array of nulls with one slot per flow: String[] for kinds 0 and 1, Integer[] for
     * any other kind.
     */
    @Override
    public final Object invoke() {
        kotlinx.coroutines.flow.Flow[] flows = this.flows;
        int arrayType = this.arrayType;
        if (arrayType != 0) {
            return arrayType != 1 ? new Integer[flows.length] : new String[flows.length];
        }
        return new String[flows.length];
    }
}
