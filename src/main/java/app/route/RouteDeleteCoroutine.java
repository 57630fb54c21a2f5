package app.route;

import android.util.Log;

import app.dao.LocationEntity;
import kotlinchecks.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RouteDeleteCoroutine extends coroutineimpl.SuspendLambdaBase implements functions.Function2 {
    public boolean enabled;
    public final ResultsFragment owner;

    public RouteDeleteCoroutine(ResultsFragment resultsFragment, coroutinecontext.Continuation continuation) {
        super(2, continuation);
        this.owner = resultsFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        results.ResourceCloser.throwOnFailure(obj);
        boolean z = this.enabled;
        kotlinbase.Unit unit = kotlinbase.Unit.INSTANCE;
        // Runs only when enabled is true and the list shows at least one item.
        if (z) {
            ResultsFragment resultsFragment = this.owner;
            adapter.ResultsListAdapter listAdapter = resultsFragment.listAdapter;
            if (listAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                throw null;
            }
            if (listAdapter.items.size() > 0) {
                // Look for the location following the selected one, unless the selected one
                // is the first or the last location of the route.
                long selectedId = resultsFragment.selectedId;
                Iterable d = (List) resultsFragment.getViewModel().routeLocations.getValue();
                Iterator iterator;
                long nextId;
                // Walks consecutive pairs, where t2 is the current location and t the one after
                // it. With fewer than two locations the loop never runs and nextId stays -1.
                if (d != null && (iterator = d.iterator()).hasNext()) {
                    ArrayList collectionSizeOrDefault = new ArrayList();
                    Object next = iterator.next();
                    nextId = -1L;
                    while (iterator.hasNext()) {
                        Object next2 = iterator.next();
                        LocationEntity t = (LocationEntity) next2;
                        LocationEntity t2 = (LocationEntity) next;
                        if (selectedId == t2.entityId) {
                            Object d2 = resultsFragment.getViewModel().routeLocations.getValue();
                            Intrinsics.checkNotNull(d2);
                            if (!Intrinsics.areEqual(t2, listutil.CollectionUtils.first((List) d2))) {
                                Object d3 = resultsFragment.getViewModel().routeLocations.getValue();
                                Intrinsics.checkNotNull(d3);
                                if (!Intrinsics.areEqual(t2, listutil.CollectionUtils.last((List) d3))) {
                                    // If selectedId matched more than once, the last match wins.
                                    nextId = t.entityId;
                                    Log.w("HeccjNehbcnj", "A " + t2.entityId);
                                    if (nextId != -1L) {
                                        RouteViewModel viewModel = resultsFragment.getViewModel();
                                        double latitude = t2.latitude;
                                        double longitude = t2.longitude;
                                        async.CoroutineBuilders.launch(androidx.lifecycle.n1_2.e(viewModel), coroutines.DispatcherProvider.BACKGROUND, 0,
                                                new LocationUpdateCoroutine(viewModel, latitude, longitude, 1152921504606846971L, null), 2);
                                    }
                                }
                            }
                        }
                        collectionSizeOrDefault.add(unit);
                        next = next2;
                    }
                } else {
                    nextId = -1L;
                }
                Log.w("HeccjNehbcnj", "deleteRoute " + resultsFragment.selectedId + " " + nextId);
                // Nothing is cleared when the selected location is the first, the last or not
                // found.
                if (nextId != -1L) {
                    RouteViewModel viewModel = resultsFragment.getViewModel();
                    long selectedId2 = resultsFragment.selectedId;
                    async.CoroutineBuilders.launch(androidx.lifecycle.n1_2.e(viewModel), coroutines.DispatcherProvider.BACKGROUND, 0, new ClearRangeCoroutine(viewModel, selectedId2, nextId, null), 2);
                }
            }
        }
        return unit;
    }

    @Override
    public final coroutinecontext.Continuation create(Object obj, coroutinecontext.Continuation continuation) {
        RouteDeleteCoroutine routeDeleteCoroutine = new RouteDeleteCoroutine(this.owner, continuation);
        // The boolean argument becomes enabled for the new instance.
        routeDeleteCoroutine.enabled = (Boolean) obj;
        return routeDeleteCoroutine;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        boolean booleanValue = (Boolean) p0;
        RouteDeleteCoroutine routeDeleteCoroutine = (RouteDeleteCoroutine) this.create(booleanValue, (coroutinecontext.Continuation) p1);
        kotlinbase.Unit unit = kotlinbase.Unit.INSTANCE;
        routeDeleteCoroutine.invokeSuspend(unit);
        return unit;
    }
}
