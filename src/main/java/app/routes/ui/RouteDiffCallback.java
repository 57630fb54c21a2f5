/*
 * Tells the routes list diff that two entries are the same route when their entityId matches, and
 * that it is unchanged only when RouteEntity.equals holds.
 */
package app.routes.ui;

import androidx.recyclerview.widget.DiffUtil;

import app.dao.RouteEntity;

/** RouteAdapter's list diff: one route per id, redrawn when any of its fields changed. */
public final class RouteDiffCallback extends DiffUtil.ItemCallback<RouteEntity> {
    @Override
    public boolean areItemsTheSame(RouteEntity oldItem, RouteEntity newItem) {
        return oldItem.entityId == newItem.entityId;
    }

    @Override
    public boolean areContentsTheSame(RouteEntity oldItem, RouteEntity newItem) {
        return oldItem.equals(newItem);
    }
}
