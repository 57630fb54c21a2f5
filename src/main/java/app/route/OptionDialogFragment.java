/*
 * Shows a list preference's dialog through a Material alert dialog builder and decides what
 * closing it reports. onCreateDialog resets whichButton, onClick records each button press in it,
 * and onDismiss raises dismissed; onDialogClosed then reads both, so whichButton only decides the
 * result when a dismissal came first.
 */
package app.route;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class OptionDialogFragment extends androidx.preference.ListPreferenceDialogFragmentCompat {

    public int whichButton;
    public boolean dismissed;

    @Override // androidx.preference.ListPreferenceDialogFragmentCompat
    public final Dialog onCreateDialog(Bundle bundle) {
        View view = null;
        androidx.fragment.app.FragmentActivity activity = getActivity();
        // Each new dialog starts at BUTTON_NEGATIVE (-2), so closing it without pressing a button,
        // or after a positive press in an earlier dialog, does not count as positive.
        this.whichButton = DialogInterface.BUTTON_NEGATIVE;
        com.google.android.material.dialog.MaterialAlertDialogBuilder materialAlertDialogBuilder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext());
        materialAlertDialogBuilder.setTitle(getPreference().getDialogTitle());
        materialAlertDialogBuilder.setIcon(getPreference().getDialogIcon());
        materialAlertDialogBuilder.setPositiveButton(getPreference().getPositiveButtonText(), this);
        materialAlertDialogBuilder.setNegativeButton(getPreference().getNegativeButtonText(), this);
        // getActivity() returns null once the fragment is detached; the view is then skipped and
        // the dialog falls back to the preference's message.
        if(activity != null) {
            view = onCreateDialogView(activity);
        }
        if(view != null) {
            onBindDialogView(view);
            materialAlertDialogBuilder.setView(view);
        }
        else {
            materialAlertDialogBuilder.setMessage(getPreference().getDialogMessage());
        }
        // Runs after title, icon, buttons and body are set, so whatever the superclass hook puts
        // on the builder is applied on top before create().
        onPrepareDialogBuilder(materialAlertDialogBuilder);
        return materialAlertDialogBuilder.create();
    }

    @Override
    public final void onDialogClosed(boolean positiveResult) {
        // After a dismissal, only a last click on -1 (BUTTON_POSITIVE) reports true. The flag is
        // cleared, so a later call passes positiveResult through.
        if(dismissed) {
            dismissed = false;
            super.onDialogClosed(whichButton == DialogInterface.BUTTON_POSITIVE);
        }
        else {
            super.onDialogClosed(positiveResult);
        }
    }

    /** The settings screen the dialog finds its list preference in (SettingsFragment.onDisplayPreferenceDialog). */
    public final void setTargetFragment(androidx.fragment.app.Fragment fragment) {
        setTargetFragment(fragment, 0);
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        // The same listener is registered for both buttons, so this keeps only the latest press:
        // -1 for positive, -2 for negative.
        whichButton = which;
    }

    @Override // androidx.preference.ListPreferenceDialogFragmentCompat, android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        // Set before super.onDismiss, so a close reported during that call already takes the
        // whichButton path.
        dismissed = true;
        super.onDismiss(dialogInterface);
    }
}
