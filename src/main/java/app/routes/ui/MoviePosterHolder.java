package app.routes.ui;

import androidx.cardview.widget.CardView;

import databinding.ActivityFullscreenBinding;

import e3.v1_2;

public final class MoviePosterHolder extends v1_2 {
   public final ActivityFullscreenBinding binding;

   /**
    * The card is the item view. The binding is kept so bind reaches the poster without lookups.
    */
   public MoviePosterHolder(ActivityFullscreenBinding binding) {
      super((CardView) binding.card);
      this.binding = binding;
   }

}
