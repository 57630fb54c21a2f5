/*
 * Holds one location row as a mutable value object with fifteen fields. It has a constructor that
 * rejects null strings, a no-argument constructor with zero defaults, and equals, hashCode and
 * toString built from every field. EntityQuery fills it from a cursor in the constructor's
 * parameter order.
 */
package app.dao;

import kotlin.jvm.internal.Intrinsics;

public final class LocationEntity {
    public double altitude;
    public double distance;
    public long dateTime;
    /**
     * entityId is the only final field. Every other field can be reassigned after construction,
     * which changes equals and hashCode, so an instance stored in a HashSet or used as a HashMap
     * key must not be modified there.
     */
    public final long entityId;
    public long flags;
    public double latitude;
    public double longitude;
    public String title;
    public String uriList;
    public float speedAvg;
    public float speedMax;
    public int time;
    public int wayAltMax;
    public int wayAltMin;
    public long routeId;

    public LocationEntity(long entityId, String title, double distance, float speedMax, float speedAvg, int time,
            double latitude, double longitude, double altitude, long dateTime, String uriList,
            int wayAltMax, int wayAltMin, long flags, long routeId) {
        // Both strings go through Intrinsics.checkNotNullParameter before any field is assigned.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(uriList, "urilist");
        this.entityId = entityId;
        this.title = title;
        this.distance = distance;
        this.speedMax = speedMax;
        this.speedAvg = speedAvg;
        this.time = time;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.dateTime = dateTime;
        this.uriList = uriList;
        this.wayAltMax = wayAltMax;
        this.wayAltMin = wayAltMin;
        this.flags = flags;
        this.routeId = routeId;
    }

    public LocationEntity() {
        // Every numeric field starts at zero, and both strings are non-null, so the not-null
        // checks pass.
        this(0L, "", 0.0, 0.0f, 0.0f, 0, 0.0, 0.0, 0.0, 0L, "", 0, 0, 0L, 0L);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocationEntity)) {
            return false;
        }
        LocationEntity entity = (LocationEntity) other;
        // Double.compare and Float.compare treat NaN as equal to NaN and 0.0 as different from
        // -0.0. This keeps equals consistent with the Double.hashCode and Float.hashCode used
        // below.
        return entityId == entity.entityId
                && Intrinsics.areEqual(title, entity.title)
                && Double.compare(distance, entity.distance) == 0
                && Float.compare(speedMax, entity.speedMax) == 0
                && Float.compare(speedAvg, entity.speedAvg) == 0
                && time == entity.time
                && Double.compare(latitude, entity.latitude) == 0
                && Double.compare(longitude, entity.longitude) == 0
                && Double.compare(altitude, entity.altitude) == 0
                && dateTime == entity.dateTime
                && Intrinsics.areEqual(uriList, entity.uriList)
                && wayAltMax == entity.wayAltMax
                && wayAltMin == entity.wayAltMin
                && flags == entity.flags
                && routeId == entity.routeId;
    }

    @Override
    public final int hashCode() {
        // Each step adds one field's hash to the running value and multiplies by 31, and int
        // overflow wraps silently. For entityId 1 and title "a": 1 * 31 = 31, then (97 + 31) * 31
        // = 3968.
        int result = Long.hashCode(entityId) * 31;
        result = (title.hashCode() + result) * 31;
        result = (Double.hashCode(distance) + result) * 31;
        result = (Float.hashCode(speedMax) + result) * 31;
        result = (Float.hashCode(speedAvg) + result) * 31;
        result = (Integer.hashCode(time) + result) * 31;
        result = (Double.hashCode(latitude) + result) * 31;
        result = (Double.hashCode(longitude) + result) * 31;
        result = (Double.hashCode(altitude) + result) * 31;
        result = (Long.hashCode(dateTime) + result) * 31;
        result = (uriList.hashCode() + result) * 31;
        result = (Integer.hashCode(wayAltMax) + result) * 31;
        result = (Integer.hashCode(wayAltMin) + result) * 31;
        result = (Long.hashCode(flags) + result) * 31;
        return Long.hashCode(routeId) + result;
    }

    @Override
    public final String toString() {
        // Labels follow the column spellings, such as speedavr and urilist, and use lat, lng and
        // alt for the coordinates, rather than the field names.
        return "LocationEntity(id=" + entityId + ", title=" + title + ", distance=" + distance + ", speedmax=" + speedMax
                + ", speedavr=" + speedAvg + ", time=" + time + ", lat=" + latitude + ", lng=" + longitude
                + ", alt=" + altitude + ", datetime=" + dateTime + ", urilist=" + uriList + ", wayAltMax="
                + wayAltMax + ", wayAltMin=" + wayAltMin + ", flags=" + flags + ", routeId=" + routeId + ")";
    }
}
