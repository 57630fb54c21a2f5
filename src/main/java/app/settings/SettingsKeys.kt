package app.settings

import androidx.datastore.preferences.core.booleanPreferencesKey

/** Keys of the app's DataStore preferences. */
object SettingsKeys {
    /** The settings flag that the routes screen follows (FlowFilterCollector id 15). */
    val FLAG_KEY = booleanPreferencesKey("flag")
}
