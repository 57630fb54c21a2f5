package app.route;

/**
 * variant selects the ArrayBuilder and RowInsertCoroutine mode passed to h5.e_2.b. All flows are
 * merged into one collector.
 */
public final class FlowMerger implements s8.h_2 {
    public final int variant;
    public final s8.h_2[] flows;

    public FlowMerger(s8.h_2[] flows, int variant) {
        this.variant = variant;
        this.flows = flows;
    }

    @Override
    public final Object b(s8.i_2 collector, z7.e_2 continuation) {
        Object unit = v7.i_2.a;
        a8.a_2 suspended = a8.a_2.COROUTINE_SUSPENDED;
        int variant = this.variant;
        s8.h_2[] flows = this.flows;
        switch (variant) {
            case 0:
                {
                    Object result = h5.e_2.b(continuation, new ArrayBuilder(flows, 0), new RowInsertCoroutine(0, null), collector, flows);
                    // The COROUTINE_SUSPENDED marker must be passed back unchanged so the caller
                    // suspends. Any other result becomes unit.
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
