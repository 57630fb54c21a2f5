package app.route;

import app.coroutine.a_2;
import s8.h_2;
import s8.i_2;
import v7.Unit;
import z7.Continuation;

/**
 * Wraps the upstream flow and collects it through a FlowFilterCollector tagged with i. Indices 0
 * to 14 and 16 pass through unchanged, while 15 and every other value become 17.
 */
public final class IndexedFlow implements h_2 {
    public final h_2 flow;
    public final int i;

    @Override
    public final Object b(i_2 i_2Var, Continuation continuation) {
        switch (i) {
            case 0:
                Object b = flow.b(new FlowFilterCollector(i_2Var, 0), continuation);
                return b == a_2.COROUTINE_SUSPENDED ? b : Unit.a;
            case 1:
                Object b2 = flow.b(new FlowFilterCollector(i_2Var, 1), continuation);
                return b2 == a_2.COROUTINE_SUSPENDED ? b2 : Unit.a;
            case 2:
                Object b3 = flow.b(new FlowFilterCollector(i_2Var, 2), continuation);
                return b3 == a_2.COROUTINE_SUSPENDED ? b3 : Unit.a;
            case 3:
                Object b4 = flow.b(new FlowFilterCollector(i_2Var, 3), continuation);
                return b4 == a_2.COROUTINE_SUSPENDED ? b4 : Unit.a;
            case 4:
                Object b5 = flow.b(new FlowFilterCollector(i_2Var, 4), continuation);
                return b5 == a_2.COROUTINE_SUSPENDED ? b5 : Unit.a;
            case 5:
                Object b6 = flow.b(new FlowFilterCollector(i_2Var, 5), continuation);
                return b6 == a_2.COROUTINE_SUSPENDED ? b6 : Unit.a;
            case 6:
                Object b7 = flow.b(new FlowFilterCollector(i_2Var, 6), continuation);
                return b7 == a_2.COROUTINE_SUSPENDED ? b7 : Unit.a;
            case 7:
                Object b8 = flow.b(new FlowFilterCollector(i_2Var, 7), continuation);
                return b8 == a_2.COROUTINE_SUSPENDED ? b8 : Unit.a;
            case 8:
                Object b9 = flow.b(new FlowFilterCollector(i_2Var, 8), continuation);
                return b9 == a_2.COROUTINE_SUSPENDED ? b9 : Unit.a;
            case 9:
                Object b10 = flow.b(new FlowFilterCollector(i_2Var, 9), continuation);
                return b10 == a_2.COROUTINE_SUSPENDED ? b10 : Unit.a;
            case 10:
                Object b11 = flow.b(new FlowFilterCollector(i_2Var, 10), continuation);
                return b11 == a_2.COROUTINE_SUSPENDED ? b11 : Unit.a;
            case 11:
                Object b12 = flow.b(new FlowFilterCollector(i_2Var, 11), continuation);
                return b12 == a_2.COROUTINE_SUSPENDED ? b12 : Unit.a;
            case 12:
                Object b13 = flow.b(new FlowFilterCollector(i_2Var, 12), continuation);
                return b13 == a_2.COROUTINE_SUSPENDED ? b13 : Unit.a;
            case 13:
                Object b14 = flow.b(new FlowFilterCollector(i_2Var, 13), continuation);
                return b14 == a_2.COROUTINE_SUSPENDED ? b14 : Unit.a;
            case 14:
                Object b15 = flow.b(new FlowFilterCollector(i_2Var, 14), continuation);
                return b15 == a_2.COROUTINE_SUSPENDED ? b15 : Unit.a;
            case 16:
                Object b16 = flow.b(new FlowFilterCollector(i_2Var, 16), continuation);
                return b16 == a_2.COROUTINE_SUSPENDED ? b16 : Unit.a;
            default:
                Object b17 = flow.b(new FlowFilterCollector(i_2Var, 17), continuation);
                return b17 == a_2.COROUTINE_SUSPENDED ? b17 : Unit.a;
        }
    }

    public IndexedFlow(h_2 h_2Var, int i) {
        this.i = i;
        this.flow = h_2Var;
    }
}
