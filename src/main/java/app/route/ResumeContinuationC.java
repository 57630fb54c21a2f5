/*
 * Continuation object for one suspension point of FlowFilterCollector.emit. When resumed it
 * records the result, marks label's high bit and calls emit again with itself.
 */
package app.route;

public final class ResumeContinuationC extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final FlowFilterCollector owner;

    public ResumeContinuationC(FlowFilterCollector owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
