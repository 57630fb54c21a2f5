/*
 * One sample of a route, with position, time, speed, a title, a uri list and a flag bit set;
 * RouteRenderer reads these to place markers and build track segments. Only title and flags can
 * change after construction, and every field takes part in equality and hashing.
 */
package app.route;

import kotlin.jvm.internal.Intrinsics;

public final class RoutePoint {
    public final int id;
    public String title;
    public final float speedavr;
    public final double lat;
    public final double lng;
    public final double pointAltitude;
    public final long datetime;
    public final String urilist;
    /**
     * RouteRenderer ORs 0x200 into this field on a selected point, which changes this object's
     * equals and hashCode results, so it should not sit in a hash-based set or map key while that
     * can happen.
     */
    public long flags;

    public RoutePoint(int id, String title, float speedavr, double lat, double lng, double pointAltitude, long datetime, String urilist, long flags) {
        // Both string fields must be non-null; a null throws before any field is assigned.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(urilist, "urilist");
        this.id = id;
        this.title = title;
        this.speedavr = speedavr;
        this.lat = lat;
        this.lng = lng;
        this.pointAltitude = pointAltitude;
        this.datetime = datetime;
        this.urilist = urilist;
        this.flags = flags;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoutePoint)) {
            return false;
        }
        RoutePoint other = (RoutePoint) obj;
        // Floats and doubles are compared with compare, so NaN equals NaN and 0.0 differs from
        // -0.0, matching the hash functions used below.
        return this.id == other.id && Intrinsics.areEqual(this.title, other.title) && Float.compare(this.speedavr, other.speedavr) == 0 && Double.compare(this.lat, other.lat) == 0 && Double.compare(this.lng, other.lng) == 0 && Double.compare(this.pointAltitude, other.pointAltitude) == 0 && this.datetime == other.datetime && Intrinsics.areEqual(this.urilist, other.urilist) && this.flags == other.flags;
    }

    @Override
    public final int hashCode() {
        // Folds all nine fields in declaration order with multiplier 31, letting int overflow
        // wrap; e.g. id 1 contributes 31 before the title hash is added and the sum is multiplied
        // again.
        int idHash = Integer.hashCode(this.id) * 31;
        int titleHash = (this.title.hashCode() + idHash) * 31;
        int speedHash = (Float.hashCode(this.speedavr) + titleHash) * 31;
        int latHash = (Double.hashCode(this.lat) + speedHash) * 31;
        int lngHash = (Double.hashCode(this.lng) + latHash) * 31;
        int altitudeHash = (Double.hashCode(this.pointAltitude) + lngHash) * 31;
        int timeHash = (Long.hashCode(this.datetime) + altitudeHash) * 31;
        int uriHash = (this.urilist.hashCode() + timeHash) * 31;
        return Long.hashCode(this.flags) + uriHash;
    }

    @Override
    public final String toString() {
        return "RoutePoint(id=" + this.id + ", title=" + this.title + ", speedavr=" + this.speedavr + ", lat=" + this.lat + ", lng=" + this.lng
                + ", pointAltitude=" + this.pointAltitude + ", datetime=" + this.datetime + ", urilist=" + this.urilist + ", flags=" + this.flags + ")";
    }
}
