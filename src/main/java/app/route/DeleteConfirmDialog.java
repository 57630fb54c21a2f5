/*
 * Dialog fragment that asks the user to confirm a delete and hands the answer to MapViewModel
 * through two DeleteClickListener instances.
 */
package app.route;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import androidx.lifecycle.ViewModelLazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import androidx.fragment.app.DialogFragment;

public final class DeleteConfirmDialog extends DialogFragment {
    /**
     * Shared MapViewModel, resolved on first getValue, which DeleteClickListener calls on a button
     * click.
     */
    public final ViewModelLazy viewModel;

    public DeleteConfirmDialog() {
        KClass kClass = Reflection.getOrCreateKotlinClass(MapViewModel.class);
        ViewModelAccessor storeAccessor = new ViewModelAccessor(12, this);
        ComponentProvider componentProvider = new ComponentProvider(this, 6);
        ViewModelAccessor factoryAccessor = new ViewModelAccessor(13, this);
        // Builds only the lazy holder; no view model is looked up or created until getValue runs.
        viewModel = new ViewModelLazy(kClass, storeAccessor, factoryAccessor, componentProvider);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // OK gets variant 0 and Cancel variant 1; AlertDialog dismisses itself after either
        // listener runs.
        builder.setTitle(alexander.tolmachev.mycronygps.R.string.confirmdelete).setIcon(alexander.tolmachev.mycronygps.R.drawable.robot).setPositiveButton(android.R.string.ok, new DeleteClickListener(this, 0)).setNegativeButton(android.R.string.cancel, new DeleteClickListener(this, 1));
        Dialog create = builder.create();
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        return create;
    }
}
