/*
 * An immutable pair of a non-null point list and an int type. Equality needs equal lists and equal
 * types. The list is stored as given, so later changes to it show up in equals and hashCode.
 */
package app.route;

import java.util.List;

public final class RouteLine {
    public final List points;
    public final int type;

    public RouteLine(int type, List points) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(points, "points");
        this.points = points;
        this.type = type;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RouteLine)) {
            return false;
        }
        RouteLine other = (RouteLine) obj;
        List otherPoints = other.points;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.points, otherPoints)) {
            return false;
        }
        return this.type == other.type;
    }

    @Override
    public final int hashCode() {
        // points.hashCode() * 31 + type. For example, an empty list (List hash 1) with type 2
        // gives 33.
        int pointsHash = this.points.hashCode() * 31;
        return Integer.hashCode(this.type) + pointsHash;
    }

    @Override
    public final String toString() {
        return "RouteLine(points=" + this.points + ", type=" + this.type + ")";
    }
}
