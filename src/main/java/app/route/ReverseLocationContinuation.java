package app.route;

public final class ReverseLocationContinuation extends b8.c_2 {
    public final FlowFilterCollector repository;
    public Object result;
    public int i;

    public ReverseLocationContinuation(FlowFilterCollector repository, z7.e_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        // Flags a resumption, then re-enters repository.h with null and this object.
        this.i |= Integer.MIN_VALUE;
        return this.repository.h(null, this);
    }
}
