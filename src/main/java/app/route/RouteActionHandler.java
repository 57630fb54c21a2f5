/*
 * Two-argument callback from the results list that acts on a tapped saved location according to
 * type. Type 0 toggles the location as the selected target, 1 opens a rename dialog, and any other
 * value opens a delete confirmation. The delete and select branches record the entity id as the
 * fragment's selectedId, and the rename branch does not. Selecting copies the point into the view
 * model's target location, highlights it through the adapter and sets its title. Tapping the
 * selected point again restores the home coordinates and titles. The position argument is ignored.
 */
package app.route;

import alexander.tolmachev.mycronygps.R;
import android.location.Location;
import android.util.Log;
import app.dao.LocationEntity;
import app.routes.ui.ResultsAdapter;
import com.google.android.gms.maps.model.LatLng;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RouteActionHandler extends Lambda implements Function2 {
    public final ResultsFragment fragment;
    public final int type;

    public RouteActionHandler(final ResultsFragment fragment, final int type) {
        super(2);
        this.type = type;
        this.fragment = fragment;
    }

    public final void dispatch(final LocationEntity locationEntity) {
        final ResultsFragment fragment = this.fragment;
        // type is fixed at construction, so each instance handles one kind of action.
        switch (this.type) {
            default:
                Intrinsics.checkNotNullParameter(locationEntity, "a");
                final ResultsFragment resultsFragment = fragment;
                // Records which entity the delete dialog acts on, since the dialog itself receives
                // no id.
                resultsFragment.selectedId = locationEntity.entityId;
                new DeleteConfirmDialog().show(resultsFragment.getParentFragmentManager(), "RouteDeleteDialog");
                return;
            case 0:
                Intrinsics.checkNotNullParameter(locationEntity, "a");
                final ResultsFragment resultsFragment2 = fragment;
                resultsFragment2.selectedId = locationEntity.entityId;
                // tapping the already selected point resets the selection to home
                if (resultsFragment2.getViewModel().targetLocation != null) {
                    final Location targetLocation = resultsFragment2.getViewModel().targetLocation;
                    Intrinsics.checkNotNull(targetLocation);
                    // Coordinates are compared with exact double equality, e.g. 55.75 and
                    // 55.7500001 count as different points.
                    if (targetLocation.getLatitude() == locationEntity.latitude) {
                        final Location networkLocation2 =
                                resultsFragment2.getViewModel().targetLocation;
                        Intrinsics.checkNotNull(networkLocation2);
                        // Deselection also needs pointSelected; with it false, the same point is
                        // selected again below.
                        if (networkLocation2.getLongitude() == locationEntity.longitude &&
                            resultsFragment2.getViewModel().pointSelected
                        ) {
                            final ResultsAdapter listAdapter = resultsFragment2.listAdapter;
                            if (listAdapter != null) {
                                // To deselect, the highlight is cleared, targetLocation moves
                                // back to the gps fix, and the default and home titles are
                                // restored.
                                listAdapter.selectedPosition = null;
                                resultsFragment2.getViewModel().pointSelected = false;
                                final Location networkLocation3 =
                                        resultsFragment2.getViewModel().targetLocation;
                                Intrinsics.checkNotNull(networkLocation3);
                                // homeLocation must be set by now, or the null check throws.
                                final Location homeLocation = resultsFragment2.getViewModel().homeLocation;
                                Intrinsics.checkNotNull(homeLocation);
                                // The target Location is changed in place rather than replaced, so
                                // every holder of that reference sees the new coordinates.
                                networkLocation3.setLatitude(homeLocation.getLatitude());
                                final Location networkLocation4 =
                                        resultsFragment2.getViewModel().targetLocation;
                                Intrinsics.checkNotNull(networkLocation4);
                                final Location gpsLocation2 = resultsFragment2.getViewModel().homeLocation;
                                Intrinsics.checkNotNull(gpsLocation2);
                                networkLocation4.setLongitude(gpsLocation2.getLongitude());
                                final MapViewModel viewModel = resultsFragment2.getViewModel();
                                viewModel.selectTitle(viewModel.defaultTitle);
                                resultsFragment2.getViewModel().logCircleState();
                                final MapViewModel homeViewModel = resultsFragment2.getViewModel();
                                final String homeTitle = resultsFragment2.getString(R.string.sayhome);
                                Intrinsics.checkNotNullExpressionValue(homeTitle, "getString(...)");
                                // displayTitle is assigned directly, unlike the title set through
                                // selectTitle above.
                                homeViewModel.displayTitle = homeTitle;
                                final ResultsAdapter listAdapter2 = resultsFragment2.listAdapter;
                                if (listAdapter2 != null) {
                                    // Rebinding every row lets the rows reflect the cleared
                                    // selectedPosition.
                                    listAdapter2.notifyDataSetChanged();
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                                throw null;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                                throw null;
                            }
                        }
                    }
                }
                // Reached when no target exists, the coordinates differ, or pointSelected is
                // false.
                Log.w("HeccjNehbcnj", "selecting recycler");
                final ResultsAdapter listAdapter3 = resultsFragment2.listAdapter;
                if (listAdapter3 != null) {
                    // The selection is stored as a LatLng of the entity's coordinates rather than
                    // as its list position.
                    listAdapter3.selectedPosition = new LatLng(locationEntity.latitude, locationEntity.longitude);
                    resultsFragment2.getViewModel().pointSelected = true;
                    // selectTitle receives the entity's own title here, against defaultTitle on
                    // deselection.
                    resultsFragment2.getViewModel().selectTitle(locationEntity.title);
                    // targetLocation is moved onto the tapped point. It must already exist, since
                    // the null check throws.
                    final Location networkLocation5 =
                            resultsFragment2.getViewModel().targetLocation;
                    Intrinsics.checkNotNull(networkLocation5);
                    networkLocation5.setLatitude(locationEntity.latitude);
                    final Location networkLocation6 =
                            resultsFragment2.getViewModel().targetLocation;
                    Intrinsics.checkNotNull(networkLocation6);
                    networkLocation6.setLongitude(locationEntity.longitude);
                    resultsFragment2.getViewModel().logCircleState();
                    final ResultsAdapter listAdapter4 = resultsFragment2.listAdapter;
                    if (listAdapter4 != null) {
                        listAdapter4.notifyDataSetChanged();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                    throw null;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                    throw null;
                }
            case 1:
                Intrinsics.checkNotNullParameter(locationEntity, "a");
                final ResultsFragment resultsFragment3 = fragment;
                // Shown on the child fragment manager, unlike the delete dialog, which uses the
                // parent. The id is narrowed to int, so e.g. 2147483648 becomes -2147483648.
                new SavePointDialog(
                        locationEntity.routeId,
                        (int) locationEntity.entityId, locationEntity.title
                ).show(resultsFragment3.getChildFragmentManager(), "EditNameDialog");
        }
    }

    @Override
    public final Object invoke(final Object item, final Object position) {
        ((Number) position).intValue();
        // Every case forwards to dispatch, which switches on type again, and item must be a
        // LocationEntity or the cast throws.
        switch (type) {
            default:
                dispatch((LocationEntity) item);
                return Unit.INSTANCE;
            case 0:
                dispatch((LocationEntity) item);
                return Unit.INSTANCE;
            case 1:
                dispatch((LocationEntity) item);
                return Unit.INSTANCE;
        }
    }
}
