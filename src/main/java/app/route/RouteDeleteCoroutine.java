package app.route;

import android.util.Log;

import app.dao.LocationEntity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import androidx.lifecycle.ViewModelKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class RouteDeleteCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean enabled;
    public final ResultsFragment owner;

    public RouteDeleteCoroutine(ResultsFragment resultsFragment, Continuation continuation) {
        super(2, continuation);
        this.owner = resultsFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        boolean z = this.enabled;
        Unit unit = Unit.INSTANCE;
        // Runs only when enabled is true and the list shows at least one item.
        if (z) {
            ResultsFragment resultsFragment = this.owner;
            app.routes.ui.ResultsAdapter listAdapter = resultsFragment.listAdapter;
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
                            if (!Intrinsics.areEqual(t2, CollectionsKt.first((List) d2))) {
                                Object d3 = resultsFragment.getViewModel().routeLocations.getValue();
                                Intrinsics.checkNotNull(d3);
                                if (!Intrinsics.areEqual(t2, CollectionsKt.last((List) d3))) {
                                    // If selectedId matched more than once, the last match wins.
                                    nextId = t.entityId;
                                    Log.w("HeccjNehbcnj", "A " + t2.entityId);
                                    if (nextId != -1L) {
                                        MapViewModel viewModel = resultsFragment.getViewModel();
                                        double latitude = t2.latitude;
                                        double longitude = t2.longitude;
                                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                                                new LocationUpdateCoroutine(viewModel, latitude, longitude, 1152921504606846971L, null));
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
                    MapViewModel viewModel = resultsFragment.getViewModel();
                    long selectedId2 = resultsFragment.selectedId;
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new MergePointCoroutine(viewModel, selectedId2, nextId, null));
                }
            }
        }
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RouteDeleteCoroutine routeDeleteCoroutine = new RouteDeleteCoroutine(this.owner, continuation);
        // The boolean argument becomes enabled for the new instance.
        routeDeleteCoroutine.enabled = (Boolean) obj;
        return routeDeleteCoroutine;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        boolean booleanValue = (Boolean) p0;
        RouteDeleteCoroutine routeDeleteCoroutine = (RouteDeleteCoroutine) this.create(booleanValue, (Continuation) p1);
        Unit unit = Unit.INSTANCE;
        routeDeleteCoroutine.invokeSuspend(unit);
        return unit;
    }
}
