/*
 * Forwards each flow value to the wrapped LocationUpdateService. emit casts the value to Location,
 * calls updateNotification with it and returns Unit without suspending.
 */
package app.route;

import alexander.tolmachev.mycronygps.LocationUpdateService;

import android.location.Location;

/**
 * Equality and hash both go through getFunctionDelegate(), so two receivers wrapping the same service compare equal.
 */
public final class LocationUpdateReceiver implements kotlinx.coroutines.flow.FlowCollector, kotlin.jvm.internal.FunctionAdapter {
    public final LocationUpdateService service;

    public LocationUpdateReceiver(LocationUpdateService service) {
        this.service = service;
    }

    @Override
    public final kotlin.Function getFunctionDelegate() {
        // A new reference is built on each call, so equals and hashCode rely on
        // AdaptedFunctionReference comparing by receiver, owner, name and signature rather than by
        // identity.
        return new kotlin.jvm.internal.AdaptedFunctionReference(2, service, LocationUpdateService.class, "updateNotification", "updateNotification(Landroid/location/Location;)V", 4);
    }

    @Override
    public final boolean equals(Object obj) {
        // An object that is not both a FlowCollector and a FunctionAdapter is unequal, even if it
        // calls the same method.
        if (obj instanceof kotlinx.coroutines.flow.FlowCollector && (obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
            return kotlin.jvm.internal.Intrinsics.areEqual(getFunctionDelegate(), ((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        // A value that is not a Location throws ClassCastException before the service is reached.
        Location location = (Location) value;
        int id = LocationUpdateService.NOTIFICATION_ID;
        service.updateNotification(location);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
