/*
 * Immutable pair of int values that compares equal field by field, hashes as first * 31 + second
 * and prints both fields by name.
 */
package app.route;

public final class MapUiStateParams {

    public final int tvParam1;
    public final int tvParam2;

    public MapUiStateParams(final int param1, final int param2) {
        super();
        this.tvParam1 = param1;
        this.tvParam2 = param2;
    }

    /**
     * Equal only when both ints match; any other type, and null, gives false because instanceof
     * fails on null.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MapUiStateParams)) {
            return false;
        }
        final MapUiStateParams uiStateParams = (MapUiStateParams)other;
        if (this.tvParam1 != uiStateParams.tvParam1) {
            return false;
        }
        if (this.tvParam2 != uiStateParams.tvParam2) {
            return false;
        }
        return true;
    }

    /**
     * Integer.hashCode returns the int itself, so (1, 2) hashes to 1 * 31 + 2 = 33; large values
     * overflow and wrap, which still yields a valid hash.
     */
    public final int hashCode() {
        int firstHash = Integer.hashCode(this.tvParam1);
        int scaled = firstHash * 31;
        int secondHash = Integer.hashCode(this.tvParam2);
        int hash = scaled + secondHash;
        return hash;
    }

    public final String toString() {
        return "MapUiStateParams(tvParam1=" + this.tvParam1 + ", tvParam2=" + this.tvParam2 + ")";
    }
}
