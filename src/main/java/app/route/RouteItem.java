package app.route;

public final class RouteItem {
    public final long routeDate;
    public final int routePoints;
    public final int routeHash;

    /**
     * Parameter names do mirror the fields exactly: the first is stored as routeDate, the second as
     * routePoints, the third as routeHash.
     */
    public RouteItem(long routeDate, int routePoints, int routeHash) {
        this.routeDate = routeDate;
        this.routePoints = routePoints;
        this.routeHash = routeHash;
    }

    /**
     * The names the route import reads the fingerprint by.
     */
    public int getPointCount() {
        return this.routePoints;
    }

    public int getNameHash() {
        return this.routeHash;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof RouteItem)) return false;

        RouteItem otherRouteItem = (RouteItem) other;
        if (this.routeDate != otherRouteItem.routeDate) return false;
        if (this.routePoints != otherRouteItem.routePoints) return false;
        return this.routeHash == otherRouteItem.routeHash;
    }

    @Override
    public int hashCode() {
        // Example: date 1, points 2, hash 3 gives 31*(31*1+2)+3 = 1026.
        int res = 31 * Long.hashCode(this.routeDate);
        return 31 * (res + Integer.hashCode(this.routePoints)) + Integer.hashCode(this.routeHash);
    }

    @Override
    public String toString() {
        return "RouteItem(routeDate=" + this.routeDate + ", routePoints=" + this.routePoints +
                ", routeHash=" + this.routeHash + ")";
    }
}
