package app.route;

import alexander.tolmachev.mycronygps.R;

import com.yandex.mapkit.Animation;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Puts a new RasterDecoder fragment into the routes container through a transaction on the
 * fragment's manager, then sets loadingState to false.
 */
public final class ShowRoutesCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{

    public final RoutesFragment fragment;

    public ShowRoutesCoroutine(RoutesFragment fragment, Continuation continuation)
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
        ResultKt.throwOnFailure(arg0);
        RoutesFragment fragment = this.fragment;
        FragmentManager fragmentManager = fragment.getParentFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Animation smoothAnimation = MapFragment.SMOOTH_ANIMATION;
        transaction.replace(R.id.fragment_routes, new MapFragment());
        transaction.addToBackStack(null);
        transaction.commit();
        // This runs after the transaction calls, so loading drops only once the swap has been
        // issued.
        fragment.getViewModel().loadingState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
