/*
 * Shows a route's points through ListAdapter. setItems submits a list, the diff runs off the main
 * thread, and onCurrentListChanged then copies the committed list into items. Rows are matched by
 * entityId and redrawn when the title, flags or uriList changed. Each bind compares the point with
 * selectedPosition for the highlight and wires the four callbacks.
 */
package app.routes.ui;

import alexander.tolmachev.mycronygps.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.dao.LocationEntity;
import app.route.FragmentCallback;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The titled points of one route (fragment_results). A row tap selects the point, the row buttons
 * rename it, delete it and open its photos; the point at selectedPosition is highlighted.
 */
public final class ResultsAdapter extends ListAdapter<LocationEntity, ResultsAdapter.PointHolder> {
    public final Function2 onSelect;
    public final Function3 onPhoto;
    public final Function2 onRename;
    public final Function2 onDelete;
    public final FragmentCallback host;
    public int sortMode;
    public LatLng mapCenter;
    /**
     * selectedPosition is not part of the diff's content check, so a new selection shows only on
     * rows that are rebound.
     */
    public LatLng selectedPosition;
    public boolean expanded;
    /** The list shown now. */
    public List<LocationEntity> items = new ArrayList<>();

    public ResultsAdapter(Function2 onSelect, Function3 onPhoto, Function2 onRename, Function2 onDelete, FragmentCallback host) {
        super(new DiffUtil.ItemCallback<LocationEntity>() {
            @Override
            public boolean areItemsTheSame(@NonNull LocationEntity oldItem, @NonNull LocationEntity newItem) {
                return oldItem.entityId == newItem.entityId;
            }

            @Override
            public boolean areContentsTheSame(@NonNull LocationEntity oldItem, @NonNull LocationEntity newItem) {
                // String.valueOf makes two null uriLists compare equal instead of throwing.
                return oldItem.title.equals(newItem.title) && oldItem.flags == newItem.flags
                        && String.valueOf(oldItem.uriList).equals(String.valueOf(newItem.uriList));
            }
        });
        this.onSelect = onSelect;
        this.onPhoto = onPhoto;
        this.onRename = onRename;
        this.onDelete = onDelete;
        this.host = host;
    }

    public void setItems(List<LocationEntity> list) {
        // submitList ignores the very list instance already current, so a list changed in place
        // and submitted again is not diffed.
        submitList(list);
    }

    @Override
    public void onCurrentListChanged(@NonNull List<LocationEntity> previousList, @NonNull List<LocationEntity> currentList) {
        // items therefore lags behind setItems until the diff is committed.
        items = currentList;
    }

    @NonNull
    @Override
    public PointHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PointHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.result_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PointHolder holder, int position) {
        LocationEntity point = getItem(position);
        holder.title.setText(point.title);
        // Five decimals in the default locale. Example: 55.7558 and 37.6173 print as 55.75580,
        // 37.61730, with a comma as the decimal mark in locales that use one.
        holder.info.setText(String.format(Locale.getDefault(), "%.5f, %.5f", point.latitude, point.longitude));
        boolean selected = selectedPosition != null && selectedPosition.latitude == point.latitude
                && selectedPosition.longitude == point.longitude;
        holder.itemView.setActivated(selected);
        // 0 clears the tint, so a recycled row that was selected before loses it.
        holder.itemView.setBackgroundColor(selected ? 0x3342A5F5 : 0);
        holder.itemView.setOnClickListener(v -> onSelect.invoke(point, holder.getBindingAdapterPosition()));
        holder.rename.setOnClickListener(v -> onRename.invoke(point, holder.getBindingAdapterPosition()));
        holder.delete.setOnClickListener(v -> onDelete.invoke(point, holder.getBindingAdapterPosition()));
        // The button is shown only for a non-empty uriList and a present onPhoto callback; when it
        // is GONE, its listener cannot be reached.
        boolean hasPhotos = point.uriList != null && !point.uriList.isEmpty() && onPhoto != null;
        holder.photo.setVisibility(hasPhotos ? View.VISIBLE : View.GONE);
        holder.photo.setOnClickListener(v -> {
            // Example: uriList "a,b" splits into [a, b]. The callback gets "a" as the photo to
            // open, the point id narrowed to int, and the whole list.
            ArrayList<String> uris = new ArrayList<>(Arrays.asList(point.uriList.split(",")));
            // The handler saves what is left of the list under the point's id when a photo is gone.
            onPhoto.invoke(uris.get(0), (int) point.entityId, uris);
        });
    }

    public static final class PointHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView info;
        final ImageButton photo;
        final ImageButton rename;
        final ImageButton delete;

        PointHolder(View view) {
            super(view);
            title = view.findViewById(R.id.point_title);
            info = view.findViewById(R.id.point_info);
            photo = view.findViewById(R.id.point_photo);
            rename = view.findViewById(R.id.point_rename);
            delete = view.findViewById(R.id.point_delete);
        }
    }
}
