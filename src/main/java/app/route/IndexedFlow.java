/*
 * Decorates an upstream flow so that collecting it routes every element through a
 * FlowFilterCollector. The id, fixed at construction, picks the collector's variant. Collection is
 * delegated straight to the upstream flow, and the result is reduced to either the suspension
 * marker or Unit.
 */
package app.route;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Wraps the upstream flow and collects it through a FlowFilterCollector tagged with id. Indices 0
 * to 14 and 16 pass through unchanged, while 15 and every other value become 17.
 */
public final class IndexedFlow implements Flow {
    /**
     * Upstream flow; it is collected again on every collect call, with no caching here.
     */
    public final Flow flow;
    /**
     * Variant selector read on each collect call; a negative id such as -1 also reaches the
     * default branch.
     */
    public final int id;

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (id) {
            case 0:
                Object result0 = flow.collect(new FlowFilterCollector(collector, 0), continuation);
                // COROUTINE_SUSPENDED must be passed back unchanged so the caller's continuation
                // resumes later; any other upstream result is discarded and replaced by Unit.
                return result0 == CoroutineSingletons.COROUTINE_SUSPENDED ? result0 : Unit.INSTANCE;
            case 1:
                Object result1 = flow.collect(new FlowFilterCollector(collector, 1), continuation);
                return result1 == CoroutineSingletons.COROUTINE_SUSPENDED ? result1 : Unit.INSTANCE;
            case 2:
                Object result2 = flow.collect(new FlowFilterCollector(collector, 2), continuation);
                return result2 == CoroutineSingletons.COROUTINE_SUSPENDED ? result2 : Unit.INSTANCE;
            case 3:
                Object result3 = flow.collect(new FlowFilterCollector(collector, 3), continuation);
                return result3 == CoroutineSingletons.COROUTINE_SUSPENDED ? result3 : Unit.INSTANCE;
            case 4:
                Object result4 = flow.collect(new FlowFilterCollector(collector, 4), continuation);
                return result4 == CoroutineSingletons.COROUTINE_SUSPENDED ? result4 : Unit.INSTANCE;
            case 5:
                Object result5 = flow.collect(new FlowFilterCollector(collector, 5), continuation);
                return result5 == CoroutineSingletons.COROUTINE_SUSPENDED ? result5 : Unit.INSTANCE;
            case 6:
                Object result6 = flow.collect(new FlowFilterCollector(collector, 6), continuation);
                return result6 == CoroutineSingletons.COROUTINE_SUSPENDED ? result6 : Unit.INSTANCE;
            case 7:
                Object result7 = flow.collect(new FlowFilterCollector(collector, 7), continuation);
                return result7 == CoroutineSingletons.COROUTINE_SUSPENDED ? result7 : Unit.INSTANCE;
            case 8:
                Object result8 = flow.collect(new FlowFilterCollector(collector, 8), continuation);
                return result8 == CoroutineSingletons.COROUTINE_SUSPENDED ? result8 : Unit.INSTANCE;
            case 9:
                Object result9 = flow.collect(new FlowFilterCollector(collector, 9), continuation);
                return result9 == CoroutineSingletons.COROUTINE_SUSPENDED ? result9 : Unit.INSTANCE;
            case 10:
                Object result10 = flow.collect(new FlowFilterCollector(collector, 10), continuation);
                return result10 == CoroutineSingletons.COROUTINE_SUSPENDED ? result10 : Unit.INSTANCE;
            case 11:
                Object result11 = flow.collect(new FlowFilterCollector(collector, 11), continuation);
                return result11 == CoroutineSingletons.COROUTINE_SUSPENDED ? result11 : Unit.INSTANCE;
            case 12:
                Object result12 = flow.collect(new FlowFilterCollector(collector, 12), continuation);
                return result12 == CoroutineSingletons.COROUTINE_SUSPENDED ? result12 : Unit.INSTANCE;
            case 13:
                Object result13 = flow.collect(new FlowFilterCollector(collector, 13), continuation);
                return result13 == CoroutineSingletons.COROUTINE_SUSPENDED ? result13 : Unit.INSTANCE;
            case 14:
                Object result14 = flow.collect(new FlowFilterCollector(collector, 14), continuation);
                return result14 == CoroutineSingletons.COROUTINE_SUSPENDED ? result14 : Unit.INSTANCE;
            case 16:
                Object result16 = flow.collect(new FlowFilterCollector(collector, 16), continuation);
                return result16 == CoroutineSingletons.COROUTINE_SUSPENDED ? result16 : Unit.INSTANCE;
            default:
                // 15 has no case of its own, so it also arrives here.
                Object resultOther = flow.collect(new FlowFilterCollector(collector, 17), continuation);
                return resultOther == CoroutineSingletons.COROUTINE_SUSPENDED ? resultOther : Unit.INSTANCE;
        }
    }

    /**
     * Stores both values without checks; a null upstream fails only when collect runs.
     */
    public IndexedFlow(Flow upstream, int id) {
        this.id = id;
        this.flow = upstream;
    }
}
