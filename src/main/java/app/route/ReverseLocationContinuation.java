/*
 * A continuation tied to a FlowFilterCollector. Each resume through invokeSuspend records the
 * result, sets the sign bit of i and re-enters repository.h with null and this object.
 */
package app.route;

public final class ReverseLocationContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final FlowFilterCollector repository;
    public Object result;
    public int i;

    public ReverseLocationContinuation(FlowFilterCollector repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.i |= Integer.MIN_VALUE;
        return this.repository.h(null, this);
    }
}
