/*
 * Reacts to a boolean signal. When it is true and the results list is not empty, it scans the
 * selected route's locations for the selected entry, and if that entry is neither first nor last,
 * it takes the id of the location after it. For such a middle entry it launches, on the IO
 * dispatcher, a location update at the selected entry's coordinates and then a merge of the
 * selected id with the following id. In every other case it only logs. create stores the boolean
 * in enabled, and invoke builds a fresh instance and runs its body.
 */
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
    /**
     * The boolean argument passed in through create; false makes the body do nothing.
     */
    public boolean enabled;
    public final ResultsFragment owner;

    public RouteDeleteCoroutine(ResultsFragment resultsFragment, Continuation continuation) {
        super(2, continuation);
        this.owner = resultsFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Unit unit = Unit.INSTANCE;
        if (this.enabled) {
            ResultsFragment resultsFragment = this.owner;
            app.routes.ui.ResultsAdapter listAdapter = resultsFragment.listAdapter;
            if (listAdapter == null) {
                // This call always throws, so the throw null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                throw null;
            }
            if (listAdapter.items.size() > 0) {
                // Look for the location following the selected one, unless the selected one
                // is the first or the last location of the route.
                long selectedId = resultsFragment.selectedId;
                // This is null when the LiveData has not emitted yet; nextId then stays -1 and
                // nothing is launched.
                Iterable locations = (List) resultsFragment.getViewModel().routeLocations.getValue();
                Iterator iterator;
                long nextId;
                // Walks consecutive pairs, where current is the current location and following the one after
                // it. With fewer than two locations the loop never runs and nextId stays -1.
                if (locations != null && (iterator = locations.iterator()).hasNext()) {
                    ArrayList visited = new ArrayList();
                    Object currentItem = iterator.next();
                    nextId = -1L;
                    while (iterator.hasNext()) {
                        Object followingItem = iterator.next();
                        LocationEntity following = (LocationEntity) followingItem;
                        LocationEntity current = (LocationEntity) currentItem;
                        // Example with ids 5, 7, 9: the pairs are (5,7) and (7,9), and selecting 7
                        // matches at the second pair, so nextId becomes 9. Selecting 5 fails the
                        // first-element check, and 9 is never the current item, so both leave
                        // nextId at -1.
                        if (selectedId == current.entityId) {
                            Object locationsForFirst = resultsFragment.getViewModel().routeLocations.getValue();
                            Intrinsics.checkNotNull(locationsForFirst);
                            // The first and last checks use equals on whole entities, so an entity
                            // equal to the first or last one is skipped as well.
                            if (!Intrinsics.areEqual(current, CollectionsKt.first((List) locationsForFirst))) {
                                Object locationsForLast = resultsFragment.getViewModel().routeLocations.getValue();
                                Intrinsics.checkNotNull(locationsForLast);
                                if (!Intrinsics.areEqual(current, CollectionsKt.last((List) locationsForLast))) {
                                    nextId = following.entityId;
                                    Log.w("HeccjNehbcnj", "A " + current.entityId);
                                    // Launched for each match, before the merge below. Both run on
                                    // the IO dispatcher independently, so this update is not
                                    // guaranteed to finish before the merge starts.
                                    if (nextId != -1L) {
                                        MapViewModel viewModel = resultsFragment.getViewModel();
                                        double latitude = current.latitude;
                                        double longitude = current.longitude;
                                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                                                new LocationUpdateCoroutine(viewModel, latitude, longitude, 1152921504606846971L, null));
                                    }
                                }
                            }
                        }
                        visited.add(unit);
                        currentItem = followingItem;
                    }
                } else {
                    nextId = -1L;
                }
                Log.w("HeccjNehbcnj", "deleteRoute " + resultsFragment.selectedId + " " + nextId);
                // Merges the selected location with the one after it only when a following id was
                // found.
                if (nextId != -1L) {
                    MapViewModel viewModel = resultsFragment.getViewModel();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new MergePointCoroutine(viewModel, selectedId, nextId, null));
                }
            }
        }
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RouteDeleteCoroutine routeDeleteCoroutine = new RouteDeleteCoroutine(this.owner, continuation);
        // The boxed Boolean argument is unboxed here, so a null argument throws
        // NullPointerException.
        routeDeleteCoroutine.enabled = (Boolean) obj;
        return routeDeleteCoroutine;
    }

    @Override
    public final Object invoke(Object flag, Object completion) {
        // Runs a fresh instance's body directly and returns Unit without suspending.
        boolean booleanValue = (Boolean) flag;
        RouteDeleteCoroutine routeDeleteCoroutine = (RouteDeleteCoroutine) this.create(booleanValue, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        routeDeleteCoroutine.invokeSuspend(unit);
        return unit;
    }
}
