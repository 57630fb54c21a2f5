// Stand-in for Google Play services' LocationServices (play-services-location): hands out the
// fused location client of stubs/ (FusedLocationProviderClient), which works through
// Android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
