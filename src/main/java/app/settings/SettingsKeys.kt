/*
 * Names the DataStore preference keys: one boolean flag, the integer flag sets and units of the
 * settings screen, and one string.
 */
package app.settings

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/** Keys of the app's DataStore preferences. */
object SettingsKeys {
    /** The settings flag that the routes screen follows (FlowFilterCollector id 15). */
    val FLAG_KEY = booleanPreferencesKey("flag")

    // The values of the settings screen (MapViewModel.loadSettings / saveSettings)
    val RECORD = intPreferencesKey("recordFlags")
    val GPS = intPreferencesKey("gpsFlags")
    val MAP = intPreferencesKey("mapFlags")
    val DISPLAY = intPreferencesKey("displayFlags")
    val SPEED_UNIT = intPreferencesKey("speedUnit")
    val DISTANCE_UNIT = intPreferencesKey("distanceUnit")
    val COORDINATES = intPreferencesKey("coordinateFormat")
    val ROUTE_COLOR = intPreferencesKey("routeColor")
    /**
     * The Kotlin name URL and the stored name fileTitle differ. Values are saved under the stored
     * name, so changing that string loses what was saved before.
     */
    val URL = stringPreferencesKey("fileTitle")
}
