/*
 * Routes preference changes and clicks from SettingsFragment to its settings object, with the
 * constructor id choosing which setting an instance serves. A change either stores an Int, turns
 * one bit of gpsFlags, mapFlags or displayFlags on or off, or, for any other id, validates a URL
 * into fileTitle before saving the settings. A click opens the colour picker or a folder chooser
 * for export or import.
 */
package app.route

import alexander.tolmachev.mycronygps.MapsActivity
import alexander.tolmachev.mycronygps.R
import android.content.Intent
import android.text.TextUtils
import android.util.Patterns
import android.webkit.URLUtil
import androidx.preference.Preference
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import androidx.preference.Preference.OnPreferenceChangeListener
import androidx.preference.Preference.OnPreferenceClickListener
import java.io.Serializable
import java.net.URL

/**
 * The same id means different things in the two callbacks: id 1 toggles displayFlags bit 0x010 on
 * change but opens the export folder chooser on click.
 */
class SettingsChangeHandler(
    val fragment: SettingsFragment,
    val id: Int
) : OnPreferenceChangeListener, OnPreferenceClickListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
      when (id) {
        0 ->
            fragment.settings.coordinateFormat = newValue as Int
        3 ->
            if (newValue == true)
                // Each toggle ORs its bit in when newValue is exactly true and otherwise ANDs with
                // the bit's complement inside the low byte, so null or a non-Boolean also clears
                // it; example, gpsFlags 0x0c5 with false gives 0x0c5 and 0x0bf = 0x085.
                fragment.settings.gpsFlags = fragment.settings.gpsFlags or 0x040
            else
                fragment.settings.gpsFlags = fragment.settings.gpsFlags and 0x0bf
        4 ->
            if (newValue == true)
                fragment.settings.gpsFlags = fragment.settings.gpsFlags or 0x080
            else
                fragment.settings.gpsFlags = fragment.settings.gpsFlags and 0x07f
        2 ->
            if (newValue == true)
                fragment.settings.mapFlags = fragment.settings.mapFlags or 0x080
            else
                fragment.settings.mapFlags = fragment.settings.mapFlags and 0x07f
        5 ->
            if (newValue == true)
                fragment.settings.mapFlags = fragment.settings.mapFlags or 0x040
            else
                fragment.settings.mapFlags = fragment.settings.mapFlags and 0x0bf
        6 ->
            if (newValue == true)
                fragment.settings.mapFlags = fragment.settings.mapFlags or 0x020
            else
                fragment.settings.mapFlags = fragment.settings.mapFlags and 0x0df
        1 ->
            if (newValue == true)
                fragment.settings.displayFlags = fragment.settings.displayFlags or 0x010
            else
                fragment.settings.displayFlags = fragment.settings.displayFlags and 0x0ef
        else -> {
            // A null newValue becomes the text null here, so it is validated as that string rather
            // than treated as empty.
            val checked = newValue.toString().trim()
            if (!TextUtils.isEmpty(checked)) {
                // Valid if it matches WEB_URL or its plain text parses as a network URL
                var valid = Patterns.WEB_URL.matcher(checked).matches()
                if (!valid) {
                    // Fallback check: the text must use http or https and parse with java.net.URL;
                    // only whether the constructor throws matters.
                    if (URLUtil.isNetworkUrl(checked)) {
                        try {
                            URL(checked)
                            valid = true
                        } catch (e: Exception) {
                            valid = false
                        }
                    }
                }
                if (!valid) {
                    fragment.settings.fileTitle = ""
                    preference.setSummary("URL is not valid!")
                    // This early return skips saveSettings, so the cleared fileTitle is not saved
                    // on this path, while the empty-text branch below falls through to the save.
                    return true
                }
                fragment.settings.fileTitle = checked
                preference.setSummary(fragment.settings.fileTitle)
            } else {
                fragment.settings.fileTitle = ""
                preference.setSummary("URL is not valid!")
            }
        }
      }
      // The new value is stored as well, and it survives a restart (MapViewModel.saveSettings).
      fragment.settings.saveSettings()
      // Returning true lets the Preference keep newValue in every branch, including a rejected
      // URL.
      return true
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
         when (id) {
            0 -> {
                // The cast assumes the fragment's callback is MapsActivity; any other host throws
                // ClassCastException.
                val activity = fragment.fragmentCallback as MapsActivity
                val colorNumber = activity.resources.getIntArray(R.array.colorNumberList)
                val dialog = ColorPickerDialog.newBuilder()
                dialog.setDialogTitle(R.string.colorpicker)
                dialog.setDialogType(0)
                // The dialog opens on the first entry of the colorNumberList resource.
                dialog.setColor(colorNumber[0])
                dialog.setShowAlphaSlider(true)
                dialog.setAllowPresets(true)
                dialog.setAllowCustom(true)
                dialog.setColorShape(1)
                dialog.setDialogId(1)
                // The picked colour reaches the activity (MapsActivity.onColorSelected).
                dialog.create().show(activity.supportFragmentManager, "color-picker-dialog")
            }
            1 -> {
                val activity = fragment.fragmentCallback as MapsActivity
                val intent =  Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                // The chosen folder is handled by the activity's exportFolderLauncher result, not
                // by this class.
                activity.exportFolderLauncher.launch(intent)
            }
            else -> {
                val activity = fragment.fragmentCallback as MapsActivity
                val intent =  Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                // Every click id other than 0 and 1 opens the import chooser.
                activity.importFolderLauncher.launch(intent)
            }
         }
        // True marks the click as handled.
        return true
    }

}
