package app.route;

import app.dao.DaoHolder;
import app.dao.EntityQuery;

public final class LocationLoadCoroutine extends coroutineimpl.SuspendLambdaBase implements functions.Function2 {
    public final long routeId;
    public final RouteViewModel viewModel;

    public LocationLoadCoroutine(RouteViewModel viewModel, long j, coroutinecontext.Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.routeId = j;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        results.ResourceCloser.throwOnFailure(obj);
        RouteViewModel viewModel = this.viewModel;
        DaoHolder locationDao = (DaoHolder) viewModel.repository.dao;
        // Skips rows with an empty title or with flag bit 0x10 set. In SQL, & binds tighter than
        // ==, so the test reads (flags & 0x10) == 0.
        room.SqlQuery query = room.SqlQuery.acquire(1, "SELECT * FROM location_table WHERE route_id=? AND title != '' AND flags & 0x10 == 0");
        query.bindLong(1, this.routeId);
        String[] tables = {"location_table"};
        EntityQuery entityQuery = new EntityQuery(locationDao, query, 0);
        // Room's flow queries again each time location_table changes.
        viewModel.routeLocations = com.bumptech.glide.d_2.b(room.CoroutinesRoom.createFlow(locationDao.database, tables, entityQuery));
        return kotlinbase.Unit.INSTANCE;
    }

    @Override
    public final coroutinecontext.Continuation create(Object obj, coroutinecontext.Continuation continuation) {
        return new LocationLoadCoroutine(this.viewModel, this.routeId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LocationLoadCoroutine locationLoadCoroutine = (LocationLoadCoroutine) create((coroutines.CoroutineScope) obj, (coroutinecontext.Continuation) obj2);
        kotlinbase.Unit unit = kotlinbase.Unit.INSTANCE;
        // The body runs at once on the new instance, without suspending.
        locationLoadCoroutine.invokeSuspend(unit);
        return unit;
    }
}
