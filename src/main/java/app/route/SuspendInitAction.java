package app.route;

import b8.h_2;
import f8.p_2;
import m5.f_2;
import v7.i_2;
import z7.e_2;

/**
 * Coroutine body taking a long. The value is ignored, and every run asks the view model to load
 * routes.
 */
public final class SuspendInitAction extends h_2 implements p_2 {

   public final MapViewModel viewModel;

   public SuspendInitAction(MapViewModel mapViewModel, e_2 cont) {
      super(2, cont);
      this.viewModel = mapViewModel;
   }

   @Override
   public final Object g(Object value, Object continuation) {
      long longValue = ((Number)value).longValue();
      e_2 cont = (e_2)continuation;
      // Each call builds a fresh instance through o and runs it at once.
      SuspendInitAction action = (SuspendInitAction) o(longValue, cont);
      i_2 unit = i_2.a;
      action.q(unit);
      return unit;
   }

   @Override
   public final e_2 o(Object value, e_2 continuation) {
      return new SuspendInitAction(this.viewModel, continuation);
   }

   @Override
   public final Object q(Object result) {
      f_2.P(result);
      MapViewModel viewModel = this.viewModel;
      viewModel.loadRoutes();
      return i_2.a;
   }
}
