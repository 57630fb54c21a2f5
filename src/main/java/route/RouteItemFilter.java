/*
 * Decides which parsed items are skipped: an item is kept when it has at least one track point or
 * a full waypoint position.
 */
package route;

/** The app's skip rule for parsed route items (RouteImportHandler). */
public final class RouteItemFilter {
    /** True for an item to skip: one with no position at all (no track points and no waypoint position). */
    public static boolean hasNoPosition(RouteData routeData) {
        return routeData.latitudeList.isEmpty() && (Double.isNaN(routeData.latitude) || Double.isNaN(routeData.longitude));
    }
}
