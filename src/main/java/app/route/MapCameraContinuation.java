/*
 * Holds the suspended state of a RouteViewModel.saveRouteData call: on resume it stores the
 * result, sets the top bit of label, and calls saveRouteData again with two null arguments and
 * itself as the continuation.
 */
package app.route;

import b8.ContinuationStep;
import z7.SuspendContinuation;

public final class MapCameraContinuation extends ContinuationStep {
    public RouteViewModel viewModel;
    public RouteNames helper;
    public Object result;
    public int label;
    public final RouteViewModel repo;

    public MapCameraContinuation(RouteViewModel viewModel, SuspendContinuation continuation) {
        super(continuation);
        this.repo = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repo.saveRouteData(null, null, this);
    }
}
