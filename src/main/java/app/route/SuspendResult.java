package app.route;

public final class SuspendResult extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;

    public int suspendFlags;
    public final FlowFilterCollector owner;

    public SuspendResult(FlowFilterCollector owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    /**
     * Stores the resumed value, then re-enters emit so that it carries on from the state saved in
     * this object.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark the continuation as resumed so emit picks up from its saved state
         suspendFlags |= 0x80000000;
        return owner.emit(null, this);
    }
}
