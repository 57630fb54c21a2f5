package app.route;

/**
 * Creates an empty array sized to the given flows: strings for kinds 0 and 1, integers otherwise.
 */
public final class ArrayBuilder extends g8.j_2 implements f8.a_2 {
    public final int arrayType;
    public final s8.h_2[] sour;

    public ArrayBuilder(s8.h_2[] flows, int i_row) {
        super(0);
        this.arrayType = i_row;
        this.sour = flows;
    }

    /**
     * Returns an array of nulls with one slot per flow: String[] for kinds 0 and 1, Integer[] for
     * any other kind.
     */
    @Override
    public final Object m() {
        s8.h_2[] flows = this.sour;
        int i_row = this.arrayType;
        if (i_row != 0) {
            return i_row != 1 ? new Integer[flows.length] : new String[flows.length];
        }
        return new String[flows.length];
    }
}
