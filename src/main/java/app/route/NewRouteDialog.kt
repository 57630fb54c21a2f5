/*
 * Shows an AlertDialog with a name field and a description field for saving a route. The lifecycle
 * fixes the order of steps. onAttach casts the host to SaveRouteDialogListener and keeps it.
 * onCreateDialog inflates the form, keeps both EditText fields and builds the dialog with cancel
 * and OK buttons. onResume, once the buttons exist, replaces the OK button's click handling with a
 * DialogButtonHandler. The listener and both fields are public lateinit properties, so anything
 * that reads them must run after the step that sets them.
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

class NewRouteDialog : DialogFragment() {

        /**
         * Holds the host cast in onAttach; reading it before the fragment is attached throws
         * UninitializedPropertyAccessException.
         */
        lateinit var dialogListener: SaveRouteDialogListener
        lateinit var nameInput: EditText
        lateinit var descriptionInput: EditText

        /**
         * The host context must implement SaveRouteDialogListener. If it does not, attaching fails
         * with an explanatory ClassCastException.
         */
        override fun onAttach(context: Context) {
                super.onAttach(context)
                try {
                        dialogListener = context as SaveRouteDialogListener
                } catch (e: ClassCastException) {
                        throw ClassCastException(
                                "$context must implement DialogListener"
                        )
                }
        }

        /**
         * The AlertDialog buttons exist only once the dialog is shown, so the positive button is
         * rewired here rather than in onCreateDialog.
         */
        override fun onResume() {
                super.onResume()
                // The cast yields null when the fragment has no dialog, and then the OK button
                // keeps the listener given to the builder.
                val dialog = dialog as AlertDialog?
                if (dialog != null) {
                        val positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE) as Button
                        val positiveButtonListener = DialogButtonHandler(this, dialog, 3)
                        // A click listener set directly on the button replaces the dialog's own
                        // handler. The dialog then no longer closes by itself, and the listener
                        // passed to the builder is bypassed.
                        positive.setOnClickListener(positiveButtonListener)
                }
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
                val mBuilder = AlertDialog.Builder(requireContext())
                val inflater = requireActivity().layoutInflater
                // nameInput and descriptionInput are assigned here. Reading them before
                // onCreateDialog runs throws, because they are lateinit.
                val dialogView = inflater.inflate(R.layout.save_route_dialog, null)

                nameInput = dialogView.findViewById(R.id.edit_dialog)
                descriptionInput =
                        dialogView.findViewById(R.id.edit_description)

                mBuilder.setView(dialogView)
                        .setTitle(R.string.attachment_title)
                        .setIcon(R.drawable.robot)
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(android.R.string.ok, DialogClickListener(this, 4))

                val dialog = mBuilder.create()
                return dialog
        }
}
