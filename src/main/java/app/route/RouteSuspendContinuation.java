/*
 * Continuation frame for a suspending call on FlowFilterCollector: on resume it keeps the
 * delivered value, sets the top bit of i to mark a resumption, and calls the collector's h again
 * with itself.
 */
package app.route;

public final class RouteSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object resumeValue;

    public final FlowFilterCollector routesCollector;

    public int i;

    public RouteSuspendContinuation(final FlowFilterCollector parent, final kotlin.coroutines.Continuation outer) {
        super(outer);
        this.routesCollector = parent;
    }

    @Override
    public final Object invokeSuspend(final Object flowItem) {
        this.resumeValue = flowItem;
        this.i |= Integer.MIN_VALUE;
        return this.routesCollector.h(null, this);
    }
}
