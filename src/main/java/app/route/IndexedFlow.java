package app.route;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Wraps the upstream flow and collects it through a FlowFilterCollector tagged with i. Indices 0
 * to 14 and 16 pass through unchanged, while 15 and every other value become 17.
 */
public final class IndexedFlow implements Flow {
    public final Flow flow;
    public final int i;

    @Override
    public final Object collect(FlowCollector i_2Var, Continuation continuation) {
        switch (i) {
            case 0:
                Object b = flow.collect(new FlowFilterCollector(i_2Var, 0), continuation);
                return b == CoroutineSingletons.COROUTINE_SUSPENDED ? b : Unit.INSTANCE;
            case 1:
                Object b2 = flow.collect(new FlowFilterCollector(i_2Var, 1), continuation);
                return b2 == CoroutineSingletons.COROUTINE_SUSPENDED ? b2 : Unit.INSTANCE;
            case 2:
                Object b3 = flow.collect(new FlowFilterCollector(i_2Var, 2), continuation);
                return b3 == CoroutineSingletons.COROUTINE_SUSPENDED ? b3 : Unit.INSTANCE;
            case 3:
                Object b4 = flow.collect(new FlowFilterCollector(i_2Var, 3), continuation);
                return b4 == CoroutineSingletons.COROUTINE_SUSPENDED ? b4 : Unit.INSTANCE;
            case 4:
                Object b5 = flow.collect(new FlowFilterCollector(i_2Var, 4), continuation);
                return b5 == CoroutineSingletons.COROUTINE_SUSPENDED ? b5 : Unit.INSTANCE;
            case 5:
                Object b6 = flow.collect(new FlowFilterCollector(i_2Var, 5), continuation);
                return b6 == CoroutineSingletons.COROUTINE_SUSPENDED ? b6 : Unit.INSTANCE;
            case 6:
                Object b7 = flow.collect(new FlowFilterCollector(i_2Var, 6), continuation);
                return b7 == CoroutineSingletons.COROUTINE_SUSPENDED ? b7 : Unit.INSTANCE;
            case 7:
                Object b8 = flow.collect(new FlowFilterCollector(i_2Var, 7), continuation);
                return b8 == CoroutineSingletons.COROUTINE_SUSPENDED ? b8 : Unit.INSTANCE;
            case 8:
                Object b9 = flow.collect(new FlowFilterCollector(i_2Var, 8), continuation);
                return b9 == CoroutineSingletons.COROUTINE_SUSPENDED ? b9 : Unit.INSTANCE;
            case 9:
                Object b10 = flow.collect(new FlowFilterCollector(i_2Var, 9), continuation);
                return b10 == CoroutineSingletons.COROUTINE_SUSPENDED ? b10 : Unit.INSTANCE;
            case 10:
                Object b11 = flow.collect(new FlowFilterCollector(i_2Var, 10), continuation);
                return b11 == CoroutineSingletons.COROUTINE_SUSPENDED ? b11 : Unit.INSTANCE;
            case 11:
                Object b12 = flow.collect(new FlowFilterCollector(i_2Var, 11), continuation);
                return b12 == CoroutineSingletons.COROUTINE_SUSPENDED ? b12 : Unit.INSTANCE;
            case 12:
                Object b13 = flow.collect(new FlowFilterCollector(i_2Var, 12), continuation);
                return b13 == CoroutineSingletons.COROUTINE_SUSPENDED ? b13 : Unit.INSTANCE;
            case 13:
                Object b14 = flow.collect(new FlowFilterCollector(i_2Var, 13), continuation);
                return b14 == CoroutineSingletons.COROUTINE_SUSPENDED ? b14 : Unit.INSTANCE;
            case 14:
                Object b15 = flow.collect(new FlowFilterCollector(i_2Var, 14), continuation);
                return b15 == CoroutineSingletons.COROUTINE_SUSPENDED ? b15 : Unit.INSTANCE;
            case 16:
                Object b16 = flow.collect(new FlowFilterCollector(i_2Var, 16), continuation);
                return b16 == CoroutineSingletons.COROUTINE_SUSPENDED ? b16 : Unit.INSTANCE;
            default:
                Object b17 = flow.collect(new FlowFilterCollector(i_2Var, 17), continuation);
                return b17 == CoroutineSingletons.COROUTINE_SUSPENDED ? b17 : Unit.INSTANCE;
        }
    }

    public IndexedFlow(Flow h_2Var, int i) {
        this.i = i;
        this.flow = h_2Var;
    }
}
