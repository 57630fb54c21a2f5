/*
 * Binds a preference row that holds a spinner, two coordinate texts and a note field. On every
 * bind it looks up the four views in the holder. It fills the texts with fixed values and selects
 * a spinner entry, so anything shown before is replaced whenever the row is bound again.
 */
package alexander.tolmachev.mycronygps

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.util.Log
import android.widget.EditText
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.skydoves.powerspinner.PowerSpinnerView

class SeekBarPreference(context: Context, attrs: AttributeSet?): Preference(context,attrs) {


    private lateinit var spinnerView: PowerSpinnerView
    private lateinit var latitudeView: TextView
    private lateinit var longitudeView: TextView
    private lateinit var noteEditText: EditText

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        // Each cast throws if the row layout lacks that id or holds a different view type there.
        spinnerView = holder.findViewById(R.id.spinnerView) as PowerSpinnerView
        latitudeView = holder.findViewById(R.id.latitude) as TextView
        longitudeView = holder.findViewById(R.id.longitude) as TextView
        noteEditText = holder.findViewById(R.id.note) as EditText

        latitudeView.setText(Editable.Factory.getInstance().newEditable("55.12345678"))
        longitudeView.setText(Editable.Factory.getInstance().newEditable("36.12345678"))
        noteEditText.setText(Editable.Factory.getInstance().newEditable("грибное место"))
        Log.d("HeccjNehbcnj", "onBind")

        // Index 2 is the third spinner item, because indexes start at 0.
        spinnerView.selectItemByIndex(2)

    }
}
