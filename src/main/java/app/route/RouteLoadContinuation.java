/*
 * A continuation bound to a MapViewModel. On each resume, invokeSuspend stores the result and sets
 * the sign bit of i, leaving its low 31 bits as they were. It then calls loadPhotosForDate again
 * with 0L, three nulls and this object.
 */
package app.route;

import java.util.ArrayList;
import java.util.Iterator;

public final class RouteLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final MapViewModel viewModel;
    public MapViewModel owner;
    public Iterator iterator;
    public g8.n_2 collector;
    public kotlin.jvm.internal.Ref.ObjectRef flowCollector;
    public ArrayList routes;
    public ArrayList points;
    public int index;
    public Object result;
    public int i;

    public RouteLoadContinuation(MapViewModel viewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.i |= Integer.MIN_VALUE;
        return viewModel.loadPhotosForDate(0L, null, null, null, this);
    }
}
