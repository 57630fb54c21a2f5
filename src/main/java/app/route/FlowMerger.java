/*
 * Implements Flow.collect over an array of flows. It passes the flows, the collector, an
 * ArrayBuilder and a RowInsertCoroutine to h5.e_2.b; the last two are tagged with the same
 * variant, and any variant above 1 uses tag 2.
 */
package app.route;

public final class FlowMerger implements kotlinx.coroutines.flow.Flow {
    public final int variant;
    /**
     * Stored by reference, not copied, so the same array reaches both ArrayBuilder and h5.e_2.b.
     */
    public final kotlinx.coroutines.flow.Flow[] flows;

    public FlowMerger(kotlinx.coroutines.flow.Flow[] flows, int variant) {
        this.variant = variant;
        this.flows = flows;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        Object unit = kotlin.Unit.INSTANCE;
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        int variant = this.variant;
        kotlinx.coroutines.flow.Flow[] flows = this.flows;
        switch (variant) {
            case 0:
                {
                    Object result = h5.e_2.b(continuation, new ArrayBuilder(flows, 0), new RowInsertCoroutine(0, null), collector, flows);
                    // Returning COROUTINE_SUSPENDED lets the caller suspend until collection
                    // resumes; any other result means collection has finished, so Unit is
                    // returned.
                    return result == suspended ? result : unit;
                }
            case 1:
                {
                    Object result = h5.e_2.b(continuation, new ArrayBuilder(flows, 1), new RowInsertCoroutine(1, null), collector, flows);
                    return result == suspended ? result : unit;
                }
            default:
                {
                    Object result = h5.e_2.b(continuation, new ArrayBuilder(flows, 2), new RowInsertCoroutine(2, null), collector, flows);
                    return result == suspended ? result : unit;
                }
        }
    }
}
