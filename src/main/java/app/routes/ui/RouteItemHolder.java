package app.routes.ui;

import app.viewbinding.RouteItemViews;

import e3.v1_2;

public final class RouteItemHolder extends v1_2 {
   public final RouteItemViews binding;

   /**
    * The binding root is the item view. The binding is kept so bind reaches each row view
    * directly.
    */
   public RouteItemHolder(RouteItemViews binding) {
      super(binding.root);
      this.binding = binding;
   }

}
