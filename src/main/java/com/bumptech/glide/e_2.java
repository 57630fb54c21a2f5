package com.bumptech.glide;

import android.location.Location;

/**
 * The app's own geo helper under this package name (its callers name it so): the distance between
 * two points.
 */
public final class e_2 {
    private e_2() {
    }

    /** The distance in kilometres between two latitude/longitude pairs (WGS84). */
    public static double p(double latitude1, double longitude1, double latitude2, double longitude2) {
        float[] results = new float[1];
        Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, results);
        return results[0] / 1000.0;
    }
}
