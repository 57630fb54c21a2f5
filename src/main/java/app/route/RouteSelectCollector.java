package app.route;

import app.dao.RouteEntity;

import java.util.Iterator;
import java.util.List;

/**
 * Coroutine body that gets a route list and restores the saved route selection at most once per
 * view model.
 */
public final class RouteSelectCollector extends b8.h_2 implements f8.p_2 {
    public final MapViewModel viewModel;
    public Object routes;

    public RouteSelectCollector(MapViewModel viewModel, z7.e_2 continuation) {
        this.viewModel = viewModel;
        super(2, continuation);
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        // Each call to g runs on a new instance made by o, never on this one.
        RouteSelectCollector collector = (RouteSelectCollector) o((List) obj, (z7.e_2) obj2);
        v7.i_2 unit = v7.i_2.a;
        collector.q(unit);
        return unit;
    }

    @Override
    public final z7.e_2 o(Object obj, z7.e_2 continuation) {
        RouteSelectCollector collector = new RouteSelectCollector(viewModel, continuation);
        // The list lives on that per-call instance, so concurrent runs do not share it.
        collector.routes = obj;
        return collector;
    }

    @Override
    public final Object q(Object obj) {
        m5.f_2.P(obj);
        Iterator iterator = ((List) routes).iterator();
        while (true) {
            boolean hasNext = iterator.hasNext();
            MapViewModel model = viewModel;
            if (!hasNext) {
                return v7.i_2.a;
            }
            RouteEntity route = (RouteEntity) iterator.next();
            // A route with an empty name is skipped even when its id matches.
            if (route.routeName.length() > 0) {
                // After the first match sets routeRestored, later matches and later emissions
                // leave currentRoute as it is.
                if (!model.routeRestored && route.entityId == model.selectedRouteId) {
                    model.currentRoute = route;
                    model.getCurrentRoute();
                    model.routeRestored = true;
                }
            }
        }
    }
}
