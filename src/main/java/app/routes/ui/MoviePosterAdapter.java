/*
 * Binds a list of poster strings to card rows in a RecyclerView. onCreateViewHolder inflates a
 * card layout and wraps it in a MoviePosterHolder. onBindViewHolder picks the string at the row
 * position, starts a Glide request aimed at the row's poster image view, and sets a click listener
 * on the card. The row count is the size of the adapter's own copy of the list.
 */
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

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import kotlin.jvm.functions.Function3;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import kotlin.collections.CollectionsKt;

public final class MoviePosterAdapter extends Adapter {
   public final Function3 onClick;
   public ArrayList posterUrls;
   public final int columns;
   public final ArrayList selectedIds;

   /**
    * posterUrls is copied into a new mutable list, so later changes to the caller's list do not
    * change the rows.
    */
   public MoviePosterAdapter(List posterUrls, Function3 onClick, int columns, ArrayList selectedIds) {
      super();
      this.onClick = onClick;
      this.columns = columns;
      this.selectedIds = selectedIds;
      this.posterUrls = CollectionsKt.toMutableList(posterUrls);
   }

   @Override
   public final int getItemCount() {
      return this.posterUrls.size();
   }

   @Override
   public final void onBindViewHolder(ViewHolder viewHolder, int position) {
      MoviePosterHolder holder = (MoviePosterHolder) viewHolder;

      // poster url for this position, or null when out of range
      ArrayList posterUrls = this.posterUrls;
      // getLastIndex is size minus one, so with three posters only positions 0 to 2 yield a
      // string, and any other position yields null.
      String poster = (String) (position >= 0 && position <= kotlin.collections.CollectionsKt.getLastIndex(posterUrls) ? posterUrls.get(position) : null);
      com.bumptech.glide.request.RequestOptions requestOptions = (com.bumptech.glide.request.RequestOptions) ((com.bumptech.glide.request.RequestOptions) new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).m();

      ActivityFullscreenBinding binding = holder.binding;
      Context context = ((ImageView) binding.poster).getContext();
      // The poster view must have a context; without one the bind fails here, before any Glide
      // call.
      if (context == null) {
         throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
      }
      RequestManager requestManager = Glide.b(context).p.b(context);
      Context managerContext = requestManager.m;
      Glide glide = requestManager.l;
      // A Drawable request is built from the manager's Glide instance and context, then given the
      // poster string and the poster image view.
      new RequestBuilder(glide, requestManager, Drawable.class, managerContext).y(poster).w((ImageView) binding.poster);

      CardView card = (CardView) binding.card;
      // The listener receives this adapter, the code 2 and the same poster string, which is null
      // for an out-of-range position.
      card.setOnClickListener(new RouteActionListener(this, 2, poster));
   }

   @Override
   public final ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
      // The row is inflated with the parent for layout params but not attached; RecyclerView
      // attaches it itself. The root must be a CardView or the cast below throws.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_item, parent, false);
      // missingId is kept so the exception below can name the view that was not found.
      int missingId = R.id.poster;
      CardView card = (CardView) view;
      ImageView poster = (ImageView) ViewBindings.findChildViewById(view, R.id.poster);
      if (poster != null) {
         ActivityFullscreenBinding binding = new ActivityFullscreenBinding(card, (View) card, (View) poster, 3);
         return (ViewHolder) (new MoviePosterHolder(binding));
      } else {
         throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
      }
   }
}
