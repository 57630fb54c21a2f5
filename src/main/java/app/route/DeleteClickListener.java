/*
 * Handles both buttons of DeleteConfirmDialog, which passes variant 0 for OK and 1 for Cancel.
 * Each click resolves the dialog's MapViewModel and launches UpdateFlagCoroutine in that view
 * model's scope, with true for variant 0 and false otherwise.
 */
package app.route;

import android.content.DialogInterface;
import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class DeleteClickListener implements DialogInterface.OnClickListener {
    public final DeleteConfirmDialog dialog;
    public final int variant;

    public DeleteClickListener(DeleteConfirmDialog deleteConfirmDialog, int variant) {
        this.variant = variant;
        dialog = deleteConfirmDialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any variant other than 0 takes the false path, so a listener built with 2 acts like
        // Cancel.
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(this.dialog, "this$0");
                MapViewModel mapViewModel = (MapViewModel) this.dialog.viewModel.getValue();
                // launch returns at once; the coroutine belongs to viewModelScope, so it outlives
                // the dialog and is cancelled only when the view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(mapViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateFlagCoroutine(mapViewModel, null, true));
                return;
            default:
                Intrinsics.checkNotNullParameter(this.dialog, "this$0");
                MapViewModel mapViewModel2 = (MapViewModel) this.dialog.viewModel.getValue();
                BuildersKt.launch(ViewModelKt.getViewModelScope(mapViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateFlagCoroutine(mapViewModel2, null, false));
        }
    }
}
