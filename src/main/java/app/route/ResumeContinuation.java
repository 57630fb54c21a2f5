/*
 * Saved state of a suspended MapViewModel.loadRouteHistory call. On resume it stores the result,
 * sets the top bit of label and calls loadRouteHistory again with itself.
 */
package app.route;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public MapViewModel stateOne;
    public MapViewModel stateTwo;
    public final MapViewModel viewModel;
    public Object result;
    public int label;

    public ResumeContinuation(MapViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadRouteHistory(this);
    }
}
