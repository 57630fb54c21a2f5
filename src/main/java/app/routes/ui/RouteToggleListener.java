/*
 * Handles taps on a route row's navigation button and direction chip; each tap repaints part of
 * the row and calls an adapter callback. mode 0 comes from the constructor taking the binding
 * before the holder and means the navigation button, while mode 1 means the chip. Only this row's
 * views are repainted, so other rows change only at their next bind.
 */
package app.routes.ui;

import alexander.tolmachev.mycronygps.R;

import android.view.View;

import app.dao.RouteEntity;

import util.AppContextProvider;

import app.viewbinding.RouteItemViews;

public final class RouteToggleListener implements View.OnClickListener {
   public final RouteAdapter adapter;
   public final RouteEntity route;
   public final RouteItemViews binding;
   public final RouteItemHolder holder;
   public final int mode;
   public RouteToggleListener(RouteAdapter adapter, RouteEntity route, RouteItemViews binding, RouteItemHolder holder) {
      super();
      this.adapter = adapter;
      this.route = route;
      this.holder = holder;
      this.binding = binding;
      this.mode = 0;
   }

   public RouteToggleListener(RouteAdapter adapter, RouteEntity route, RouteItemHolder holder, RouteItemViews binding) {
      super();
      this.adapter = adapter;
      this.route = route;
      this.binding = binding;
      this.holder = holder;
      this.mode = 1;
   }

   @Override
   public void onClick(View v) {
      if ( this.mode != 0 ) {
         // chip
         Integer position = this.holder.getBindingAdapterPosition();
         // The callback runs before forward and selectedRouteId are read, so whatever it changes
         // shows in the chip at once.
         this.adapter.onChipClick.invoke(this.route, position);
         if ( this.adapter.forward ) {
            this.binding.chip.setText(AppContextProvider.getResources().getString(R.string.navigation_forward));
            // These colours match onBindViewHolder: the selected route gets YellowGreen going
            // forward or Orange going back, and any other route gets pale_green.
            if ( this.route.entityId == this.adapter.selectedRouteId ) {
               this.binding.chip.setTextColor(AppContextProvider.getResources().getColor(R.color.YellowGreen, null));
            } else {
               this.binding.chip.setTextColor(AppContextProvider.getResources().getColor(R.color.pale_green, null));
            }
         } else {
            this.binding.chip.setText(AppContextProvider.getResources().getString(R.string.navigation_back));
            if ( this.route.entityId == this.adapter.selectedRouteId ) {
               this.binding.chip.setTextColor(AppContextProvider.getResources().getColor(R.color.Orange, null));
            } else {
               this.binding.chip.setTextColor(AppContextProvider.getResources().getColor(R.color.pale_green, null));
            }
         }

      } else {
         // navigation button
         if ( this.adapter.selectedRouteId == this.route.entityId ) {
            this.binding.navButton.setImageResource(R.drawable.twotone_navigation_24);
            this.binding.chip.setTextColor(AppContextProvider.getResources().getColor(R.color.pale_green, null));
         } else {
            this.binding.navButton.setImageResource(R.drawable.twotone_navigation_red_24);
            if ( this.adapter.forward ) {
               this.binding.chip.setTextColor(AppContextProvider.getResources().getColor(R.color.YellowGreen, null));
            } else {
               this.binding.chip.setTextColor(AppContextProvider.getResources().getColor(R.color.Orange, null));
            }
         }

         // The position is read only after repainting and is then handed to onToggleNav together
         // with the route.
         Integer position = this.holder.getBindingAdapterPosition();
         this.adapter.onToggleNav.invoke(this.route, position);
      }
   }
}
