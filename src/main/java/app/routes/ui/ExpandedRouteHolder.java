/*
 * Holds a row's list, text and button views as public fields for a RecyclerView row; the
 * constructor only hands the row view to RecyclerView.ViewHolder, so every field starts null.
 */
package app.routes.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ExpandedRouteHolder extends RecyclerView.ViewHolder {
   public RecyclerView routeList;
   public TextView titleView;
   public TextView summaryTextView;
   public TextView summaryView;
   public TextView summary2View;
   public TextView summary3View;
   public TextView summaryRightView;
   public TextView summary2RightView;
   public TextView summary3RightView;

   public TextView summaryText2View;

   public TextView infoView;
   public TextView pathView;
   public TextView descriptionView;

   public TextView saveView;
   public TextView showView;
   public TextView shareView;
   public ImageButton deleteButton;
   public ImageButton editButton;
   public ImageButton navButton;

   public TextView chipView;

   /**
    * No child view is looked up here, so code reading any field must assign it first.
    */
   public ExpandedRouteHolder(View view) {
      super(view);
   }

}
