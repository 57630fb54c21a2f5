/*
 * A continuation tied to a FlowFilterCollector. Each resume through invokeSuspend saves the
 * result, sets the sign bit of label and calls repository.h with null and this object.
 */
package app.route;

public final class StartupContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final FlowFilterCollector repository;
    public Object result;
    public int label;

    public StartupContinuation(FlowFilterCollector repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return repository.h(null, this);
    }
}
