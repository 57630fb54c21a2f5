/*
 * A continuation bound to a FlowFilterCollector. On each resume, q stores the incoming result,
 * sets the sign bit of i and calls repository.h with null and this object.
 */
package app.route;

public final class LocationContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final FlowFilterCollector repository;
    public Object result;
    public int i;

    public LocationContinuation(FlowFilterCollector repository, kotlin.coroutines.Continuation continuation) {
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
