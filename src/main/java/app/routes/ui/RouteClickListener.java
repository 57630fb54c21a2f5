/*
 * Forwards a tap on a route row's button or card to one of the adapter's callbacks. The callback
 * is chosen by the action code fixed when the listener was made, and it receives the route
 * captured at bind time and the holder's position at tap time.
 */
package app.routes.ui;

import android.view.View;

import app.dao.RouteEntity;

public final class RouteClickListener implements View.OnClickListener {
   public final RouteAdapter adapter;
   public final RouteEntity route;
   public final RouteItemHolder holder;
   // selects which adapter callback receives the click
   public final int action;
   public RouteClickListener(RouteAdapter adapter, RouteEntity route, RouteItemHolder holder, int action) {
      super();
      this.adapter = adapter;
      this.route = route;
      this.holder = holder;
      this.action = action;
   }

   @Override
   public void onClick(View v) {
      switch (this.action) {
         case 0:
            // The position is read at tap time, so it reflects moves since the bind. It is
            // RecyclerView.NO_POSITION (-1) once the row has been removed, and the callback still
            // runs.
            Integer position = this.holder.getBindingAdapterPosition();
            this.adapter.onDeleteClick.invoke(this.route, position);
            return;
         case 1:
            position = this.holder.getBindingAdapterPosition();
            this.adapter.onEditClick.invoke(this.route, position);
            return;
         case 2:
            position = this.holder.getBindingAdapterPosition();
            this.adapter.onInfoClick.invoke(this.route, position);
            return;
         case 3:
            position = this.holder.getBindingAdapterPosition();
            this.adapter.onShareClick.invoke(this.route, position);
            return;
         case 4:
            position = this.holder.getBindingAdapterPosition();
            this.adapter.onSaveClick.invoke(this.route, position);
            return;
         case 5:
            position = this.holder.getBindingAdapterPosition();
            this.adapter.onShowClick.invoke(this.route, position);
            return;
         // Code 6 comes from the card tap and goes to onNavfClick.
         case 6:
            position = this.holder.getBindingAdapterPosition();
            this.adapter.onNavfClick.invoke(this.route, position);
            return;
         // Any code outside 0 to 6, which is 7 from the photo button, goes to onPhotoClick.
         default:
            position = this.holder.getBindingAdapterPosition();
            this.adapter.onPhotoClick.invoke(this.route, position);
      }
   }
}
