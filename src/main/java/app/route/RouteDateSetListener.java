/*
 * Applies a date picked in a DatePickerDialog to one route: onDateSet launches RouteRefreshJob on
 * the owning fragment's view model scope, passing the route's entityId and the boxed year, month
 * and day.
 */
package app.route;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import androidx.lifecycle.ViewModelKt;

import app.dao.RouteEntity;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;

public final class RouteDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final RoutesFragment owner;
    public final RouteEntity item;

    public RouteDateSetListener(RoutesFragment owner, RouteEntity item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        String[] mediaPermissions = RoutesFragment.MEDIA_PERMISSIONS;
        RoutesFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        RouteEntity item = this.item;
        Intrinsics.checkNotNullParameter(item, "$item");
        MapViewModel viewModel = owner.getViewModel();
        long entityId = item.entityId;
        Integer yearValue = Integer.valueOf(year);
        // Runs on the Default dispatcher, not IO. Month arrives from DatePicker zero-based, so
        // March is 2, and it is passed on without adjustment.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new RouteRefreshJob(viewModel, entityId, yearValue, Integer.valueOf(month), Integer.valueOf(dayOfMonth), null));
    }
}
