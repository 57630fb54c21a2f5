// Stand-in for Google Play services' LocationCallback (play-services-location): what the fused
// location client of stubs/ calls with each batch of fixes.
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
