/*
 * Coroutine body, run with a long value, that refreshes the routes list by telling the fragment's
 * route adapter its data changed. invoke builds a new instance bound to the continuation through
 * create and runs it at once. The body never suspends. The long argument is unboxed but not
 * stored, and a null adapter throws an uninitialized-property exception.
 */
package app.route;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.routes.ui.RouteAdapter;
import kotlin.ResultKt;

public final class RouteRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RoutesFragment owner;

    public RouteRefreshCoroutine(
            final RoutesFragment owner,
            final Continuation continuation
    ) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Object invoke(final Object value, final Object continuation) {
        final RouteRefreshCoroutine routeRefreshCoroutine =
                (RouteRefreshCoroutine) create(((Number) value).longValue(), (Continuation) continuation);
        final Unit unit = Unit.INSTANCE;
        routeRefreshCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(final Object value, final Continuation continuation) {
        final RouteRefreshCoroutine routeRefreshCoroutine =
                new RouteRefreshCoroutine(owner, continuation);
        return routeRefreshCoroutine;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        ResultKt.throwOnFailure(result);
        final RoutesFragment fragment = owner;
        // routesAdapter is read and checked twice, and both reads must be non-null.
        if (fragment.routesAdapter != null) {
            final long id = fragment.getViewModel().selectedRouteId;
            final RouteAdapter routesAdapter = fragment.routesAdapter;
            if (routesAdapter != null) {
                // Rebinding every row lets the list reflect the view model's current state.
                routesAdapter.notifyDataSetChanged();
                return Unit.INSTANCE;
            }
            Intrinsics.throwUninitializedPropertyAccessException("routesAdapter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("routesAdapter");
        throw null;
    }
}
