package app.route;

import android.content.DialogInterface;
import androidx.lifecycle.n1_2;
import e6.Intrinsics;
import s5.i_2;

/**
 * Variant 0 launches UpdateFlagCoroutine with true and any other variant launches it with false.
 * The clicked button's own which argument is ignored.
 */
public final class DeleteClickListener implements DialogInterface.OnClickListener {
    public final DeleteConfirmDialog dialog;
    public final int which;

    public DeleteClickListener(DeleteConfirmDialog deleteConfirmDialog, int i) {
        this.which = i;
        dialog = deleteConfirmDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.which) {
            case 0:
                int i = DeleteConfirmDialog.DEFAULT_CODE;
                Intrinsics.h(this.dialog, "this$0");
                MapViewModel mapViewModel = (MapViewModel) this.dialog.viewModel.a();
                i_2.n(n1_2.e(mapViewModel), null, 0, new UpdateFlagCoroutine(mapViewModel, null, true), 3);
                return;
            default:
                int i2 = DeleteConfirmDialog.DEFAULT_CODE;
                Intrinsics.h(this.dialog, "this$0");
                MapViewModel mapViewModel2 = (MapViewModel) this.dialog.viewModel.a();
                i_2.n(n1_2.e(mapViewModel2), null, 0, new UpdateFlagCoroutine(mapViewModel2, null, false), 3);
        }
    }
}
