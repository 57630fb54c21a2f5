/*
 * Shows stored routes as RecyclerView rows giving distance, speeds, moving and total time, start
 * and stop times, name and description. ListAdapter holds the rows and compares lists with the
 * shared diff callback. onCreateViewHolder gathers every required child view into a RouteItemViews
 * binding inside a RouteItemHolder. onBindViewHolder fills the texts, shows the button and
 * navigation panels only for expanded positions, and attaches listeners that pass the route and
 * its current position to the callbacks. selectedRouteId and forward are read by both the adapter
 * and RouteToggleListener, and they pick the navigation icon and the chip's label and colour.
 */
package app.routes.ui;

import app.route.FragmentCallback;
import app.route.RouteListActionHandler;

import alexander.tolmachev.mycronygps.MapsActivity;
import alexander.tolmachev.mycronygps.R;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;


import app.dao.RouteEntity;

import app.viewbinding.RouteItemViews;

import androidx.recyclerview.widget.ListAdapter;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function2;

import androidx.viewbinding.ViewBindings;

import util.AppContextProvider;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.ArrayList;

/**
 * Route rows with one callback per button. Rows are expanded when expandedRouteIds holds the value
 * holder.getBindingAdapterPosition() gives, not when it holds a route id.
 */
public final class RouteAdapter extends ListAdapter {
   /**
    * Each callback is called with the tapped RouteEntity and its adapter position boxed as an
    * Integer. RouteClickListener picks among these eight button callbacks by its action code.
    */
   public final Function2 onDeleteClick;
   public final Function2 onEditClick;
   public final Function2 onInfoClick;
   public final Function2 onShareClick;
   public final Function2 onPhotoClick;
   public final Function2 onSaveClick;
   public final Function2 onShowClick;
   public final Function2 onNavfClick;

   /**
    * Holds the positions of expanded rows. onBindViewHolder only reads it, so a change shows only
    * after the affected row is bound again.
    */
   public final ArrayList expandedRouteIds;
   /**
    * Called by the navigation button after that button has already repainted itself as toggled.
    */
   public final Function2 onToggleNav;
   /**
    * Called by the chip before the chip reads forward and selectedRouteId to repaint itself.
    */
   public final Function2 onChipClick;
   /**
    * Must be a MapsActivity, because onBindViewHolder casts it to reach the distance, speed and
    * average-speed formatters.
    */
   public final FragmentCallback host;
   /**
    * Entity id of the route whose nav button is drawn red; -1 matches no route as long as no
    * entity id is -1.
    */
   public long selectedRouteId = -1L;
   /**
    * true gives the chip the forward label and, on the selected route, YellowGreen text; false
    * gives the back label and Orange text.
    */
   public boolean forward = true;
   /**
    * One diff callback shared by all instances and handed to ListAdapter to compare old and new
    * route lists.
    */
   public static final RouteDiffCallback companion = new RouteDiffCallback();

   /**
    * The argument order differs from the field order: onPhotoClick comes fourth, before
    * onShareClick. expandedRouteIds starts empty, so every row starts collapsed.
    */
   // In the order RoutesFragment passes its handlers 6, 7, 8, 9, 0, 1, 2, 3, 4, 5 (expand, delete,
   // play/show, photos, points, save, edit, share, follow, direction), the actions RouteMenuListener
   // gives the same buttons on the current route's card.
   public RouteAdapter(RouteListActionHandler onNavfClick, RouteListActionHandler onDeleteClick, RouteListActionHandler onShowClick, RouteListActionHandler onPhotoClick, RouteListActionHandler onInfoClick, RouteListActionHandler onSaveClick, RouteListActionHandler onEditClick, RouteListActionHandler onShareClick, RouteListActionHandler onToggleNav, RouteListActionHandler onChipClick, FragmentCallback host) {
      // ListAdapter keeps the route list and diffs it with companion, so rows are replaced through
      // ListAdapter's submitList rather than by a field here.
      super(companion);
      this.onDeleteClick = onDeleteClick;
      this.onEditClick = onEditClick;
      this.onInfoClick = onInfoClick;
      this.onPhotoClick = onPhotoClick;
      this.onShareClick = onShareClick;
      this.onSaveClick = onSaveClick;
      this.onShowClick = onShowClick;
      this.onNavfClick = onNavfClick;
      this.onToggleNav = onToggleNav;
      this.onChipClick = onChipClick;
      this.host = host;
      this.expandedRouteIds = new ArrayList();
   }

   // Localized date and time of a millisecond timestamp, dashes when it is unset
   public static String formatTimestamp(long timeMillis) {
      String formatted;
      // Only exactly 0 counts as unset; any other value, negative ones included, is formatted.
      if ( timeMillis == 0L ) {
         formatted = "------------";
      } else {
         // Integer division drops the milliseconds, so 1,500 ms becomes epoch second 1 and -1,500
         // ms becomes -1; the device's default zone is applied.
         LocalDateTime time = LocalDateTime.ofInstant(Instant.ofEpochSecond(timeMillis / 1000, 0L), ZoneId.systemDefault());
         // The date part uses the locale's short style and the time part the medium style, so the
         // output changes with the device locale.
         formatted = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT, FormatStyle.MEDIUM).format(time);
      }
      return formatted;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      final RouteItemHolder holder = (RouteItemHolder) viewHolder;
      // This must be a valid index into the current list; getItem throws for
      // RecyclerView.NO_POSITION (-1).
      int adapterPosition = holder.getBindingAdapterPosition();
      // The route is fetched with holder.getBindingAdapterPosition(), not with the position argument. A null entry leaves
      // every view and listener as the recycled holder had them.
      RouteEntity route = (RouteEntity) getItem(adapterPosition);
      if ( route != null ) {
         Object[] totalArgs = new Object[2];
         Object[] rightArgs = new Object[3];
         // The wall-clock span minus the break, all in milliseconds, is cut to whole seconds:
         // start 0, finish 3,600,000 and break 600,000 give 3,000 s.
         long totalTimeSec = (route.routeFinishTime - route.routeStartTime - route.routeBreakTime) / 1000;
         Object[] leftArgs = new Object[3];
         // Both fields are already in seconds, so there is no division here: travel 3,000 and
         // pause 300 give 2,700 s on the move.
         long movingTimeSec = route.routeTravelTimeSecTotal - route.routePauseTimeTotalSec;

         // "on the move/total" label, each part in its own colour
         SpannableStringBuilder labelBuilder = new SpannableStringBuilder();
         // Colours and strings come from AppContextProvider's resources, not from the parent
         // view's context.
         int movingColor = AppContextProvider.getResources().getColor(R.color.teal2, null);
         ForegroundColorSpan movingSpan = new ForegroundColorSpan(movingColor);
         int movingStart = labelBuilder.length();
         labelBuilder.append(AppContextProvider.getResources().getString(R.string.on_the_move));
         // SPAN_INCLUSIVE_EXCLUSIVE keeps text appended at the span's end uncoloured, so the slash
         // added next does not take the teal colour.
         labelBuilder.setSpan(movingSpan, movingStart, labelBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
         // append returns the same builder, so label and labelBuilder are one object from here on.
         SpannableStringBuilder label = labelBuilder.append("/");
         int totalColor = AppContextProvider.getResources().getColor(R.color.DarkOrchid, null);
         ForegroundColorSpan totalSpan = new ForegroundColorSpan(totalColor);
         // The second span starts after the slash, which leaves the slash in the default text
         // colour.
         int totalStart = label.length();
         label.append(AppContextProvider.getResources().getString(R.string.total));
         label.setSpan(totalSpan, totalStart, label.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

         SpannableStringBuilder leftBuilder = new SpannableStringBuilder();
         int leftColor = AppContextProvider.getResources().getColor(R.color.teal2, null);
         ForegroundColorSpan leftSpan = new ForegroundColorSpan(leftColor);
         int leftStart = leftBuilder.length();
         Resources resources = AppContextProvider.getResources();
         // Narrowed to int because formatDuration takes an int. The same value is reused for the
         // moving summary further down.
         int movingTime = (int) movingTimeSec;
         // Throws ClassCastException here if host is not a MapsActivity.
         MapsActivity activity = (MapsActivity) this.host;
         leftArgs[0] = MapsActivity.formatDuration(movingTime);
         leftArgs[1] = AppContextProvider.getResources().getString(R.string.on_the_move);
         leftArgs[2] = activity.formatAverageSpeed(route.routeAltDistance, movingTimeSec);
         leftBuilder.append(resources.getString(R.string.string_left, leftArgs));
         leftBuilder.setSpan(leftSpan, leftStart, leftBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

         SpannableStringBuilder rightBuilder = new SpannableStringBuilder();
         int rightColor = AppContextProvider.getResources().getColor(R.color.DarkOrchid, null);
         ForegroundColorSpan rightSpan = new ForegroundColorSpan(rightColor);
         int rightStart = rightBuilder.length();
         Resources rightResources = AppContextProvider.getResources();
         rightArgs[0] = MapsActivity.formatDuration((int) route.routeTravelTimeSecTotal);
         rightArgs[1] = AppContextProvider.getResources().getString(R.string.total);
         rightArgs[2] = activity.formatAverageSpeed(route.routeAltDistance, totalTimeSec);
         rightBuilder.append(rightResources.getString(R.string.string_right, rightArgs));
         rightBuilder.setSpan(rightSpan, rightStart, rightBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

         RouteItemViews itemView = holder.binding;
         // The title shows the route's distance, taken from routeAltDistance and formatted by the
         // activity.
         itemView.titleView.setText(activity.formatDistance(route.routeAltDistance));

         // The path line holds only the formatted maximum speed.
         String pathText = AppContextProvider.getResources().getString(R.string.info_path2, activity.formatSpeed(route.routeMaxSpeed));
         itemView.pathView.setText(pathText);
         // Cleared on every bind, so a recycled holder shows no text left over from an earlier
         // route.
         itemView.summaryTextView.setText("");

         // The moving summary combines the moving duration with the average speed over
         // routeAltDistance and the moving seconds computed above.
         String movingSummary = AppContextProvider.getResources().getString(R.string.route_info_3, MapsActivity.formatDuration(movingTime), activity.formatAverageSpeed(route.routeAltDistance, movingTimeSec));
         itemView.summaryView.setText(movingSummary);

         itemView.summary3View.setText(label);

         Resources totalResources = AppContextProvider.getResources();
         // The total summary uses wall-clock seconds minus breaks, so with the figures above it
         // shows 3,000 s while the moving summary shows 2,700 s.
         totalArgs[0] = MapsActivity.formatDuration((int) totalTimeSec);
         totalArgs[1] = activity.formatAverageSpeed(route.routeAltDistance, totalTimeSec);
         String totalSummary = totalResources.getString(R.string.route_info_3, totalArgs);
         itemView.summary2RightView.setText(totalSummary);

         // A start time of 0 shows the dashes from formatTimestamp instead of a date.
         String startText = AppContextProvider.getResources().getString(R.string.route_info, AppContextProvider.getResources().getString(R.string.start), formatTimestamp(route.routeStartTime));
         itemView.startView.setText(startText);

         // The finish time uses the same format, so a routeFinishTime of 0 also shows dashes.
         String stopText = AppContextProvider.getResources().getString(R.string.route_info, AppContextProvider.getResources().getString(R.string.stop), formatTimestamp(route.routeFinishTime));
         itemView.stopView.setText(stopText);

         itemView.routeNameView.setText(route.routeName);
         itemView.descriptionView.setText(route.routeDescription);
         // The position is boxed to Integer and only equals Integer entries, so a Long entry such
         // as 5L never matches position 5.
         boolean expanded = this.expandedRouteIds.contains(holder.getBindingAdapterPosition());
         View buttonLayout = itemView.buttonLayout;
         View navigationLayout = itemView.navigationLayout;
         // Both panels switch together, and both branches set visibility because a recycled holder
         // may arrive in the other state.
         if ( expanded ) {
            navigationLayout.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);
         } else {
            navigationLayout.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);
         }
         // New listeners are made on each bind and capture this route and holder. Codes 0 to 7
         // pick the delete, edit, info, share, save, show, navf and photo callbacks in
         // RouteClickListener.
         itemView.deleteButton.setOnClickListener(new RouteClickListener(this, route, holder, 0));
         itemView.editButton.setOnClickListener(new RouteClickListener(this, route, holder, 1));
         itemView.infoButton.setOnClickListener(new RouteClickListener(this, route, holder, 2));
         itemView.shareButton.setOnClickListener(new RouteClickListener(this, route, holder, 3));
         itemView.saveButton.setOnClickListener(new RouteClickListener(this, route, holder, 4));
         itemView.showButton.setOnClickListener(new RouteClickListener(this, route, holder, 5));
         // A tap on the card expands or collapses the row (navf gets the navigation toggle below).
         itemView.itemRoutes.setOnClickListener(new RouteClickListener(this, route, holder, 6));
         itemView.photoButton.setOnClickListener(new RouteClickListener(this, route, holder, 7));

         // The chip label follows the adapter-wide direction flag, so every row shows the same
         // direction.
         boolean forward = this.forward;
         CheckedTextView chip = itemView.chip;
         if ( forward ) {
            chip.setText(AppContextProvider.getResources().getString(R.string.navigation_forward));
         } else {
            chip.setText(AppContextProvider.getResources().getString(R.string.navigation_back));
         }
         long routeId = route.entityId;
         long selectedId = this.selectedRouteId;
         ImageButton navButton = itemView.navButton;
         // Only the selected route gets the red icon and a direction colour. Every other row
         // resets to the plain icon and pale_green, which recycled holders need.
         if ( routeId == selectedId ) {
            navButton.setImageResource(R.drawable.twotone_navigation_red_24);
            if ( this.forward ) {
               // RouteToggleListener repaints the chip with the same colour table, so the two
               // places must change together.
               chip.setTextColor(AppContextProvider.getResources().getColor(R.color.YellowGreen, null));
            } else {
               chip.setTextColor(AppContextProvider.getResources().getColor(R.color.Orange, null));
            }
         } else {
            navButton.setImageResource(R.drawable.twotone_navigation_24);
            chip.setTextColor(AppContextProvider.getResources().getColor(R.color.pale_green, null));
         }
         // Argument order selects the mode: (itemView, holder) is the nav button and (holder,
         // itemView) is the chip.
         navButton.setOnClickListener(new RouteToggleListener(this, route, itemView, holder));
         chip.setOnClickListener(new RouteToggleListener(this, route, holder, itemView));
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // The row is inflated with the parent for layout params but not attached; RecyclerView
      // attaches it itself.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.route_item, parent, false);
      // missingId is set to each id just before its lookup, so if a lookup fails the exception
      // names that view.
      int missingId = R.id.button_layout;
      // The layout's root must be a RelativeLayout, or this cast throws.
      RelativeLayout root = (RelativeLayout) view;
      // Every view in this chain is required and is looked up in this order; the first null ends
      // the chain and falls through to the throw.
      LinearLayout buttonLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.button_layout);
      if ( buttonLayout != null ) {
         missingId = R.id.chip;
         CheckedTextView chip = (CheckedTextView) ViewBindings.findChildViewById(view, R.id.chip);
         if ( chip != null ) {
            missingId = R.id.delete_button;
            ImageButton deleteButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.delete_button);
            if ( deleteButton != null ) {
               missingId = R.id.edit_button;
               ImageButton editButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.edit_button);
               if ( editButton != null ) {
                  missingId = R.id.info_button;
                  ImageButton infoButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.info_button);
                  if ( infoButton != null ) {
                     missingId = R.id.item_routes;
                     CardView itemRoutes = (CardView) ViewBindings.findChildViewById(view, R.id.item_routes);
                     if ( itemRoutes != null ) {
                        missingId = R.id.navf;
                        ImageButton navf = (ImageButton) ViewBindings.findChildViewById(view, R.id.navf);
                        if ( navf != null ) {
                           missingId = R.id.navigation_layout;
                           LinearLayout navigationLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.navigation_layout);
                           if ( navigationLayout != null ) {
                              missingId = R.id.photo_button;
                              ImageButton photoButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.photo_button);
                              if ( photoButton != null ) {
                                 missingId = R.id.save_button;
                                 ImageButton saveButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.save_button);
                                 if ( saveButton != null ) {
                                    missingId = R.id.share_button;
                                    ImageButton shareButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.share_button);
                                    if ( shareButton != null ) {
                                       missingId = R.id.show_button;
                                       ImageButton showButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.show_button);
                                       if ( showButton != null ) {
                                          missingId = R.id.tvDescription;
                                          TextView tvDescription = (TextView) ViewBindings.findChildViewById(view, R.id.tvDescription);
                                          if ( tvDescription != null ) {
                                             missingId = R.id.tvNav;
                                             // tvNav must exist, but it is not passed to the
                                             // binding.
                                             if ( (TextView) ViewBindings.findChildViewById(view, R.id.tvNav) != null ) {
                                                missingId = R.id.tvSummary;
                                                TextView tvSummary = (TextView) ViewBindings.findChildViewById(view, R.id.tvSummary);
                                                if ( tvSummary != null ) {
                                                   missingId = R.id.tvSummary2;
                                                   TextView tvSummary2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvSummary2);
                                                   if ( tvSummary2 != null ) {
                                                      missingId = R.id.tvSummary2Right;
                                                      TextView tvSummary2Right = (TextView) ViewBindings.findChildViewById(view, R.id.tvSummary2Right);
                                                      if ( tvSummary2Right != null ) {
                                                         missingId = R.id.tvSummary3;
                                                         TextView tvSummary3 = (TextView) ViewBindings.findChildViewById(view, R.id.tvSummary3);
                                                         if ( tvSummary3 != null ) {
                                                            missingId = R.id.tvSummary3Right;
                                                            TextView tvSummary3Right = (TextView) ViewBindings.findChildViewById(view, R.id.tvSummary3Right);
                                                            if ( tvSummary3Right != null ) {
                                                               missingId = R.id.tvSummaryRight;
                                                               TextView tvSummaryRight = (TextView) ViewBindings.findChildViewById(view, R.id.tvSummaryRight);
                                                               if ( tvSummaryRight != null ) {
                                                                  missingId = R.id.tvSummaryText;
                                                                  TextView tvSummaryText = (TextView) ViewBindings.findChildViewById(view, R.id.tvSummaryText);
                                                                  if ( tvSummaryText != null ) {
                                                                     missingId = R.id.tvSummaryText2;
                                                                     TextView tvSummaryText2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvSummaryText2);
                                                                     if ( tvSummaryText2 != null ) {
                                                                        missingId = R.id.tvTitle;
                                                                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                                                                        if ( tvTitle != null ) {
                                                                           // The arguments follow the same id order as the
                                                                           // lookups. Swapping two views of the same type would
                                                                           // still compile but would bind the wrong views.
                                                                           RouteItemViews binding = new RouteItemViews(root, buttonLayout, chip, deleteButton, editButton, infoButton, itemRoutes, navf, navigationLayout, photoButton, saveButton, shareButton, showButton, tvDescription, tvSummary, tvSummary2, tvSummary2Right, tvSummary3, tvSummary3Right, tvSummaryRight, tvSummaryText, tvSummaryText2, tvTitle);
                                                                           return new RouteItemHolder(binding);
                                                                        }
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // This is reached only when a lookup returned null; getResourceName gives the full
      // package:type/name of missingId.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
   }
}
