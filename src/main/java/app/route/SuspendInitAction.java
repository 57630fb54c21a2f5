/*
 * A coroutine body that reloads the view model's routes. invoke builds a fresh instance through
 * create and runs invokeSuspend with Unit at once, which calls loadRoutes. The long passed to
 * invoke is converted but not used, and create drops its value argument, so every call behaves the
 * same whatever the number.
 */
package app.route;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SuspendInitAction extends SuspendLambda implements Function2<Object, Object, Object> {

   public final MapViewModel viewModel;

   public SuspendInitAction(MapViewModel mapViewModel, Continuation cont) {
      super(2, cont);
      this.viewModel = mapViewModel;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      // value must be a Number; any other type fails this cast.
      long longValue = ((Number)value).longValue();
      Continuation cont = (Continuation)continuation;
      // Each call builds a fresh instance through create and runs it at once.
      SuspendInitAction action = (SuspendInitAction) create(longValue, cont);
      Unit unit = Unit.INSTANCE;
      action.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new SuspendInitAction(this.viewModel, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      MapViewModel viewModel = this.viewModel;
      viewModel.loadRoutes();
      return Unit.INSTANCE;
   }
}
