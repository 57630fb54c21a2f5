/*
 * One click listener class serves three unrelated buttons, with kind deciding how target is cast
 * and used. Kind 0 expands a bottom sheet. Kind 1 flips the results list between expanded and
 * collapsed, then reorders it and changes its button icon to match. Kind 2 opens a
 * SaveCoordinatesDialog from a CoordinatesFragment. Any other kind ignores the click.
 */
package app.route;

import alexander.tolmachev.mycronygps.MapsActivity;
import alexander.tolmachev.mycronygps.R;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import app.routes.ui.ResultsAdapter;
import app.viewbinding.FragmentResultsBinding;

import kotlin.collections.CollectionsKt;
import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;

public final class ToggleClickListener implements View.OnClickListener {
    /**
     * Kind 0 needs a BottomSheetBehavior target, 1 a ResultsFragment and 2 a CoordinatesFragment;
     * a mismatched target throws ClassCastException on click.
     */
    public final int kind;
    public final Object target;

    public ToggleClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                BottomSheetBehavior sheet = (BottomSheetBehavior) target;
                Intrinsics.checkNotNullParameter(sheet, "$this_apply");
                // 3 is BottomSheetBehavior.STATE_EXPANDED.
                sheet.setState(3);
                return;
            }
            case 1: {
                ResultsFragment fragment = (ResultsFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The flag lives in the view model, and the adapter's expanded field copies it
                // right after, so both agree once the click is handled.
                fragment.getViewModel().listExpanded = !fragment.getViewModel().listExpanded;
                ResultsAdapter adapter = fragment.listAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                    throw null;
                }
                adapter.expanded = fragment.getViewModel().listExpanded;
                // With no routeLocations yet, only the flag, the adapter field and the icon
                // change.
                if (fragment.getViewModel().routeLocations.getValue() != null) {
                    if (fragment.getViewModel().listExpanded) {
                        ResultsAdapter expandedAdapter = fragment.listAdapter;
                        if (expandedAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                            throw null;
                        }
                        Object results = fragment.getViewModel().routeLocations.getValue();
                        Intrinsics.checkNotNull(results);
                        // Expanded submits the list reversed, so [a, b, c] is shown as [c, b, a];
                        // asReversed gives a view over the same list, not a copy.
                        expandedAdapter.submitList(CollectionsKt.asReversed((List) results));
                    } else {
                        ResultsAdapter collapsedAdapter = fragment.listAdapter;
                        if (collapsedAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("listAdapter");
                            throw null;
                        }
                        Object results = fragment.getViewModel().routeLocations.getValue();
                        Intrinsics.checkNotNull(results);
                        // Collapsed submits the list in its stored order.
                        collapsedAdapter.submitList((List) results);
                    }
                }
                // The icon becomes arrow_down while expanded and arrow_up while collapsed; it is
                // set after the list, so it reflects the new state.
                if (fragment.getViewModel().listExpanded) {
                    FragmentResultsBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    ((ImageButton) binding.rewindButton).setImageResource(R.drawable.arrow_down);
                    return;
                }
                FragmentResultsBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                ((ImageButton) binding.rewindButton).setImageResource(R.drawable.arrow_up);
                return;
            }
            case 2: {
                Fragment fragment = (CoordinatesFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Each click creates a new dialog instance and shows it on the parent fragment
                // manager under that tag.
                new SaveCoordinatesDialog().show(fragment.getParentFragmentManager(), "SaveCoordinatesDialogFull");
                return;
            }
        }
    }
}
