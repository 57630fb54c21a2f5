/*
 * Wraps a double angle with value equality, so two Angle objects holding the same number compare
 * and hash alike, and prints the number with a degree sign.
 */
package app.route;

import kotlin.jvm.internal.Intrinsics;

public final class Angle {
    public static final int NONE;
    public final double value;

    static {
        NONE = 0;
    }

    public Angle(final double value) {
        this.value = value;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !Intrinsics.areEqual(Angle.class, obj.getClass())) {
            return false;
        }
        // Compared with ==, so 0.0 equals -0.0, and a NaN value equals only its own object through
        // the identity check above.
        return ((Angle) obj).value == value;
    }

    @Override
    public final int hashCode() {
        final long bits;
        // 0.0 and -0.0 hash alike, as they are equal
        if (value == 0.0) {
            bits = 0L;
        } else {
            bits = Double.doubleToLongBits(value);
        }
        // Folds the 64 bits into 32 by xoring the high half into the low half; e.g. 1.0 has bits
        // 0x3FF0000000000000, which gives 0x3FF00000.
        return (int) (bits ^ bits >>> 32);
    }

    @Override
    public final String toString() {
        // e.g. a value of 90.0 prints as 90.0°.
        return Double.toString(value) + "°";
    }
}
