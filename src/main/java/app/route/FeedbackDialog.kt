/*
 * Shows a feedback dialog whose message field starts filled with the same SOS string used as its
 * title. onAttach stores the host activity as the listener, and onCreateDialog inflates the layout
 * and keeps the message field in messageInput. onStart then gives the OK button its own click
 * handler, so whatever runs on OK can read messageInput and reach the listener.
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

class FeedbackDialog: DialogFragment() {

    @JvmField
    var listener: FeedbackDialogListener? = null
    @JvmField
    var messageInput: EditText? = null

    /**
     * The host context must implement FeedbackDialogListener, or attaching fails at once with a
     * ClassCastException that names the context.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as FeedbackDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement DialogListener")
        }
    }


    /**
     * The buttons of an AlertDialog exist only once it has been shown, which super.onStart() does,
     * so this lookup must come after that call. Setting a new click listener on the button
     * replaces the dialog's default handling, which would dismiss it on every press.
     */
    override fun onStart() {
        super.onStart()
        (dialog as AlertDialog?)?.let {
            (it.getButton(AlertDialog.BUTTON_POSITIVE) as Button).setOnClickListener(DialogButtonHandler(this, it, 2)
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        val view = requireActivity().layoutInflater.inflate(R.layout.feedback_dialog, null)
        messageInput = view.findViewById(R.id.fmessage)
        // The field is filled from R.string.sos each time the dialog is built, so the user edits a
        // default text rather than starting from an empty field.
        messageInput!!.text = Editable.Factory.getInstance().newEditable(requireContext().getString(R.string.sos))
        builder.setView(view)
// Add the buttons
            .setTitle(R.string.sos)
            .setIcon(R.drawable.robot)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok,
                DialogButtonListener(0)
            )
        return builder.create()
    }

}
