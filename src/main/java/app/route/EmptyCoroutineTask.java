/*
 * Coroutine body that takes an int and does nothing with it; each invoke creates a fresh instance
 * through create and runs it straight to completion, returning Unit.
 */
package app.route;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class EmptyCoroutineTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MapFragment fragment;

    public EmptyCoroutineTask(MapFragment mapFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = mapFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A non-Number argument throws ClassCastException here, before any work.
        return ((EmptyCoroutineTask) create(Integer.valueOf(((Number) obj).intValue()), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EmptyCoroutineTask task = new EmptyCoroutineTask(this.fragment, continuation);
        // The emitted value is not used.
        ((Number) obj).intValue();
        return task;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        // Dereferences fragment, so a null fragment throws NullPointerException here.
        this.fragment.getClass();
        return Unit.INSTANCE;
    }
}
