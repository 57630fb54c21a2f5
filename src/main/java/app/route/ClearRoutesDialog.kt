/*
 * Builds a confirmation dialog from string resources. Its OK handler is DialogClickListener with
 * code 0.
 */
package app.route

import alexander.tolmachev.mycronygps.R
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels

/** The menu's "clear routes": OK deletes every route (DialogClickListener 0), Cancel keeps them. */
class ClearRoutesDialog : DialogFragment() {
    /**
     * activityViewModels gives the host activity's MapViewModel, created on first access, so the
     * dialog works on the same state as the map.
     */
    @JvmField
    val viewModel: Lazy<MapViewModel> = activityViewModels()

    /**
     * Cancel has a null listener, so it only dismisses the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setTitle(R.string.clear_routes).setMessage(R.string.confirmdelete)
            .setPositiveButton(android.R.string.ok, DialogClickListener(this, 0))
            .setNegativeButton(android.R.string.cancel, null).create()
}
