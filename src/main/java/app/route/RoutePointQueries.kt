/*
 * Runs the Room reads and writes on location_table for routes. Each read acquires a
 * RoomSQLiteQuery, binds its single parameter and hands it to CoroutinesRoom together with an
 * EntityQuery and a numeric code. The observe methods return Flows that run their query again
 * whenever location_table changes. Writes use execute with the transaction flag set to true.
 */
package app.route

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.dao.CoordsDao
import app.dao.DeleteByIdTask
import app.dao.DaoHolder
import app.dao.DispatchTask
import app.dao.EntityQuery
import app.dao.InsertRecordTask
import app.dao.RouteDao
import app.dao.LocationEntity
import kotlinx.coroutines.flow.Flow
import kotlin.math.max
import kotlin.math.min

@Suppress("UNCHECKED_CAST")
class RoutePointQueries(val locationDao: DaoHolder, val coordsDao: CoordsDao, val routeDao: RouteDao) {

    /**
     * The Flow emits the route's full rows as LocationEntity objects. The cast to the list type is
     * unchecked, which is why the class suppresses that warning.
     */
    fun observeRoutePoints(routeId: Long) = locationDao.let { dao ->
        val query = RoomSQLiteQuery.acquire("SELECT * FROM location_table WHERE route_id=?", 1)
        query.bindLong(1, routeId)
        CoroutinesRoom.createFlow(dao.database, false, arrayOf("location_table"), EntityQuery(dao, query, 6)) as Flow<List<LocationEntity>>
    }

    /**
     * Both branches select the same six columns, read as NavigationPoint. Only the descending
     * branch has an ORDER BY (id DESC), so the ascending branch returns rows in whatever order
     * SQLite gives.
     */
    fun observeRoutePointsSorted(routeId: Long, ascending: Boolean) = if (ascending)
        locationDao.let { dao ->
            val query = RoomSQLiteQuery.acquire(
                "SELECT id, latitude, longitude, altitude, title, flags FROM location_table WHERE route_id=?", 1)
            query.bindLong(1, routeId)
            CoroutinesRoom.createFlow(dao.database, false, arrayOf("location_table"), EntityQuery(dao, query, 4)) as Flow<List<NavigationPoint>>
        }
    else
        locationDao.let { dao ->
            val query = RoomSQLiteQuery.acquire(
                "SELECT id, latitude, longitude, altitude, title, flags FROM location_table WHERE route_id=? ORDER BY id DESC", 1)
            query.bindLong(1, routeId)
            CoroutinesRoom.createFlow(dao.database, false, arrayOf("location_table"), EntityQuery(dao, query, 5)) as Flow<List<NavigationPoint>>
        }

    /**
     * Merges the figures of point fromId into point toId and then deletes fromId. If either point
     * is missing, the method returns before writing anything.
     */
    suspend fun updateRouteStatistics(fromId: Long, toId: Long) {
        val firstPoint = findPoint(fromId)
        val secondPoint = findPoint(toId)
        val first = firstPoint ?: return
        val second = secondPoint ?: return
        // Distance and time are summed, altitude minimum takes the lower value, and altitude
        // maximum and top speed take the higher one. For example, distances 120 and 80 give 200,
        // and wayAltMin values 15 and 10 give 10.
        val distance = first.distance + second.distance
        val altMin = min(first.wayAltMin, second.wayAltMin)
        val altMax = max(first.wayAltMax, second.wayAltMax)
        val speedMax = max(first.speedMax, second.speedMax)
        val time = first.time + second.time

        val dao = locationDao
        val task = InsertRecordTask(dao, distance, altMin, altMax, speedMax, time, toId)
        // The write and the delete are two separate transactions. The row fromId is deleted only
        // after the merged values have been written to toId.
        CoroutinesRoom.execute(dao.database, true, task)
        CoroutinesRoom.execute(dao.database, true, DeleteByIdTask(0, fromId, dao))
    }

    /**
     * Returns null when no row has the given id. LIMIT 1 stops the read at the first match, and
     * the read runs outside a transaction.
     */
    private suspend fun findPoint(id: Long): LocationEntity? {
        val dao = locationDao
        val query = RoomSQLiteQuery.acquire("SELECT * FROM location_table WHERE id=? LIMIT 1", 1)
        query.bindLong(1, id)
        val signal = CancellationSignal()
        return CoroutinesRoom.execute(dao.database, false, signal, EntityQuery(dao, query, 1)) as LocationEntity?
    }

    /** Writes the point over the row with its id (the insert replaces). */
    suspend fun updatePoint(point: LocationEntity?) {
        // A null point returns before any database call is made.
        CoroutinesRoom.execute(locationDao.database, true, DispatchTask(locationDao, 1, point ?: return))
    }

    suspend fun deleteRoute(routeId: Long) = routeDao.deleteById(routeId)

    suspend fun getRouteFingerprints() = queryRoutes(this)

}
