/*
 * Keeps the suspension state of a call to FlowFilterCollector.emit. When resumed, it stores the
 * result, sets the label's sign bit and calls emit again with itself as the continuation.
 */
package app.route;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState extends ContinuationImpl {
    public int label;
    public final FlowFilterCollector owner;
    public Object result;

    public ContinuationState(final FlowFilterCollector owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        this.result = o;
        // the sign bit marks a resumed call
        this.label = (Integer.MIN_VALUE | this.label);
        return owner.emit(null, this);
    }
}
