/*
 * Swaps the contents of the routes container for a MapFragment once a Boolean arrives, and clears
 * the loading state. The Boolean is unboxed in invoke but not passed to create, so every value
 * runs the same body.
 */
package app.route;

import alexander.tolmachev.mycronygps.R;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Puts a new map fragment into the routes container through a transaction on the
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
    public final Object invoke(Object value, Object continuation)
    {
        // A non-Boolean value throws ClassCastException, and a null throws NullPointerException
        // when unboxed.
        boolean empty = ((Boolean) value).booleanValue();
        ShowRoutesCoroutine routesCoroutine = (ShowRoutesCoroutine) create(empty, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        routesCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation)
    {
        return new ShowRoutesCoroutine(fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        ResultKt.throwOnFailure(result);
        RoutesFragment fragment = this.fragment;
        FragmentManager fragmentManager = fragment.getParentFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_routes, new MapFragment());
        // The back stack entry lets Back pop the MapFragment and restore what the container held.
        transaction.addToBackStack(null);
        // commit only schedules the transaction, so loadingState is set to false before the swap
        // itself runs.
        transaction.commit();
        fragment.getViewModel().loadingState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
