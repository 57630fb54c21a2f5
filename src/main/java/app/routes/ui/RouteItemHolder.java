/*
 * Keeps one route row's binding and gives its root view to RecyclerView.ViewHolder as the item
 * view.
 */
package app.routes.ui;

import app.viewbinding.RouteItemViews;

import androidx.recyclerview.widget.RecyclerView;

public final class RouteItemHolder extends RecyclerView.ViewHolder {
   public final RouteItemViews binding;

   public RouteItemHolder(RouteItemViews binding) {
      super(binding.root);
      this.binding = binding;
   }

}
