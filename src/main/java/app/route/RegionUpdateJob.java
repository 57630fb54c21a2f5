/*
 * Handles each visible map region as a two-argument suspend lambda. invoke builds a fresh copy
 * bound to the region, then runs its body at once. The body always reloads routes on the view
 * model and, only when zoom exceeds 13, passes the region's corners on as floats. create sets the
 * region field and invokeSuspend reads it, so create must run first.
 */
package app.route;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.mapkit.map.VisibleRegion;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class RegionUpdateJob extends SuspendLambda implements Function2 {
    public Object region;
    public final MapViewModel tracker;

    public RegionUpdateJob(MapViewModel mapViewModel, Continuation continuation) {
        super(2, continuation);
        this.tracker = mapViewModel;
    }

    @Override
    public final Object invoke(Object visibleRegion, Object continuation) {
        // A new instance per call keeps each region apart from this instance's own region field.
        RegionUpdateJob regionUpdateJob = (RegionUpdateJob) create((VisibleRegion) visibleRegion, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        regionUpdateJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RegionUpdateJob regionUpdateJob = new RegionUpdateJob(this.tracker, continuation);
        regionUpdateJob.region = obj;
        return regionUpdateJob;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the incoming result carries a failure instead of continuing.
        kotlin.ResultKt.throwOnFailure(obj);
        VisibleRegion visibleRegion = (VisibleRegion) this.region;
        MapViewModel mapViewModel = this.tracker;
        mapViewModel.getClass();
        Intrinsics.checkNotNullParameter(visibleRegion, "<this>");
        // Bottom-left becomes the south-west corner and top-right the north-east corner.
        BoundingBox boundingBox = new BoundingBox(visibleRegion.getBottomLeft(), visibleRegion.getTopRight());
        mapViewModel.loadRoutes();
        // The check is strict, so zoom 13.0 skips the update while 13.5 triggers it.
        if (mapViewModel.zoom > 13.0f) {
            // Arguments go as west longitude, south latitude, east longitude, north latitude, and
            // the float casts drop double precision.
            mapViewModel.updateLocation((float) boundingBox.getSouthWest().getLongitude(), (float) boundingBox.getSouthWest().getLatitude(), (float) boundingBox.getNorthEast().getLongitude(), (float) boundingBox.getNorthEast().getLatitude());
        }
        return Unit.INSTANCE;
    }
}
