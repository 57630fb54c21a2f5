// Stand-in for play-services-maps' MapsInitializer (see GoogleMap.java). The real one loads the
// renderer from the Play services app; the stand-in map needs nothing loaded, so it reports
// success (0, ConnectionResult.SUCCESS).
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static int initialize(Context context) {
        return 0;
    }
}
