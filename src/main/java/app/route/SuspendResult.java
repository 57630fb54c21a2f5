package app.route;

public final class SuspendResult extends b8.c_2 {
    public Object result;

    public int suspendFlags;
    public final FlowFilterCollector owner;

    public SuspendResult(FlowFilterCollector owner, z7.e_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    /**
     * Stores the resumed value, then re-enters emit so that it carries on from the state saved in
     * this object.
     */
    @Override
    public final Object q(Object p0) {
        this.result = p0;
        // Mark the continuation as resumed so emit picks up from its saved state
         suspendFlags |= 0x80000000;
        return owner.emit(null, this);
    }
}
