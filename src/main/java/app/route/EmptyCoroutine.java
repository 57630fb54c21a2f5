package app.route;

import b8.SuspendLambda;
import f8.Function2;
import m5.f_2;
import p8.CoroutineScope;
import v7.Unit;
import z7.Continuation;

/**
 * Coroutine whose body only passes the incoming result to f_2.P and returns Unit.
 */
public final class EmptyCoroutine extends SuspendLambda implements Function2
{

    public EmptyCoroutine(int i, Continuation continuation)
    {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2)
    {
        p1 = (CoroutineScope) (p1);
        p2 = (Continuation) (p2);
        EmptyCoroutine corooutine = (EmptyCoroutine) create(p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        corooutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation workContinuation)
    {
        // Arity is always 2 here, whatever value the original constructor was given.
        return new EmptyCoroutine(2, workContinuation);
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        f_2.P(result);
        return Unit.INSTANCE;
    }
}
