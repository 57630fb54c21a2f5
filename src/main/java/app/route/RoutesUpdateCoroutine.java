/*
 * Pushes a new route list into the RoutesFragment's adapter, leaving out the route whose entityId
 * equals the view model's selectedRouteId. create stores its first argument in routes, and
 * invokeSuspend reads it back as a List. The coroutine therefore has to be started through create
 * or invoke with that list. A selectedRouteId of -1 submits the full list unchanged.
 */
package app.route;

import app.dao.RouteEntity;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.routes.ui.RouteAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RoutesUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{

    /**
     * Not final because create assigns it after construction; its elements must be RouteEntity for
     * the filter.
     */
    public Object routes;
    public final RoutesFragment fragment;


    public RoutesUpdateCoroutine(RoutesFragment fragment, Continuation completion)
    {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2)
    {
        RoutesUpdateCoroutine coro = (RoutesUpdateCoroutine) create(p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coro.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2)
    {
        RoutesFragment fragment = this.fragment;
        RoutesUpdateCoroutine coro = new RoutesUpdateCoroutine(fragment, p2);
        coro.routes = p1;
        return coro;
    }

    @Override
    public final Object invokeSuspend(Object arg0)
    {
        ResultKt.throwOnFailure(arg0);
        List routes = (List) this.routes;
        String[] permissions = RoutesFragment.MEDIA_PERMISSIONS;
        RoutesFragment owner = fragment;
        // routesAdapter must be set before this runs, or Kotlin's uninitialized-property exception
        // is thrown.
        if (owner.routesAdapter == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("routesAdapter");
            throw null;
        }
        long routeId = owner.getViewModel().selectedRouteId;
        if (owner.getViewModel().selectedRouteId == -1L)
        {
            RouteAdapter routesAdapter = owner.routesAdapter;
            if (routesAdapter == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("routesAdapter");
                throw null;
            }
            routesAdapter.submitList(routes);
        } else
        {
            RouteAdapter routesAdapter = owner.routesAdapter;
            if (routesAdapter == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("routesAdapter");
                throw null;
            }
            // Leave the selected route out of the list.
            ArrayList otherRoutes = new ArrayList();
            final Iterator iterator = routes.iterator();
            while (iterator.hasNext())
            {
                Object element = iterator.next();
                // selectedRouteId is read from the view model for each element; ids 4, 7, 9 with 7
                // selected submit 4 and 9.
                if (((RouteEntity) element).entityId != owner.getViewModel().selectedRouteId)
                {
                    otherRoutes.add(element);
                }
            }
            // On this path a new ArrayList is submitted rather than the incoming list.
            routesAdapter.submitList(otherRoutes);
        }
        return Unit.INSTANCE;
    }
}
