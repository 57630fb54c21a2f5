/*
 * Handles dialog clicks for several dialog fragments through one listener class, with kind
 * choosing which dialog the owner is and what the click does. Kind 0 launches ResetDatabase on the
 * owner's MapViewModel scope on the IO dispatcher, and kind 1 calls resetStatistics. The remaining
 * kinds check a name typed into the dialog's nameInput field. An empty name shows the dialog_hint
 * toast and stops; otherwise the typed text is echoed back in a short toast.
 */
package app.route;

import alexander.tolmachev.mycronygps.R;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineStart;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch: 0 ClearRoutesDialog, 1 CountersDialog, 2 SavePointDialog, 3
     * SaveRouteDialog, 4 NewRouteDialog, and any other value SaveRoutePointDialog.
     */
    public final int kind;
    /**
     * Must be an instance of the dialog class that kind selects; onClick casts it without a check,
     * so a mismatched pair throws ClassCastException on the first click.
     */
    public final DialogFragment owner;

    public DialogClickListener(DialogFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        DialogFragment owner = this.owner;
        switch (kind) {
            case 0: {
                ClearRoutesDialog fragment = (ClearRoutesDialog) owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                MapViewModel viewModel = (MapViewModel) fragment.viewModel.getValue();
                // Fire-and-forget: the job runs on the IO dispatcher in the view model's scope, so
                // it is tied to the view model rather than the dialog, and onClick returns at
                // once.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ResetDatabase(viewModel, null));
                return;
            }
            case 1: {
                CountersDialog fragment = (CountersDialog) owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ((MapViewModel) fragment.viewModel.getValue()).resetStatistics(true);
                return;
            }
            case 2: {
                SavePointDialog fragment = (SavePointDialog) owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                EditText editText = fragment.nameInput;
                // checkNotNull throws a NullPointerException here if the fragment's nameInput is
                // still null when the click arrives.
                Intrinsics.checkNotNull(editText);
                // Only a truly empty field, length 0, shows the hint toast and returns; whitespace
                // such as a single space counts as a name and passes.
                if (editText.getText().length() == 0) {
                    Toast.makeText(fragment.getActivity(), R.string.dialog_hint, 0).show();
                    return;
                }
                FragmentActivity activity = fragment.getActivity();
                EditText nameInput = fragment.nameInput;
                Intrinsics.checkNotNull(nameInput);
                // Toast duration 0 is Toast.LENGTH_SHORT, and the shown text is the raw input,
                // untrimmed.
                Toast.makeText(activity, nameInput.getText().toString(), 0).show();
                return;
            }
            case 3: {
                SaveRouteDialog fragment = (SaveRouteDialog) owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                EditText editText = fragment.nameInput;
                Intrinsics.checkNotNull(editText);
                if (editText.getText().length() == 0) {
                    Toast.makeText(fragment.getActivity(), R.string.dialog_hint, 0).show();
                    return;
                }
                FragmentActivity activity = fragment.getActivity();
                EditText nameInput = fragment.nameInput;
                Intrinsics.checkNotNull(nameInput);
                Toast.makeText(activity, nameInput.getText().toString(), 0).show();
                return;
            }
            case 4: {
                NewRouteDialog fragment = (NewRouteDialog) owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                EditText editText = fragment.nameInput;
                Intrinsics.checkNotNull(editText);
                if (editText.getText().length() == 0) {
                    Toast.makeText(fragment.getActivity(), R.string.dialog_hint, 0).show();
                    return;
                }
                FragmentActivity activity = fragment.getActivity();
                EditText nameInput = fragment.nameInput;
                Intrinsics.checkNotNull(nameInput);
                Toast.makeText(activity, nameInput.getText().toString(), 0).show();
                return;
            }
            default: {
                // Reached for every kind other than 0 to 4, for example 5 or -1, and behaves like
                // kinds 2 to 4 using the SaveRoutePointDialog field.
                SaveRoutePointDialog fragment = (SaveRoutePointDialog) owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                EditText editText = fragment.nameInput;
                Intrinsics.checkNotNull(editText);
                if (editText.getText().length() == 0) {
                    Toast.makeText(fragment.getActivity(), R.string.dialog_hint, 0).show();
                    return;
                }
                FragmentActivity activity = fragment.getActivity();
                EditText nameInput = fragment.nameInput;
                Intrinsics.checkNotNull(nameInput);
                Toast.makeText(activity, nameInput.getText().toString(), 0).show();
                return;
            }
        }
    }
}
