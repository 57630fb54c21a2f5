/*
 * Computes great-circle distances in km with the haversine formula.
 */
package util;

/** The app's great-circle distance. */
public final class GeoDistance {
    /** Distance in km between two points given in degrees (haversine, mean earth radius). */
    public static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // Example: one degree of latitude along a meridian gives a = sin²(0.008727) ≈ 7.615e-5 and
        // a central angle of about 0.017453 rad, which comes to about 111.19 km.
        return 6371.0088 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
