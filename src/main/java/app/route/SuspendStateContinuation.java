package app.route;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation for a suspended emit. invokeSuspend stores the resumed result and re-enters emit with this
 * continuation and a null value.
 */
public final class SuspendStateContinuation extends ContinuationImpl {

   public Object result;
   public final FlowFilterCollector owner;
   public int label;

   public SuspendStateContinuation(FlowFilterCollector owner, Continuation cont) {
      super(cont);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks the call as a resumption of the suspended emit
      this.label |= Integer.MIN_VALUE;
      FlowFilterCollector collector = this.owner;
      return collector.emit(null, this);
   }
}
