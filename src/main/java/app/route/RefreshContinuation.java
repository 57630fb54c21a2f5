/*
 * A continuation tied to a FlowFilterCollector. Each resume through q stores the result, sets the
 * sign bit of i and re-enters repository.h with null and itself.
 */
package app.route;

public final class RefreshContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final FlowFilterCollector repository;
    public Object result;
    public int i;

    public RefreshContinuation(FlowFilterCollector repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        this.i |= Integer.MIN_VALUE;
        return repository.h(null, this);
    }
}
