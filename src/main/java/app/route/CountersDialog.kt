/*
 * Builds a confirmation dialog from string resources, with clear_counters as both title and
 * message. Its OK handler is DialogClickListener with code 1.
 */
package app.route

import alexander.tolmachev.mycronygps.R
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels

/** The menu's "clear counters": OK resets the trip and total counters (DialogClickListener 1). */
class CountersDialog : DialogFragment() {
    /**
     * activityViewModels gives the host activity's MapViewModel, created on first access, so the
     * reset acts on the map's own state.
     */
    @JvmField
    val viewModel: Lazy<MapViewModel> = activityViewModels()

    /**
     * Cancel has a null listener, so it only dismisses the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setTitle(R.string.clear_counters).setMessage(R.string.clear_counters)
            .setPositiveButton(android.R.string.ok, DialogClickListener(this, 1))
            .setNegativeButton(android.R.string.cancel, null).create()
}
