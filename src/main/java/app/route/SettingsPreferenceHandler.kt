/*
 * Applies settings preference changes to fragment.settings, with the constructor id choosing the
 * setting. String choices pick one value inside a multi-bit field of recordFlags, gpsFlags or
 * mapFlags: an AND mask clears the field, then an OR sets the chosen bit. Boolean switches set or
 * clear one bit, and two ids store an Int unit directly. After the when, saveSettings runs and
 * true is returned.
 */
package app.route

import androidx.preference.Preference
import androidx.preference.Preference.OnPreferenceChangeListener
import java.io.Serializable

/**
 * The fields here do not overlap: in recordFlags, ids 1, else, 0, 2, 10 and 11 own 0x003, 0x004,
 * 0x008, 0x030, 0x040 and 0x080, and in gpsFlags, ids 7 and 3 own 0x00f and 0x030. That leaves
 * gpsFlags 0x040 and 0x080 to SettingsChangeHandler, which also shares mapFlags and displayFlags
 * with this class.
 */
class SettingsPreferenceHandler(
    val fragment: SettingsFragment,
    val id: Int
) : OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when (id) {
            1 ->
                if (newValue == "0") {
                    // Values are compared as strings, so an Int 1 or an unlisted string matches no
                    // branch and leaves the flags unchanged, though they are still saved; example
                    // "2" on 0x0c1: 0x0c1 and 0x0fc = 0x0c0, then or 0x002 = 0x0c2.
                    fragment.settings.recordFlags = fragment.settings.recordFlags and 0x0fc
                } else if (newValue == "1") {
                    fragment.settings.recordFlags = fragment.settings.recordFlags and 0x0fc
                    fragment.settings.recordFlags = fragment.settings.recordFlags or 0x001
                } else if (newValue == "2") {
                    fragment.settings.recordFlags = fragment.settings.recordFlags and 0x0fc
                    fragment.settings.recordFlags = fragment.settings.recordFlags or 0x002
                }
            2 ->
                if (newValue == "0") {
                    // Field 0x030: "0" picks 0x010, "1" picks 0x020 and "2" leaves both clear;
                    // example "1" on 0x097: 0x097 and 0x0cf = 0x087, then or 0x020 = 0x0a7.
                    fragment.settings.recordFlags = fragment.settings.recordFlags and 0x0cf
                    fragment.settings.recordFlags = fragment.settings.recordFlags or 0x010
                } else if (newValue == "1") {
                    fragment.settings.recordFlags = fragment.settings.recordFlags and 0x0cf
                    fragment.settings.recordFlags = fragment.settings.recordFlags or 0x020
                } else if (newValue == "2") {
                    fragment.settings.recordFlags = fragment.settings.recordFlags and 0x0cf
                }
            3 ->
                if (newValue == "0") {
                    // Same three-way 0x030 field, here in gpsFlags; the mask keeps the 0x040 and
                    // 0x080 bits that SettingsChangeHandler toggles.
                    fragment.settings.gpsFlags = fragment.settings.gpsFlags and 0x0cf
                    fragment.settings.gpsFlags = fragment.settings.gpsFlags or 0x010
                } else if (newValue == "1") {
                    fragment.settings.gpsFlags = fragment.settings.gpsFlags and 0x0cf
                    fragment.settings.gpsFlags = fragment.settings.gpsFlags or 0x020
                } else if (newValue == "2") {
                    fragment.settings.gpsFlags = fragment.settings.gpsFlags and 0x0cf
                }
            7 ->
                if (newValue == "0") {
                    // One-hot low nibble: "0" to "3" select 0x001, 0x002, 0x004 and 0x008, and the
                    // upper nibble survives 0x0f0; example "3" on 0x035 gives 0x030, then 0x038.
                    fragment.settings.gpsFlags = fragment.settings.gpsFlags and 0x0f0
                    fragment.settings.gpsFlags = fragment.settings.gpsFlags or 0x001
                } else if (newValue == "1") {
                    fragment.settings.gpsFlags = fragment.settings.gpsFlags and 0x0f0
                    fragment.settings.gpsFlags = fragment.settings.gpsFlags or 0x002
                } else if (newValue == "2") {
                    fragment.settings.gpsFlags = fragment.settings.gpsFlags and 0x0f0
                    fragment.settings.gpsFlags = fragment.settings.gpsFlags or 0x004
                } else if (newValue == "3") {
                    fragment.settings.gpsFlags = fragment.settings.gpsFlags and 0x0f0
                    fragment.settings.gpsFlags = fragment.settings.gpsFlags or 0x008
                }
            5 ->
                fragment.settings.speedUnit = newValue as Int
            8 ->
                fragment.settings.distanceUnit = newValue as Int
            6 ->
                if (newValue == "0") {
                    // Same one-hot nibble as id 7 but in mapFlags, with a fifth choice "4" that
                    // leaves the nibble clear; bit 0x010, toggled by id 4, is kept.
                    fragment.settings.mapFlags = fragment.settings.mapFlags and 0x0f0
                    fragment.settings.mapFlags = fragment.settings.mapFlags or 0x001
                } else if (newValue == "1") {
                    fragment.settings.mapFlags = fragment.settings.mapFlags and 0x0f0
                    fragment.settings.mapFlags = fragment.settings.mapFlags or 0x002
                } else if (newValue == "2") {
                    fragment.settings.mapFlags = fragment.settings.mapFlags and 0x0f0
                    fragment.settings.mapFlags = fragment.settings.mapFlags or 0x004
                } else if (newValue == "3") {
                    fragment.settings.mapFlags = fragment.settings.mapFlags and 0x0f0
                    fragment.settings.mapFlags = fragment.settings.mapFlags or 0x008
                } else if (newValue == "4") {
                    fragment.settings.mapFlags = fragment.settings.mapFlags and 0x0f0
                }
            11 ->
                if (newValue == true)
                    // Only the value true sets the bit; false, null or any other type clears it.
                    fragment.settings.recordFlags = fragment.settings.recordFlags or 0x080
                else
                    fragment.settings.recordFlags = fragment.settings.recordFlags and 0x07f
            10 ->
                if (newValue == true)
                    fragment.settings.recordFlags = fragment.settings.recordFlags or 0x040
                else
                    fragment.settings.recordFlags = fragment.settings.recordFlags and 0x0bf
            4 ->
                if (newValue == true)
                    fragment.settings.mapFlags = fragment.settings.mapFlags or 0x010
                else
                    fragment.settings.mapFlags = fragment.settings.mapFlags and 0x0ef
            9 ->
                if (newValue == true)
                    fragment.settings.displayFlags = fragment.settings.displayFlags or 0x020
                else
                    fragment.settings.displayFlags = fragment.settings.displayFlags and 0x0df
            0 ->
                if (newValue == true)
                    fragment.settings.recordFlags = fragment.settings.recordFlags or 0x008
                else
                    fragment.settings.recordFlags = fragment.settings.recordFlags and 0x0f7



            else ->
                if (newValue == true)
                    // The else branch serves every id without its own case, toggling recordFlags
                    // bit 0x004.
                    fragment.settings.recordFlags = fragment.settings.recordFlags or 0x004
                else
                    fragment.settings.recordFlags = fragment.settings.recordFlags and 0x0fb
        }
        // The new value is stored as well, and it survives a restart (MapViewModel.saveSettings).
        fragment.settings.saveSettings()
        // True lets the Preference keep newValue even when no branch changed a flag.
        return true
    }
}
