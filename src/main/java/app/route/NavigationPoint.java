/*
 * Immutable value for one navigation point: id, latitude, longitude, altitude, name and flags.
 * equals and hashCode both cover all six fields, so two points match only when every field
 * matches.
 */
package app.route;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationPoint {
    public final double pointAltitude;
    public final long flags;
    public final int pointId;
    public final double pointLatitude;
    public final double pointLongitude;
    public final String pointName;

    public NavigationPoint(int pointId, double pointLatitude, double pointLongitude, double pointAltitude, String pointName, long flags) {
        // A null name throws at construction, so pointName is never null afterwards.
        Intrinsics.checkNotNullParameter(pointName, "pointName");
        this.pointId = pointId;
        this.pointLatitude = pointLatitude;
        this.pointLongitude = pointLongitude;
        this.pointAltitude = pointAltitude;
        this.pointName = pointName;
        this.flags = flags;
    }

    public final double getPointLatitude() {
        return this.pointLatitude;
    }

    public final double getPointLongitude() {
        return this.pointLongitude;
    }

    public final String getPointName() {
        return this.pointName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigationPoint)) {
            return false;
        }
        NavigationPoint other = (NavigationPoint) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which == does
        // not.
        if (this.pointId != other.pointId || Double.compare(this.pointLatitude, other.pointLatitude) != 0 || Double.compare(this.pointLongitude, other.pointLongitude) != 0 || Double.compare(this.pointAltitude, other.pointAltitude) != 0 || !Intrinsics.areEqual(this.pointName, other.pointName) || this.flags != other.flags) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded with multiplier 31 in the order equals checks them. pointName goes in
        // through String.hashCode, and flags is added last without a multiplier.
        int idHash = Integer.hashCode(this.pointId) * 31;
        // Double.hashCode works on the same bits Double.compare tells apart, so points that are
        // equal always hash alike; overflow simply wraps.
        int latitudeHash = (Double.hashCode(this.pointLatitude) + idHash) * 31;
        int longitudeHash = (Double.hashCode(this.pointLongitude) + latitudeHash) * 31;
        int altitudeHash = (Double.hashCode(this.pointAltitude) + longitudeHash) * 31;
        int nameHash = (this.pointName.hashCode() + altitudeHash) * 31;
        return Long.hashCode(this.flags) + nameHash;
    }

    @Override
    public final String toString() {
        // The id appears as "id=", not "pointId=".
        return "NavigationPoint(id=" + this.pointId + ", pointLatitude=" + this.pointLatitude + ", pointLongitude=" + this.pointLongitude + ", pointAltitude=" + this.pointAltitude + ", pointName=" + this.pointName + ", flags=" + this.flags + ")";
    }
}
