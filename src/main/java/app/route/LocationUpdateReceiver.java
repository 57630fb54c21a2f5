package app.route;

import alexander.tolmachev.mycronygps.LocationUpdateService;

import android.location.Location;

/**
 * Equality and hash both go through a(), so two receivers wrapping the same service compare equal.
 */
public final class LocationUpdateReceiver implements s8.i_2, g8.g_2 {
    public final LocationUpdateService service;

    public LocationUpdateReceiver(LocationUpdateService service) {
        this.service = service;
    }

    @Override
    public final v7.a_2 a() {
        return new g8.a_2(service);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof s8.i_2 && (obj instanceof g8.g_2)) {
            return e6.a_2.c(a(), ((g8.g_2) obj).a());
        }
        return false;
    }

    @Override
    public final Object h(Object obj, z7.e_2 continuation) {
        Location location = (Location) obj;
        int id = LocationUpdateService.NOTIFICATION_ID;
        // Each emitted Location updates the service notification. The call returns unit without
        // suspending.
        service.updateNotification(location);
        return v7.i_2.a;
    }

    @Override
    public final int hashCode() {
        return a().hashCode();
    }
}
