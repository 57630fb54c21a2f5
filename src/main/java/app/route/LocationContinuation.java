package app.route;

public final class LocationContinuation extends b8.c_2 {
    public final FlowFilterCollector repository;
    public Object result;
    public int i;

    public LocationContinuation(FlowFilterCollector repository, z7.e_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        // The sign bit in i marks a resumption; repository.h is re-entered with null and this
        // object.
        this.i |= Integer.MIN_VALUE;
        return repository.h(null, this);
    }
}
