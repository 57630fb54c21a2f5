/*
 * Backs the saved places list. items holds the data, and each bind fills a row from it, asks the
 * activity's view model to format the coordinates, and marks the place equal to selectedPoint with
 * a different navigate icon. Clicks go straight to the two Function2 callbacks given at
 * construction. The adapter calls no notify method, so changes to items or selectedPoint appear
 * only when rows are rebound.
 */
package app.routes.ui;

import alexander.tolmachev.mycronygps.MapsActivity;
import alexander.tolmachev.mycronygps.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import app.dao.CoordsEntity;
import app.route.FragmentCallback;
import app.route.MapViewModel;
import kotlin.jvm.functions.Function2;

/**
 * The saved places of CoordinatesFragment: title, latitude and longitude in the chosen format, a
 * navigate button (callback 1, the place becomes the target or the target goes home) and a delete
 * button (callback 0). Both callbacks get the entry and its row index.
 */
public final class CoordinatesAdapter extends RecyclerView.Adapter<CoordinatesAdapter.Holder> {
    public List<CoordsEntity> items = new ArrayList<>();
    public LatLng selectedPoint;
    public LatLng homeLatLng;
    private final Function2 onDelete;
    private final Function2 onNavigate;
    private final FragmentCallback host;

    public CoordinatesAdapter(Function2 onDelete, Function2 onNavigate, FragmentCallback host) {
        this.onDelete = onDelete;
        this.onNavigate = onNavigate;
        this.host = host;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.coords_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CoordsEntity entry = items.get(position);
        // host must be a MapsActivity, because the bind casts it; any other FragmentCallback
        // throws ClassCastException on the first bind.
        MapViewModel viewModel = ((MapsActivity) host).getViewModel();
        holder.title.setText(entry.title);
        holder.latitude.setText(viewModel.formatLatitude(entry.latitude, false));
        holder.longitude.setText(viewModel.formatLongitude(entry.longitude, false));
        // The coordinates must be exactly equal as doubles, and a null selectedPoint marks no
        // place. Example: selectedPoint (55.75, 37.61) marks only a place stored with those same
        // two values.
        boolean target = selectedPoint != null && selectedPoint.latitude == entry.latitude
                && selectedPoint.longitude == entry.longitude;
        holder.navigate.setImageResource(target ? R.drawable.ic_baseline_navigation_glicinia_24
                : R.drawable.ic_baseline_navigation_red_24);
        // The position is read when the button is clicked, not at bind time, so it follows later
        // moves. A row that was already removed reports RecyclerView.NO_POSITION (-1).
        holder.navigate.setOnClickListener(v -> onNavigate.invoke(entry, holder.getBindingAdapterPosition()));
        holder.delete.setOnClickListener(v -> onDelete.invoke(entry, holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView latitude;
        final TextView longitude;
        final ImageButton navigate;
        final View delete;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.coords_title);
            latitude = view.findViewById(R.id.coords_latitude);
            longitude = view.findViewById(R.id.coords_longitude);
            navigate = view.findViewById(R.id.coords_navigate);
            delete = view.findViewById(R.id.coords_delete);
        }
    }
}
