/*
 * Shows a dialog for naming a route point, with the name field filled from the constructor's name.
 * routeId and pointId are kept as JVM fields so Java code can read them. onAttach requires the
 * host to implement PointDialogListener, onCreateDialog keeps the field in nameInput, and onStart
 * gives the OK button handler code 0.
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

class SavePointDialog(@JvmField val routeId: Long, @JvmField val pointId: Int?, val name: String): DialogFragment() {

    @JvmField
    var listener: PointDialogListener? = null
    @JvmField
    var nameInput: EditText? = null

    /**
     * If the host is not a PointDialogListener, attaching throws a ClassCastException that names
     * the context.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as PointDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement DialogListener")
        }
    }

    /**
     * This must come after super.onStart(), since that call shows the dialog and only then does
     * getButton return the button. The new listener replaces the dialog's default dismiss-on-click
     * behavior.
     */
    override fun onStart() {
        super.onStart()
        (dialog as AlertDialog?)?.let {
            (it.getButton(AlertDialog.BUTTON_POSITIVE) as Button).setOnClickListener(DialogButtonHandler(this, it, 0))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        val view = requireActivity().layoutInflater.inflate(R.layout.save_route_point_dialog, null)
        nameInput = view.findViewById(R.id.edit_name)
        // The name field opens with the name passed to the constructor, which the user can edit
        // before pressing OK.
        nameInput!!.text = Editable.Factory.getInstance().newEditable(name)
        builder.setView(view)
// Add the buttons
            .setTitle(R.string.point_title)
            .setIcon(R.drawable.robot)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok,
                DialogClickListener(this, 2)
            )
        return builder.create()
    }

}
