/*
 * Updates the coordinates screen from two kinds of observed data. A coordinate entity redraws the
 * navigation button and the latitude and longitude text, while a list refreshes the adapter. Both
 * paths read the fragment's binding or adapter, which must exist when the callback runs.
 */
package app.route;

import alexander.tolmachev.mycronygps.R;

import android.widget.ImageButton;
import android.widget.TextView;

import app.routes.ui.CoordinatesAdapter;
import kotlin.collections.CollectionsKt;
import app.viewbinding.CoordinatesBinding;
import app.viewbinding.HomeLayoutBinding;
import app.dao.CoordsEntity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.Collection;
import java.util.List;
import androidx.core.content.ContextCompat;

/**
 * One class serves two callbacks chosen by kind. 0 takes a coordinate entity and refreshes the
 * navigation icon and position text; any other value takes a list for the adapter.
 */
public final class TourUiUpdater extends Lambda implements Function1 {
   /**
    * Only 0 is distinguished; every other value takes the list path.
    */
   public final int kind;
   public final CoordinatesFragment fragment;

   public TourUiUpdater(CoordinatesFragment fragment, int kind) {
      super(1);
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      Unit unit = Unit.INSTANCE;
      int kind = this.kind;
      CoordinatesFragment fragment = this.fragment;
      switch (kind) {
         case 0: {
            CoordsEntity coords = (CoordsEntity) value;
            // The navigation icon shows one drawable while no target is selected and another once
            // one is.
            if (!fragment.getViewModel().targetSelected) {
               CoordinatesBinding binding = fragment.binding;
               // Throws NullPointerException when the fragment currently has no binding.
               Intrinsics.checkNotNull(binding);
               ((ImageButton) ((HomeLayoutBinding) binding.homeLayout).navigationButton)
                     .setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(),
                     R.drawable.ic_baseline_navigation_red_24));
            } else {
               CoordinatesBinding binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               ((ImageButton) ((HomeLayoutBinding) binding.homeLayout).navigationButton)
                     .setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(),
                     R.drawable.ic_baseline_navigation_glicinia_24));
            }
            CoordinatesBinding binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            ((TextView) ((HomeLayoutBinding) binding.homeLayout).latitude).setText(fragment.getViewModel().formatLatitude(coords.latitude, false));
            CoordinatesBinding longitudeBinding = fragment.binding;
            Intrinsics.checkNotNull(longitudeBinding);
            ((TextView) ((HomeLayoutBinding) longitudeBinding.homeLayout).longitude).setText(fragment.getViewModel().formatLongitude(coords.longitude, false));
            return unit;
         }
         default: {
            // value must be a List here; any other type fails the cast, and null fails the check
            // below.
            Collection collection = (List) value;
            Intrinsics.checkNotNull(collection);
            // An empty list leaves the adapter's previous items in place.
            if (!collection.isEmpty()) {
               CoordinatesAdapter listAdapter = fragment.listAdapter;
               if (listAdapter == null) {
                  // An adapter not yet assigned throws UninitializedPropertyAccessException; the
                  // throw null only satisfies the compiler.
                  Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                  throw null;
               }
               // The adapter gets its own mutable copy, then redraws all rows, since no finer
               // change is reported.
               listAdapter.items = CollectionsKt.toMutableList(collection);
               listAdapter.notifyDataSetChanged();
            }
            return unit;
         }
      }
   }
}
