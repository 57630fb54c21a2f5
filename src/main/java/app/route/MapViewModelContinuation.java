/*
 * A continuation bound to a MapViewModel. On each resume, q keeps the incoming result, sets the
 * sign bit of i and calls loadState again with this object.
 */
package app.route;

public final class MapViewModelContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public MapViewModel owner;
    public final MapViewModel viewModel;
    public Object result;
    public int i;

    public MapViewModelContinuation(MapViewModel viewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        this.i |= Integer.MIN_VALUE;
        return this.viewModel.loadState(this);
    }
}
