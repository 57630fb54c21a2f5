/*
 * Keeps a row binding and gives its card, which must be a CardView, to RecyclerView.ViewHolder as
 * the item view.
 */
package app.routes.ui;

import androidx.cardview.widget.CardView;

import databinding.ActivityFullscreenBinding;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class MoviePosterHolder extends ViewHolder {
   public final ActivityFullscreenBinding binding;

   public MoviePosterHolder(ActivityFullscreenBinding binding) {
      super((CardView) binding.card);
      this.binding = binding;
   }

}
