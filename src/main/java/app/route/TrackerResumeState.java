/*
 * Continuation for FlowFilterCollector.emit. On resume it stores the result, sets the sign bit of
 * label to mark a re-entry, and calls emit again with a null value and itself.
 */
package app.route;

public final class TrackerResumeState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final FlowFilterCollector tracker;

    public TrackerResumeState(FlowFilterCollector locationTracker, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.tracker = locationTracker;}
    @Override
    public Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return (Object) tracker.emit(null, TrackerResumeState.this);
    }
}
