/*
 * Shows an AlertDialog with a name field for a new route point, whose host must implement
 * DialogListener. onCreateDialog inflates the view and sets nameInput; onStart then replaces the
 * OK button's listener with DialogButtonHandler, both handlers using this fragment and id 5.
 */
package app.route

import alexander.tolmachev.mycronygps.R
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.DialogFragment

class SaveRoutePointDialog : DialogFragment() {

    lateinit var nameInput: EditText

    @JvmField
    var listener: DialogListener? = null

    @Override
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as DialogListener
        } catch (e: ClassCastException) {
            // Rethrown with a message naming the host that lacks the interface.
            throw ClassCastException("$context must implement DialogListener")
        }
    }

    @Override
    override fun onStart() {
        super.onStart()
        // Null when the fragment shows no dialog, so the button setup is skipped.
        val alertDialog = dialog as AlertDialog?
        if (alertDialog != null) {
            // The button exists only once the dialog is shown, which super.onStart() does first.
            val button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE) as Button
            // Replacing the button's listener bypasses the builder's DialogClickListener and the
            // automatic dismiss, so the dialog stays open unless the handler closes it.
            button.setOnClickListener(DialogButtonHandler(this, alertDialog, 5))
        }
    }

    @Override
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        val inflater = requireActivity().layoutInflater
        val dialogView = inflater.inflate(R.layout.save_route_point_dialog, null)

        // Set only here; reading nameInput earlier throws because it is lateinit.
        nameInput = dialogView.findViewById(R.id.edit_name)

        builder.setView(dialogView)
            .setTitle(R.string.newroutepoint)
            .setIcon(R.drawable.robot)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(
                android.R.string.ok,
                DialogClickListener(this, 5)
            )
        return builder.create()
    }
}
