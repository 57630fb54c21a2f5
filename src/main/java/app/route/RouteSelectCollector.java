/*
 * A suspend lambda that restores the view model's selected route from a list of RouteEntity. It
 * stores the first entity with a non-empty routeName whose entityId equals selectedRouteId as
 * currentRoute. Setting routeRestored then stops any later match, in this list or in lists passed
 * later.
 */
package app.route;

import app.dao.RouteEntity;

import java.util.Iterator;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RouteSelectCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MapViewModel viewModel;
    public Object routes;

    public RouteSelectCollector(MapViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object routeList, Object completion) {
        // Each call to invoke runs on a new instance made by create, never on this one.
        RouteSelectCollector collector = (RouteSelectCollector) create((List) routeList, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RouteSelectCollector collector = new RouteSelectCollector(viewModel, continuation);
        collector.routes = obj;
        return collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Iterator iterator = ((List) routes).iterator();
        while (true) {
            boolean hasNext = iterator.hasNext();
            MapViewModel model = viewModel;
            if (!hasNext) {
                return Unit.INSTANCE;
            }
            RouteEntity route = (RouteEntity) iterator.next();
            if (route.routeName.length() > 0) {
                if (!model.routeRestored && route.entityId == model.selectedRouteId) {
                    model.currentRoute = route;
                    model.getCurrentRoute();
                    model.routeRestored = true;
                }
            }
        }
    }
}
