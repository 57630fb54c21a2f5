/*
 * A coroutine body that shows a MapUiStateCamera on the camera screen. invoke creates a fresh
 * instance that holds the state and runs invokeSuspend at once with Unit. invokeSuspend writes the
 * state's exposition into statusText and its zoom into hintText.
 */
package app.route;

import app.viewbinding.CameraViewBinding;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ItemBindContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

   public Object state;
   public final CameraFragment owner;

   public ItemBindContinuation(CameraFragment owner, Continuation cont) {
      super(2, cont);
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      MapUiStateCamera state = (MapUiStateCamera)value;
      Continuation cont = (Continuation)continuation;
      ItemBindContinuation binder = (ItemBindContinuation) create(state, cont);
      Unit unit = Unit.INSTANCE;
      // The body runs synchronously, so invoke returns Unit without suspending.
      binder.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      ItemBindContinuation binder;
      binder = new ItemBindContinuation(this.owner, continuation);
      // invokeSuspend receives only the result, so the state is carried on the new instance.
      binder.state = value;
      return binder;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      MapUiStateCamera state = (MapUiStateCamera)this.state;
      CameraViewBinding binding = this.owner.binding;
      // The fragment's binding must be non-null whenever a state arrives; checkNotNull throws
      // otherwise, so states delivered after binding is cleared would fail here.
      kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
      String exposition = state.exposition;
      binding.statusText.setText(exposition);
      binding.hintText.setText(state.zoom);
      return Unit.INSTANCE;
   }
}
