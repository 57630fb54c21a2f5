/*
 * Coroutine body that gives the map view model a live list of one route's locations. It prepares a
 * Room query bound to the route id and wraps it in a Room flow that runs again whenever
 * location_table changes. That flow, converted to LiveData, is stored in the view model's
 * routeLocations. No rows are read here; they load only once the LiveData is observed.
 */
package app.route;

import app.dao.DaoHolder;
import app.dao.EntityQuery;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LocationLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long routeId;
    public final MapViewModel viewModel;

    public LocationLoadCoroutine(MapViewModel viewModel, long routeId, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.routeId = routeId;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MapViewModel viewModel = this.viewModel;
        DaoHolder locationDao = viewModel.getRepository().getLocationDao();
        // Matches rows of this route that have a non-empty title and a clear 0x10 bit in flags;
        // the one placeholder is bound on the next line.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM location_table WHERE route_id=? AND title != '' AND flags & 0x10 == 0", 1);
        query.bindLong(1, this.routeId);
        String[] tables = {"location_table"};
        EntityQuery entityQuery = new EntityQuery(locationDao, query, 0);
        viewModel.routeLocations = FlowLiveDataConversions.asLiveData(CoroutinesRoom.createFlow(locationDao.database, false, tables, entityQuery));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LocationLoadCoroutine(this.viewModel, this.routeId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a fresh instance with the same view model and route id, runs its body at once and
        // returns Unit.
        LocationLoadCoroutine locationLoadCoroutine = (LocationLoadCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        locationLoadCoroutine.invokeSuspend(unit);
        return unit;
    }
}
