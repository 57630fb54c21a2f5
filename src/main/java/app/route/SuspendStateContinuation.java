package app.route;

import b8.c_2;
import z7.e_2;

/**
 * Continuation for a suspended emit. q stores the resumed result and re-enters emit with this
 * continuation and a null value.
 */
public final class SuspendStateContinuation extends c_2 {

   public Object result;
   public final FlowFilterCollector owner;
   public int label;

   public SuspendStateContinuation(FlowFilterCollector owner, e_2 cont) {
      super(cont);
      this.owner = owner;
   }

   @Override
   public final Object q(Object result) {
      this.result = result;
      // marks the call as a resumption of the suspended emit
      this.label |= Integer.MIN_VALUE;
      FlowFilterCollector collector = this.owner;
      return collector.emit(null, this);
   }
}
