/*
 * Shows a dialog for naming and saving a coordinate, prefilled from the view model's location, and
 * parses typed coordinates into degrees. The host activity must implement CoordinateListener,
 * which is checked on attach. onCreateDialog fills the inputs and sets up the buttons, and
 * onResume then puts DialogButtonHandler on the OK button. parseCoordinate collects up to three
 * numbers and a sign from the text and combines them into signed degrees rounded to seven places.
 */
package app.route

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.util.Log
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.text.ParsePosition
import java.util.regex.Pattern
import kotlin.math.abs
import alexander.tolmachev.mycronygps.R

class SaveCoordinatesDialog : DialogFragment() {

    @JvmField
    var listener: CoordinateListener? = null

    /**
     * These three inputs are assigned in onCreateDialog, and reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var longitudeInput: EditText
    lateinit var latitudeInput: EditText
    lateinit var nameInput: EditText

    @Throws(ClassCastException::class)
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as CoordinateListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement DialogCoordinateListener")
        }
    }

    override fun onResume() {
        super.onResume()
        // AlertDialog creates its buttons only when shown, and DialogFragment shows it in onStart,
        // so getButton works here. This listener replaces the one AlertDialog installs, which
        // dismisses the dialog after a click.
        val dialog = dialog as AlertDialog?
        if (dialog != null) {
            val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE) as Button
            button.setOnClickListener(
                DialogButtonHandler(
                    this,
                    dialog,
                    4
                )
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)
        val inflater = requireActivity().layoutInflater
        val dialogView = inflater.inflate(R.layout.save_coordinates_dialog, null)

        nameInput = dialogView.findViewById(R.id.edit_dialog_name) as EditText
        latitudeInput = dialogView.findViewById(R.id.latitude_c) as EditText
        longitudeInput = dialogView.findViewById(R.id.longitude_c) as EditText

        // pendingUpdate selects rawLocation, otherwise lastLatLng. The chosen one is read with !!,
        // so it must be non-null when the dialog is created.
        if (viewModel.pendingUpdate) {
            latitudeInput.text = Editable.Factory.getInstance()
                .newEditable(
                    viewModel.formatLatitude(
                        viewModel.rawLocation!!.latitude, true
                    )
                )
            longitudeInput.text = Editable.Factory.getInstance()
                .newEditable(
                    viewModel.formatLongitude(
                        viewModel.rawLocation!!.longitude, true
                    )
                )
        } else {
            latitudeInput.text = Editable.Factory.getInstance()
                .newEditable(
                    viewModel.formatLatitude(
                        viewModel.lastLatLng!!.latitude, true
                    )
                )
            longitudeInput.text = Editable.Factory.getInstance()
                .newEditable(
                    viewModel.formatLongitude(
                        viewModel.lastLatLng!!.longitude, true
                    )
                )
        }

        // The positive listener given here is replaced in onResume; the negative and neutral
        // buttons keep CoordinateDialogListener with codes 0 and 1.
        builder.setView(dialogView)
            .setTitle(getString(R.string.savelocationtitle))
            .setIcon(R.drawable.robot)
            .setMessage(getString(R.string.locationsdialog))
            .setNegativeButton(android.R.string.cancel, CoordinateDialogListener(this, 0))
            .setNeutralButton(
                getString(R.string.sayupdate),
                CoordinateDialogListener(this, 1)
            )
            .setPositiveButton(android.R.string.ok, DialogButtonListener(3))
        return builder.create()
    }

    companion object {
        // Parses decimal, "deg min" or "deg min sec" input; a W/S marker or a minus sign makes the
        // result negative, so "-12 30", "12 30 S" and "-12.5°S" all give -12.5.
        // Returns null when the input cannot be read as a coordinate.
        @JvmStatic
        fun parseCoordinate(coordinate_value: String): Double? {
            // Splits on whitespace and the degree, prime and double-prime signs, so "12°30′S"
            // gives "12", "30" and "S". Empty tokens from adjacent separators are ignored below.
            val regex = Pattern.compile("[\\s°′″]")
            val parts: List<String> = coordinate_value.split(regex)

            Log.d("HeccjNehbcnj", "$coordinate_value $parts")

            val numbers = doubleArrayOf(0.0, 0.0, 0.0)
            var negative = false
            var index = 0

            for (s in parts) {
                var token = s

                if (s.length > 1) {
                    if (s[0].isLetter()) {
                        val upper = Character.toUpperCase(s[0])
                        if (upper == 'W' || upper == 'S') negative = true
                        token = s.substring(1)
                    }

                    // A trailing letter is dropped: "30S" becomes "30" and sets negative, while
                    // "30N" just becomes "30".
                    if (s[s.length - 1].isLetter()) {
                        val upper = Character.toUpperCase(s[s.length - 1])
                        if (upper == 'W' || upper == 'S') negative = true
                        var end = s.length - 1
                        if (end < 0) end = 0
                        token = s.substring(0, end)
                    }
                }

                if (token.isNotEmpty()) {
                    val position = ParsePosition(0)
                    NumberFormat.getInstance().parse(token, position)
                    // A token counts as a number only if the parse consumes all of it and it reads
                    // as a plain decimal number ("1,5" and "1,000" do not).
                    if (token.length == position.index && token.toDoubleOrNull() != null) {
                        // Only three numbers are stored, but index keeps counting, so a fourth
                        // number makes index 4 and the input is rejected below.
                        if (index < numbers.size) {
                            numbers[index] = token.toDouble()
                            if (token.startsWith("-")) negative = true
                        }
                        index++
                        continue
                    }
                }

                // Other tokens, such as a lone "N" or "E" or stray text, are skipped without
                // rejecting the input.
                if (s.length == 1) when (s) {
                    "W", "S" -> {
                        negative = true
                    }

                    "w", "s" -> {
                        negative = true
                    }
                }
            }

            var degrees = 0.0
            val status: Int
            if (index == 1) {
                degrees = numbers[0]
                status = 0
            } else if (index == 2) {
                // Minutes are added only when degrees are whole (within 1e-10), so "12 30" gives
                // 12.5 and "12.5 30" returns null. Minutes are not range-checked, so "12 90" gives
                // 13.5.
                if (abs(numbers[0]) % 1 < 0.000_000_000_1) {
                    degrees = abs(numbers[0]) + abs(numbers[1]) / 60
                    status = 0
                } else {
                    status = 1
                }
            } else if (index == 3) {
                // "12 30 36" gives 12 + 30/60 + 36/3600 = 12.51. Fractional degrees or minutes
                // return null.
                if (abs(numbers[0]) % 1 < 0.000_000_000_1 && abs(numbers[1]) % 1 < 0.000_000_000_1) {
                    degrees = abs(numbers[0]) + abs(numbers[1]) / 60 + abs(numbers[2]) / 3600
                    status = 0
                } else {
                    status = 1
                }
            } else {
                // Input with no number, or with more than three, returns null.
                status = 1
            }

            if (status == 0) {
                if (negative) {
                    // -abs keeps the result negative even when a number already had a minus, so
                    // "-12.5 S" stays -12.5.
                    degrees = -abs(degrees)
                }
                // BigDecimal(double) keeps the exact binary value, and HALF_EVEN then rounds it to
                // seven decimals, so "12 20" gives 12.3333333.
                val rounded = BigDecimal(degrees).setScale(7, RoundingMode.HALF_EVEN)
                Log.d("HeccjNehbcnj", "$coordinate_value $parts digit: ${degrees} $rounded")

                degrees = rounded.toDouble()
            } else {
                Log.d("HeccjNehbcnj", "$coordinate_value $parts digit: ERROR")
                return null
            }
            return degrees
        }
    }

    /**
     * activityViewModels returns the activity-scoped instance, so the dialog reads the same
     * location state as the activity and its other fragments.
     */
    val viewModel: MapViewModel by activityViewModels()
    @JvmField
    val fusedLocation = Location("fused")

}
