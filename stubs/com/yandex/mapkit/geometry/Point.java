// Stand-in for Yandex MapKit (served by no registry), written from the app's calls:
// a geographic point (WGS 84 degrees).
package com.yandex.mapkit.geometry;

public final class Point {
    private final double latitude;
    private final double longitude;

    public Point(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.US, "%.6f,%.6f", latitude, longitude);
    }
}
