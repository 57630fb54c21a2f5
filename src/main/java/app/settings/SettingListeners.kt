package app.settings

import androidx.preference.Preference

/** androidx.preference's listeners under the names the settings handlers implement; a listener returns true to keep the new value. */
typealias SettingChangeListener = Preference.OnPreferenceChangeListener
typealias SettingClickListener = Preference.OnPreferenceClickListener
