/*
 * Holds the state of a suspended FlowFilterCollector.emit call; when resumed it stores the result,
 * sets the top bit of state and re-enters emit with itself as the continuation.
 */
package app.route;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
   public Object result;
   public int state;
   public final FlowFilterCollector collector;

   public SuspendContinuation(FlowFilterCollector collector, Continuation continuation) {
      super(continuation);
      this.collector = collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the call as a resumption
      state |= 0x80000000;
      return collector.emit(null, this);
   }
}
