package app.route;

import app.viewbinding.CameraViewBinding;
import b8.h_2;
import f8.p_2;
import m5.f_2;
import v7.i_2;
import z7.e_2;

/**
 * Coroutine that writes each camera UI state into the fragment's views.
 */
public final class ItemBindContinuation extends h_2 implements p_2 {

   public Object item;
   public final CameraFragment owner;

   public ItemBindContinuation(CameraFragment owner, e_2 cont) {
      super(2, cont);
      this.owner = owner;
   }

   @Override
   public final Object g(Object value, Object continuation) {
      MapUiStateCamera state = (MapUiStateCamera)value;
      e_2 cont = (e_2)continuation;
      ItemBindContinuation binder = (ItemBindContinuation) o(state, cont);
      i_2 unit = i_2.a;
      binder.q(unit);
      return unit;
   }

   @Override
   public final e_2 o(Object value, e_2 continuation) {
      ItemBindContinuation binder;
      binder = new ItemBindContinuation(this.owner, continuation);
      // q receives only the result, so the state is carried on the new instance.
      binder.item = value;
      return binder;
   }

   @Override
   public final Object q(Object result) {
      f_2.P(result);
      MapUiStateCamera state = (MapUiStateCamera)this.item;
      // Needs the view binding to be set; the exposition goes to statusText and the zoom to
      // hintText.
      CameraViewBinding binding = this.owner.binding;
      e6.a_2.e(binding);
      String exposition = state.exposition;
      binding.statusText.setText(exposition);
      binding.hintText.setText(state.zoom);
      return i_2.a;
   }
}
