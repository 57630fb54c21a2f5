/*
 * Holds one route's summary as a value object: name, description, times, distances, altitude
 * figures, counters and a line colour. Seven of its twenty-four fields are final. The rest can be
 * changed directly or, for six of them, through setters, while fourteen getters read a subset.
 * equals, hashCode and toString cover every field, and the no-argument constructor supplies
 * defaults with lastItemIndex at -1.
 */
package app.dao;

import kotlin.jvm.internal.Intrinsics;

public final class RouteEntity {
    /**
     * Any change to a mutable field alters equals and hashCode, so an instance must not be
     * modified while it sits in a hash-based collection.
     */
    public long entityId;
    public String routeName;
    public long routeDate;
    public String routeDescription;
    public long routeFlags;
    public double routeAltDistance;
    public double routeAltitudeAbs;
    /**
     * routeAltMax, routeAltMin, routeNavigationPoint, lastItemIndex, routePoints, routeHash and
     * lineColor are final. They are fixed by the constructor and have no getters or setters here.
     */
    public final int routeAltMax;
    public final int routeAltMin;
    public double routeDistance;
    public long routeTravelTimeSec;
    public long routeTravelTimeSecTotal;
    public float routeMaxSpeed;
    public long routePauseTimeTotalSec;
    public long routePauseStartTime;
    public long routeTimeStamp;
    public long routeBreakTime;
    public long routeStartTime;
    public long routeFinishTime;
    public final int routeNavigationPoint;
    /**
     * The no-argument constructor sets this to -1, while every other numeric field starts at 0.
     */
    public final long lastItemIndex;
    public final int routePoints;
    public final int routeHash;
    public final int lineColor;

    /**
     * Arguments are positional, and several long parameters sit side by side, so a swapped pair
     * still compiles. timeTotal fills routeTravelTimeSecTotal, alt fills routeAltDistance, abs
     * fills routeAltitudeAbs, nav fills routeNavigationPoint and lastIndex fills lastItemIndex.
     */
    public RouteEntity(long entityId, String name, long date, String description, long flags,
            double alt, double abs, int altMax, int altMin, double distance, long time, long timeTotal,
            float maxSpeed, long pauseTotal, long pauseStart, long timeStamp, long breakTime,
            long startTime, long finishTime, int nav, long lastIndex, int points, int hash, int color) {
        // Both strings go through Intrinsics.checkNotNullParameter before any field is assigned.
        Intrinsics.checkNotNullParameter(name, "routeName");
        Intrinsics.checkNotNullParameter(description, "routeDescription");
        // Each field is assigned once from its parameter with no range or sign check, so negative
        // times or distances are stored as given.
        this.entityId = entityId;
        this.routeName = name;
        this.routeDate = date;
        this.routeDescription = description;
        this.routeFlags = flags;
        this.routeAltDistance = alt;
        this.routeAltitudeAbs = abs;
        this.routeAltMax = altMax;
        this.routeAltMin = altMin;
        this.routeDistance = distance;
        this.routeTravelTimeSec = time;
        this.routeTravelTimeSecTotal = timeTotal;
        this.routeMaxSpeed = maxSpeed;
        this.routePauseTimeTotalSec = pauseTotal;
        this.routePauseStartTime = pauseStart;
        this.routeTimeStamp = timeStamp;
        this.routeBreakTime = breakTime;
        this.routeStartTime = startTime;
        this.routeFinishTime = finishTime;
        this.routeNavigationPoint = nav;
        this.lastItemIndex = lastIndex;
        this.routePoints = points;
        this.routeHash = hash;
        this.lineColor = color;
    }

    public RouteEntity() {
        // Defaults are 0 for every number, empty strings for both text fields, and -1 for
        // lastItemIndex, in constructor parameter order.
        this(0L, "", 0L, "", 0L, 0.0d, 0.0d, 0, 0, 0.0d, 0L, 0L, 0.0f, 0L, 0L, 0L, 0L, 0L, 0L, 0, -1L, 0, 0, 0);
    }

    /**
     * Getters exist for fourteen fields and only return them. Every field is also public, so
     * reading through a getter and reading the field directly give the same value.
     */
    public final double getRouteAltDistance() {
        return this.routeAltDistance;
    }

    public final double getRouteAltitudeAbs() {
        return this.routeAltitudeAbs;
    }

    public final long getRouteBreakTime() {
        return this.routeBreakTime;
    }

    public final String getRouteDescription() {
        return this.routeDescription;
    }

    public final double getRouteDistance() {
        return this.routeDistance;
    }

    public final long getRouteFinishTime() {
        return this.routeFinishTime;
    }

    public final float getRouteMaxSpeed() {
        return this.routeMaxSpeed;
    }

    public final String getRouteName() {
        return this.routeName;
    }

    public final long getRoutePauseStartTime() {
        return this.routePauseStartTime;
    }

    public final long getRoutePauseTimeTotalSec() {
        return this.routePauseTimeTotalSec;
    }

    public final long getRouteStartTime() {
        return this.routeStartTime;
    }

    public final long getRouteTimeStamp() {
        return this.routeTimeStamp;
    }

    public final long getRouteTravelTimeSec() {
        return this.routeTravelTimeSec;
    }

    public final long getRouteTravelTimeSecTotal() {
        return this.routeTravelTimeSecTotal;
    }

    /**
     * Setters store the argument without validation. Only six fields have one; the other mutable
     * fields change through direct assignment.
     */
    public final void setRouteAltDistance(double routeAltDistance) {
        this.routeAltDistance = routeAltDistance;
    }

    public final void setRouteDistance(double routeDistance) {
        this.routeDistance = routeDistance;
    }

    public final void setRouteFinishTime(long routeFinishTime) {
        this.routeFinishTime = routeFinishTime;
    }

    public final void setRouteMaxSpeed(float routeMaxSpeed) {
        this.routeMaxSpeed = routeMaxSpeed;
    }

    public final void setRouteTravelTimeSec(long routeTravelTimeSec) {
        this.routeTravelTimeSec = routeTravelTimeSec;
    }

    public final void setRouteTravelTimeSecTotal(long routeTravelTimeSecTotal) {
        this.routeTravelTimeSecTotal = routeTravelTimeSecTotal;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof rejects null and every other class, so equals(null) returns false.
        if (!(o instanceof RouteEntity)) {
            return false;
        }
        RouteEntity e = (RouteEntity) o;
        // Compares all twenty-four fields. Strings go through Intrinsics.areEqual, and the doubles
        // and the float through their compare methods, so NaN equals NaN and 0.0 differs from
        // -0.0, matching hashCode.
        return entityId == e.entityId && Intrinsics.areEqual(routeName, e.routeName)
                && routeDate == e.routeDate && Intrinsics.areEqual(routeDescription, e.routeDescription)
                && routeFlags == e.routeFlags && Double.compare(routeAltDistance, e.routeAltDistance) == 0
                && Double.compare(routeAltitudeAbs, e.routeAltitudeAbs) == 0
                && routeAltMax == e.routeAltMax
                && routeAltMin == e.routeAltMin
                && Double.compare(routeDistance, e.routeDistance) == 0
                && routeTravelTimeSec == e.routeTravelTimeSec
                && routeTravelTimeSecTotal == e.routeTravelTimeSecTotal
                && Float.compare(routeMaxSpeed, e.routeMaxSpeed) == 0
                && routePauseTimeTotalSec == e.routePauseTimeTotalSec
                && routePauseStartTime == e.routePauseStartTime
                && routeTimeStamp == e.routeTimeStamp
                && routeBreakTime == e.routeBreakTime
                && routeStartTime == e.routeStartTime
                && routeFinishTime == e.routeFinishTime
                && routeNavigationPoint == e.routeNavigationPoint
                && lastItemIndex == e.lastItemIndex
                && routePoints == e.routePoints
                && routeHash == e.routeHash
                && lineColor == e.lineColor;
    }

    @Override
    public final int hashCode() {
        // Uses the same add-then-multiply-by-31 chain over every field in declaration order,
        // wrapping on int overflow. With entityId 2 and routeName "a": 2 * 31 = 62, then (97 + 62)
        // * 31 = 4929. For lastItemIndex -1, Long.hashCode XORs the two 32-bit halves of -1 and
        // yields 0.
        int result = Long.hashCode(entityId) * 31;
        result = (routeName.hashCode() + result) * 31;
        result = (Long.hashCode(routeDate) + result) * 31;
        result = (routeDescription.hashCode() + result) * 31;
        result = (Long.hashCode(routeFlags) + result) * 31;
        result = (Double.hashCode(routeAltDistance) + result) * 31;
        result = (Double.hashCode(routeAltitudeAbs) + result) * 31;
        result = (Integer.hashCode(routeAltMax) + result) * 31;
        result = (Integer.hashCode(routeAltMin) + result) * 31;
        result = (Double.hashCode(routeDistance) + result) * 31;
        result = (Long.hashCode(routeTravelTimeSec) + result) * 31;
        result = (Long.hashCode(routeTravelTimeSecTotal) + result) * 31;
        result = (Float.hashCode(routeMaxSpeed) + result) * 31;
        result = (Long.hashCode(routePauseTimeTotalSec) + result) * 31;
        result = (Long.hashCode(routePauseStartTime) + result) * 31;
        result = (Long.hashCode(routeTimeStamp) + result) * 31;
        result = (Long.hashCode(routeBreakTime) + result) * 31;
        result = (Long.hashCode(routeStartTime) + result) * 31;
        result = (Long.hashCode(routeFinishTime) + result) * 31;
        result = (Integer.hashCode(routeNavigationPoint) + result) * 31;
        result = (Long.hashCode(lastItemIndex) + result) * 31;
        result = (Integer.hashCode(routePoints) + result) * 31;
        result = (Integer.hashCode(routeHash) + result) * 31;
        // lineColor, the last field, is added without a final multiply by 31.
        return Integer.hashCode(lineColor) + result;
    }

    @Override
    public final String toString() {
        // Prints every field in declaration order, labelling entityId as id and most of the rest
        // by field name.
        return "RouteEntity(id=" + entityId + ", routeName=" + routeName + ", routeDate=" + routeDate
                + ", routeDescription=" + routeDescription + ", routeFlags=" + routeFlags
                + ", routeAltDistance=" + routeAltDistance + ", routeAltitudeAbs=" + routeAltitudeAbs
                + ", routeAltMax=" + routeAltMax + ", routeAltMin=" + routeAltMin
                + ", routeDistance=" + routeDistance + ", routeTravelTimeSec=" + routeTravelTimeSec
                + ", routeTravelTimeSecTotal=" + routeTravelTimeSecTotal + ", routeMaxSpeed=" + routeMaxSpeed
                + ", routePauseTimeTotalSec=" + routePauseTimeTotalSec + ", routePauseStartTime=" + routePauseStartTime
                + ", routeTimeStamp=" + routeTimeStamp + ", routeBreaklTime=" + routeBreakTime
                + ", routeStartTime=" + routeStartTime + ", routeFinishTime=" + routeFinishTime
                + ", routeNavigationPoint=" + routeNavigationPoint + ", lastItemIndex=" + lastItemIndex
                + ", routePoints=" + routePoints + ", routeHash=" + routeHash
                + ", lineColor=" + lineColor + ")";
    }
}
