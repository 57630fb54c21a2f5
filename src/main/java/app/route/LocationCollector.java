/*
 * Reacts to row taps in the coordinates list and checks where flow emissions come from. Kind 0
 * deletes a tapped entry: it records the entry id on the fragment, launches the delete in the view
 * model scope, resets the target to home when the entry had status 1, and removes the row. Kind 1
 * toggles an entry as the navigation target, recolors the navigation button and rebinds the list.
 * Other kinds compare each context element with the SafeCollector's collectContext and throw when
 * the emitting Job does not lead back to the collecting Job. The fragment's position, the view
 * model's target state and the adapter's items and selectedPoint are shared across these paths.
 */
package app.route;

import alexander.tolmachev.mycronygps.R;

import android.location.Location;
import android.widget.ImageButton;

import app.dao.CoordsEntity;
import app.routes.ui.CoordinatesAdapter;
import app.viewbinding.CoordinatesBinding;
import app.viewbinding.HomeLayoutBinding;

import com.google.android.gms.maps.model.LatLng;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

/**
 * One callback type that serves several uses, chosen by kind. Kinds 0 and 1 handle a list entry
 * and its index for CoordinatesFragment. In invoke, any other kind folds context elements and checks
 * that emissions come from the collecting coroutine.
 */
public final class LocationCollector extends Lambda implements Function2 {
    /**
     * 0 selects the delete path, 1 the target toggle, and any other value the context check in
     * invoke; onEmission sends every value except 0 to the toggle.
     */
    public final int kind;
    /**
     * A CoordinatesFragment for kinds 0 and 1 and a SafeCollector for the rest; each branch casts
     * it, so a mismatch fails with ClassCastException.
     */
    public final Object receiver;

    public LocationCollector(int kind, Object receiver) {
        // Arity 2 matches the two arguments of invoke.
        super(2);
        this.kind = kind;
        this.receiver = receiver;
    }

    /**
     * Takes the tapped entry and its list index; the index is used only to remove the row, while
     * the entry supplies the id and the coordinates. A null entry throws through
     * checkNotNullParameter.
     */
    public final void onEmission(CoordsEntity coordsEntity, int index) {
        CoordinatesFragment coordinatesFragment;
        int kind = this.kind;
        Object receiver = this.receiver;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(coordsEntity, "a");
                coordinatesFragment = (CoordinatesFragment) receiver;
                coordinatesFragment.getClass();
                // position takes the entry's id, not the row index, and the delete coroutine is
                // launched with that id.
                coordinatesFragment.position = coordsEntity.id;
                CoordinatesAdapter coordinatesAdapter = coordinatesFragment.listAdapter;
                if (coordinatesAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                    throw null;
                }
                // An empty adapter list skips both the delete and the row removal, though position
                // has already been updated.
                if (coordinatesAdapter.items.size() > 0) {
                    MapViewModel viewModel = coordinatesFragment.getViewModel();
                    int position = coordinatesFragment.position;
                    // Launches DeleteLocationCoroutine for the recorded id before the row is removed.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteLocationCoroutine(viewModel, position, null));
                    // For an entry with status 1, the target goes back to home: targetLocation
                    // takes the homeLocation coordinates and the home title. Both locations must be
                    // non-null here.
                    if (coordsEntity.status == 1) {
                        coordinatesFragment.getViewModel().targetSelected = false;
                        Location location = coordinatesFragment.getViewModel().targetLocation;
                        Intrinsics.checkNotNull(location);
                        Location location2 = coordinatesFragment.getViewModel().homeLocation;
                        Intrinsics.checkNotNull(location2);
                        location.setLatitude(location2.getLatitude());
                        Location location3 = coordinatesFragment.getViewModel().targetLocation;
                        Intrinsics.checkNotNull(location3);
                        Location location4 = coordinatesFragment.getViewModel().homeLocation;
                        Intrinsics.checkNotNull(location4);
                        location3.setLongitude(location4.getLongitude());
                        // refreshTarget runs only after both target coordinates hold the home
                        // values.
                        coordinatesFragment.getViewModel().refreshTarget();
                        coordinatesFragment.getViewModel().setTargetTitle(coordinatesFragment.getViewModel().homeTitle);
                    }
                    CoordinatesAdapter coordinatesAdapter2 = coordinatesFragment.listAdapter;
                    if (coordinatesAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                        throw null;
                    }
                    // index must lie within the list, or List.remove throws
                    // IndexOutOfBoundsException; notifyItemRangeRemoved(index, 1) drops just that
                    // row instead of rebinding every row.
                    coordinatesAdapter2.items.remove(index);
                    coordinatesAdapter2.notifyItemRangeRemoved(index, 1);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(coordsEntity, "a");
                coordinatesFragment = (CoordinatesFragment) receiver;
                coordinatesFragment.getClass();
                // position is recorded here too, although nothing below reads it.
                coordinatesFragment.position = coordsEntity.id;
                // Selecting the current target again switches back to home; otherwise the entry becomes the target
                selection: {
                    // Coordinates are compared with exact double equality. An entry matches only
                    // if targetLocation holds exactly the values the branch below writes from
                    // that entry.
                    if (coordinatesFragment.getViewModel().targetLocation != null) {
                        Location location5 = coordinatesFragment.getViewModel().targetLocation;
                        Intrinsics.checkNotNull(location5);
                        if (location5.getLatitude() == coordsEntity.latitude) {
                            Location location6 = coordinatesFragment.getViewModel().targetLocation;
                            Intrinsics.checkNotNull(location6);
                            // All three conditions must hold. Example: with target 48.1, 11.5 and
                            // targetSelected true, tapping the entry at 48.1, 11.5 switches back
                            // to home; the same tap with targetSelected false falls through and
                            // selects the entry.
                            if (location6.getLongitude() == coordsEntity.longitude && coordinatesFragment.getViewModel().targetSelected) {
                                CoordinatesAdapter coordinatesAdapter3 = coordinatesFragment.listAdapter;
                                if (coordinatesAdapter3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                                    throw null;
                                }
                                // A null selectedPoint clears the recorded selection on the
                                // adapter.
                                coordinatesAdapter3.selectedPoint = null;
                                coordinatesFragment.getViewModel().targetSelected = false;
                                Location location7 = coordinatesFragment.getViewModel().targetLocation;
                                Intrinsics.checkNotNull(location7);
                                Location location8 = coordinatesFragment.getViewModel().homeLocation;
                                Intrinsics.checkNotNull(location8);
                                location7.setLatitude(location8.getLatitude());
                                Location location9 = coordinatesFragment.getViewModel().targetLocation;
                                Intrinsics.checkNotNull(location9);
                                Location location10 = coordinatesFragment.getViewModel().homeLocation;
                                Intrinsics.checkNotNull(location10);
                                location9.setLongitude(location10.getLongitude());
                                coordinatesFragment.getViewModel().setTargetTitle(coordinatesFragment.getViewModel().homeTitle);
                                coordinatesFragment.getViewModel().refreshTarget();
                                MapViewModel viewModel2 = coordinatesFragment.getViewModel();
                                String string = coordinatesFragment.getString(R.string.sayhome);
                                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                // spokenTitle is set only when switching back to home; selecting
                                // an entry leaves it unchanged.
                                viewModel2.spokenTitle = string;
                                // Leaving the block here keeps the entry from being selected again
                                // right after it was deselected.
                                break selection;
                            }
                        }
                    }
                    CoordinatesAdapter coordinatesAdapter4 = coordinatesFragment.listAdapter;
                    if (coordinatesAdapter4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                        throw null;
                    }
                    // The toggle-on path highlights the entry, flags the target, and moves
                    // targetLocation onto the entry's coordinates. targetLocation must be
                    // non-null here.
                    coordinatesAdapter4.selectedPoint = new LatLng(coordsEntity.latitude, coordsEntity.longitude);
                    coordinatesFragment.getViewModel().targetSelected = true;
                    coordinatesFragment.getViewModel().setTargetTitle(coordsEntity.title);
                    Location location11 = coordinatesFragment.getViewModel().targetLocation;
                    Intrinsics.checkNotNull(location11);
                    location11.setLatitude(coordsEntity.latitude);
                    Location location12 = coordinatesFragment.getViewModel().targetLocation;
                    Intrinsics.checkNotNull(location12);
                    location12.setLongitude(coordsEntity.longitude);
                    coordinatesFragment.getViewModel().refreshTarget();
                }
                // The icon is chosen from targetSelected after either path, so it matches the
                // final state: the red drawable when home is the target, the other drawable when
                // an entry is.
                if (!coordinatesFragment.getViewModel().targetSelected) {
                    CoordinatesBinding coordinatesBinding = coordinatesFragment.binding;
                    Intrinsics.checkNotNull(coordinatesBinding);
                    ((ImageButton) ((HomeLayoutBinding) coordinatesBinding.homeLayout).navigationButton).setImageDrawable(ContextCompat.getDrawable(coordinatesFragment.requireContext(), R.drawable.ic_baseline_navigation_red_24));
                } else {
                    CoordinatesBinding coordinatesBinding2 = coordinatesFragment.binding;
                    Intrinsics.checkNotNull(coordinatesBinding2);
                    ((ImageButton) ((HomeLayoutBinding) coordinatesBinding2.homeLayout).navigationButton).setImageDrawable(ContextCompat.getDrawable(coordinatesFragment.requireContext(), R.drawable.ic_baseline_navigation_glicinia_24));
                }
                CoordinatesAdapter coordinatesAdapter5 = coordinatesFragment.listAdapter;
                if (coordinatesAdapter5 != null) {
                    // A full rebind is used because selectedPoint may have changed for rows other
                    // than the tapped one.
                    coordinatesAdapter5.notifyDataSetChanged();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                    throw null;
                }
        }
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Unit unit = Unit.INSTANCE;
        // Kinds 0 and 1 unpack the entry and a boxed index, which may be any Number read through
        // intValue, and return Unit.
        switch (this.kind) {
            case 0:
                onEmission((CoordsEntity) first, ((Number) second).intValue());
                return unit;
            case 1:
                onEmission((CoordsEntity) first, ((Number) second).intValue());
                return unit;
            default:
                // first is the count carried from the previous call and second the next context
                // element.
                int count = ((Number) first).intValue();
                CoroutineContext.Element element = (CoroutineContext.Element) second;
                CoroutineContext.Key key = element.getKey();
                // Looks up the element with the same key in the collector's context; the result is
                // null if that context lacks the key.
                CoroutineContext.Element collectElement = ((SafeCollector) this.receiver).collectContext.get(key);
                if (key != Job.Key) {
                    // Non-Job elements must be the identical instance, not merely equal. Example:
                    // two matching elements take the count from 0 to 1 to 2; one mismatch returns
                    // Integer.MIN_VALUE, and each later match adds only 1, so the result stays far
                    // below any real element count.
                    return element != collectElement ? Integer.MIN_VALUE : count + 1;
                }
                Job collectJob = (Job) collectElement;
                Job emissionJob = (Job) element;
                // Walk up the emitting job's parents until the collecting job or a non-scope job is reached
                while (true) {
                    Job parentJob = null;
                    // Running out of parents leaves null, which equals collectJob only when the
                    // collector's context has no Job.
                    if (emissionJob == null) {
                        emissionJob = null;
                        break;
                    }
                    // Only ScopeCoroutine jobs are stepped through. Any other job stops the walk
                    // and must itself be the collecting job.
                    if (emissionJob == collectJob || !(emissionJob instanceof ScopeCoroutine)) {
                        break;
                    }
                    // The parent comes from the job's parent handle; a job without a handle ends
                    // the walk at null on the next pass.
                    ChildHandle parentHandle = ((JobSupport) emissionJob).getParentHandle$kotlinx_coroutines_core();
                    if (parentHandle != null) {
                        parentJob = parentHandle.getParent();
                    }
                    emissionJob = parentJob;
                }
                // Any job other than collectJob at the end of the walk, including null when the
                // collector has a Job, counts as an emission from a different coroutine.
                if (emissionJob != collectJob) {
                    throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionJob + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                }
                // The Job adds 1 only when the collector's context also holds one, so a collector
                // without a Job does not count it.
                return collectJob != null ? count + 1 : count;
        }
    }
}
