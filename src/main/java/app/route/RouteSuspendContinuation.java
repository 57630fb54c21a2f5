package app.route;

public final class RouteSuspendContinuation extends b8.c_2 {
    public Object Continuation;

    public final FlowFilterCollector AllRoutesCollection;

    public int i;

    public RouteSuspendContinuation(final FlowFilterCollector parent, final z7.e_2 flow) {
        super(flow);
        this.AllRoutesCollection = parent;
    }

    @Override
    public final Object q(final Object flowItem) {
        this.Continuation = flowItem;
        // Stores the item, sets the top bit of i, then re-enters h with this object.
        this.i |= Integer.MIN_VALUE;
        return this.AllRoutesCollection.h(null, this);
    }
}
