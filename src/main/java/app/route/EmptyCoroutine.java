/*
 * Runs a coroutine that does no work. invoke builds a fresh instance through create, runs its body
 * once with Unit and returns Unit without suspending.
 */
package app.route;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Coroutine whose body only passes the incoming result to ResultKt.throwOnFailure and returns Unit.
 */
public final class EmptyCoroutine extends SuspendLambda implements Function2
{

    /**
     * The arity i goes straight to SuspendLambda; create always passes 2.
     */
    public EmptyCoroutine(int i, Continuation continuation)
    {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2)
    {
        p1 = (CoroutineScope) (p1);
        p2 = (Continuation) (p2);
        // create ignores its first argument, so the CoroutineScope is cast but never kept.
        EmptyCoroutine coroutine = (EmptyCoroutine) create(p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation workContinuation)
    {
        return new EmptyCoroutine(2, workContinuation);
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        // A failure held in result is rethrown; Unit passes through.
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }
}
