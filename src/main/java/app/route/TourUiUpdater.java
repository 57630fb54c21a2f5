package app.route;

import alexander.tolmachev.mycronygps.R;

import android.widget.ImageButton;
import android.widget.TextView;

import app.routes.ui.CoordinatesAdapter;
import collections.ListFactory;
import app.viewbinding.CoordinatesBinding;
import app.viewbinding.HomeLayoutBinding;
import app.dao.CoordsEntity;
import functions.Function1;
import intrinsics.Intrinsics;
import lambdas.Lambda;
import lang.Unit;

import java.util.Collection;
import java.util.List;

/**
 * One class serves two callbacks chosen by classId. 0 takes a coordinate entity and refreshes the
 * navigation icon and position text; any other value takes a list for the adapter.
 */
public final class TourUiUpdater extends Lambda implements Function1 {
   public final int classId;
   public final CoordinatesFragment fragment;

   public TourUiUpdater(CoordinatesFragment fragment, int classId) {
      super(1);
      this.classId = classId;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      Unit unit = Unit.INSTANCE;
      int classId = this.classId;
      CoordinatesFragment fragment = this.fragment;
      switch (classId) {
         case 0: {
            CoordsEntity coords = (CoordsEntity) value;
            int staticMarker = CoordinatesFragment.staticMarker;
            // The icon is red while navigation is inactive and glicinia while it is active.
            if (!fragment.getViewModel().navigationActive) {
               CoordinatesBinding binding = fragment.binding;
               // Throws if the binding is null, so this callback must run only while the binding
               // is set.
               Intrinsics.checkNotNull(binding);
               ((ImageButton) ((HomeLayoutBinding) binding.layout).navigationButton)
                     .setImageDrawable(com.bumptech.glide.c_2.g(fragment.V(),
                     R.drawable.ic_baseline_navigation_red_24));
            } else {
               CoordinatesBinding binding = fragment.binding;
               Intrinsics.checkNotNull(binding);
               ((ImageButton) ((HomeLayoutBinding) binding.layout).navigationButton)
                     .setImageDrawable(com.bumptech.glide.c_2.g(fragment.V(),
                     R.drawable.ic_baseline_navigation_glicinia_24));
            }
            CoordinatesBinding binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            ((TextView) ((HomeLayoutBinding) binding.layout).latitudeView).setText(fragment.getViewModel().formatLatitude(coords.latitude, false));
            CoordinatesBinding longitudeBinding = fragment.binding;
            Intrinsics.checkNotNull(longitudeBinding);
            ((TextView) ((HomeLayoutBinding) longitudeBinding.layout).longitudeView).setText(fragment.getViewModel().formatLongitude(coords.longitude, false));
            return unit;
         }
         default: {
            Collection collection = (List) value;
            Intrinsics.checkNotNull(collection);
            // An empty list leaves the adapter's previous items untouched.
            if (!collection.isEmpty()) {
               CoordinatesAdapter listAdapter = fragment.listAdapter;
               // Throws if the adapter has not been initialized before a non-empty list arrives.
               if (listAdapter == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                  throw null;
               }
               listAdapter.items = ListFactory.copyOf(collection);
               listAdapter.d();
            }
            return unit;
         }
      }
   }
}
