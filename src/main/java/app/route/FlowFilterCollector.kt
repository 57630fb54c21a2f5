/*
 * Passes values from an upstream flow to the wrapped collector, with id choosing how each value is
 * cast and filtered first. Ids 0 to 6, 8 to 11 and any unlisted id drop nulls; 7, 12 and 13 pass
 * only true; 14 passes any boolean; 15 reads a preferences flag; 16 unwraps a DataStore state. A
 * value of an unexpected type makes the cast throw, failing the collection.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.route

import android.location.Location
import androidx.datastore.core.Data
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import androidx.datastore.core.State
import androidx.datastore.core.UnInitialized
import androidx.datastore.preferences.core.Preferences
import app.dao.RouteEntity
import app.settings.SettingsKeys
import com.google.android.gms.maps.model.LatLng
import com.yandex.mapkit.map.VisibleRegion
import kotlinx.coroutines.flow.FlowCollector

class FlowFilterCollector(
    private val collector: FlowCollector<Any?>,
    private val id: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (id) {
            0 -> (value as List<*>?)?.let { collector.emit(it) }
            1 -> (value as List<*>?)?.let { collector.emit(it) }
            2 -> (value as VisibleRegion?)?.let { collector.emit(it) }
            3 -> (value as VisibleRegion?)?.let { collector.emit(it) }
            4 -> (value as VisibleRegion?)?.let { collector.emit(it) }
            5 -> (value as VisibleRegion?)?.let { collector.emit(it) }
            6 -> (value as RouteEntity?)?.let { collector.emit(it) }
            // Only true values pass
            7 -> if (value as Boolean) collector.emit(value)
            8 -> (value as Location?)?.let { collector.emit(it) }
            9 -> (value as LatLng?)?.let { collector.emit(it) }
            10 -> (value as List<*>?)?.let { collector.emit(it) }
            11 -> (value as List<*>?)?.let { collector.emit(it) }
            12 -> if (value as Boolean) collector.emit(value)
            13 -> if (value as Boolean) collector.emit(value)
            // Both true and false are emitted; a null value throws on the cast to non-null
            // Boolean.
            14 -> collector.emit(value as Boolean)
            // A preferences snapshot without the key emits false, so downstream always receives a
            // boolean.
            15 -> collector.emit((value as Preferences)[SettingsKeys.FLAG_KEY] ?: false)
            16 -> {
                // A read error is rethrown to the collector, a Data state emits its value even
                // when null, and the remaining states raise an error.
                when (val result = value as androidx.datastore.core.State<*>) {
                    is ReadException<*> -> throw result.readException
                    is Data<*> -> collector.emit(result.value)
                    is UnInitialized, is Final<*> -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
            }
            else -> value?.let { collector.emit(it) }
        }
    }
}
