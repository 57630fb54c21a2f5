package app.routes.ui;

import app.route.RouteActionListener;

import alexander.tolmachev.mycronygps.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import databinding.ActivityFullscreenBinding;

import e3.u0_2;
import e3.v1_2;

import f8.q_2;

import h0.d_2;

import java.util.ArrayList;
import java.util.List;

import w3.o_2;

import w7.m_2;

/**
 * One card with a poster image per url. The item count is always the size of posterUrls.
 */
public final class MoviePosterAdapter extends u0_2 {
   public final q_2 onClick;
   public ArrayList posterUrls;
   public final int columns;
   public final ArrayList selectedIds;

   public MoviePosterAdapter(List posterUrls, q_2 onClick, int columns, ArrayList selectedIds) {
      super();
      this.onClick = onClick;
      this.columns = columns;
      this.selectedIds = selectedIds;
      this.posterUrls = m_2.E(posterUrls);
   }

   @Override
   public final int a() {
      return this.posterUrls.size();
   }

   @Override
   public final void e(v1_2 holder_, int position1) {
      MoviePosterHolder holder = (MoviePosterHolder) holder_;

      // poster url for this position, or null when out of range
      ArrayList posterUrls = this.posterUrls;
      String poster = (String) (position1 >= 0 && position1 <= h5.e_2.e(posterUrls) ? posterUrls.get(position1) : null);
      j4.e_2 requestOptions = (j4.e_2) ((j4.e_2) new j4.e_2().d(o_2.a)).m();

      ActivityFullscreenBinding binding = holder.binding;
      Context context = ((ImageView) binding.poster).getContext();
      // Fail before any request is built, so no load is started for a view without a context.
      if (context == null) {
         throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
      }
      RequestManager requestManager = Glide.b(context).p.b(context);
      Context managerContext = requestManager.m;
      Glide glide = requestManager.l;
      // poster may be null here, and it is handed to the load unchanged.
      new RequestBuilder(glide, requestManager, Drawable.class, managerContext).y(poster).w((ImageView) binding.poster);

      CardView card = (CardView) binding.card;
      // Each bind replaces the card's listener, so a recycled card never keeps the poster of its
      // previous position.
      card.setOnClickListener(new RouteActionListener(this, 2, poster));
   }

   @Override
   public final v1_2 f(RecyclerView parent, int viewType) {
      // Inflated against parent so it gets layout params, but not attached. The list attaches the
      // view itself.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_item, parent, false);
      int missingId = R.id.poster;
      // The layout root must be a CardView. It serves as both the binding root and the card.
      CardView card = (CardView) view;
      ImageView poster = (ImageView) d_2.d(view, R.id.poster);
      if (poster != null) {
         ActivityFullscreenBinding binding = new ActivityFullscreenBinding(card, (View) card, (View) poster, 3);
         return (v1_2) (new MoviePosterHolder(binding));
      } else {
         throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
      }
   }
}
