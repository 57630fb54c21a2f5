package app.route;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import androidx.lifecycle.t1_2;
import e6.Intrinsics;
import g8.e_2;
import g8.q_2;
import v2.w_2;

/**
 * Both buttons launch UpdateFlagCoroutine, OK with true and Cancel with false, so cancelling still
 * runs an update.
 */
public final class DeleteConfirmDialog extends w_2 {
    public static final int DEFAULT_CODE = 0;
    public final t1_2 viewModel;

    public DeleteConfirmDialog() {
        // The view model is built from MapViewModel's class, two ViewModelAccessor variants and a
        // ComponentProvider.
        e_2 kClass = q_2.a(MapViewModel.class);
        ViewModelAccessor storeAccessor = new ViewModelAccessor(12, this);
        ComponentProvider componentProvider = new ComponentProvider(this, 6);
        ViewModelAccessor factoryAccessor = new ViewModelAccessor(13, this);
        viewModel = new t1_2(kClass, storeAccessor, factoryAccessor, componentProvider);
    }

    @Override
    public final Dialog c0(Bundle bundle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(j());
        builder.setView(R).setTitle(alexander.tolmachev.mycronygps.R.string.confirmdelete).setIcon(alexander.tolmachev.mycronygps.R.drawable.robot).setPositiveButton(android.R.string.ok, new DeleteClickListener(this, 0)).setNegativeButton(android.R.string.cancel, new DeleteClickListener(this, 1));
        Dialog create = builder.create();
        Intrinsics.g(create, "create(...)");
        return create;
    }
}
