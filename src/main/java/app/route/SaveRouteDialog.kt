/*
 * Shows a dialog for editing a route's name and description, with both fields filled from the
 * constructor. routeId is exposed as a JVM field, and the two fields are kept in nameInput and
 * descriptionInput. onAttach requires the host to implement RouteDialogListener, and onStart gives
 * the OK button handler code 1.
 */
package app.route

import alexander.tolmachev.mycronygps.R
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.DialogFragment

class SaveRouteDialog(@JvmField val routeId: Long, val name: String, val description: String): DialogFragment() {

    @JvmField
    var listener: RouteDialogListener? = null
    @JvmField
    var nameInput: EditText? = null
    @JvmField
    var descriptionInput: EditText? = null

    /**
     * A host that does not implement RouteDialogListener fails here with a ClassCastException
     * naming the context.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as RouteDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement DialogListener")
        }
    }

    /**
     * getButton returns the button only after super.onStart() has shown the dialog. Replacing the
     * click listener stops the dialog from closing on its own when OK is pressed.
     */
    override fun onStart() {
        super.onStart()
        (dialog as AlertDialog?)?.let {
            (it.getButton(AlertDialog.BUTTON_POSITIVE) as Button).setOnClickListener(DialogButtonHandler(this, it, 1))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        val view = requireActivity().layoutInflater.inflate(R.layout.save_route_dialog, null)
        nameInput = view.findViewById(R.id.edit_dialog)
        // Both fields are filled in onCreateDialog, so they hold the constructor values whenever
        // the dialog is built.
        nameInput!!.text = Editable.Factory.getInstance().newEditable(name)
        descriptionInput = view.findViewById(R.id.edit_description)
        descriptionInput!!.text = Editable.Factory.getInstance().newEditable(description)
        builder.setView(view)
// Add the buttons
            .setTitle(R.string.route_name)
            .setIcon(R.drawable.robot)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok,
                DialogClickListener(this, 3)
            )
        return builder.create()
    }
}
