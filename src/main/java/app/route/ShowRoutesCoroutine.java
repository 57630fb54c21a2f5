package app.route;

import alexander.tolmachev.mycronygps.R;

import com.yandex.mapkit.Animation;

import b8.SuspendLambda;
import f8.Function2;
import m5.f_2;
import p6.RasterDecoder;
import v2.a_2;
import v2.w0_2;
import v7.Unit;
import z7.Continuation;

/**
 * Puts a new RasterDecoder fragment into the routes container through a transaction on the
 * fragment's manager, then sets loadingState to false.
 */
public final class ShowRoutesCoroutine extends SuspendLambda implements Function2
{

    public final RouteFragment fragment;

    public ShowRoutesCoroutine(RouteFragment fragment, Continuation continuation)
    {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2)
    {
        boolean empty = ((Boolean) p1).booleanValue();
        p2 = (Continuation) p2;
        ShowRoutesCoroutine routesCoroutine = (ShowRoutesCoroutine) create(empty, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        routesCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2)
    {
        return new ShowRoutesCoroutine(fragment, p2);
    }

    @Override
    public final Object invokeSuspend(Object arg0)
    {
        f_2.P(arg0);
        RouteFragment fragment = this.fragment;
        w0_2 fragmentManager = fragment.p();
        a_2 transaction = new a_2(fragmentManager);
        Animation smoothAnimation = MapFragment.SMOOTH_ANIMATION;
        transaction.k(R.id.fragment_routes, RasterDecoder.newInstance());
        transaction.c();
        transaction.f();
        // This runs after the transaction calls, so loading drops only once the swap has been
        // issued.
        fragment.getViewModel().loadingState.i(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
