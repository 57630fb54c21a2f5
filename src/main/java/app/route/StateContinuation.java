/*
 * Continuation frame for a suspended FlowFilterCollector.emit call, built on the Kotlin
 * ContinuationImpl: it keeps the resumed result and state label, and invokeSuspend calls emit
 * again with a null value and this frame to continue.
 */
package app.route;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowFilterCollector owner;

    public StateContinuation(FlowFilterCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
