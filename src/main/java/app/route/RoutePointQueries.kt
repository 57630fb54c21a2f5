package app.route

import android.os.CancellationSignal
import app.dao.CoordsDao
import app.dao.DeleteByIdTask
import app.dao.Dao
import app.dao.DaoHolder
import app.dao.InsertRecordTask
import app.dao.LocationDatabase
import app.dao.LocationEntity
import app.dao.QueryTask
import kotlin.math.max
import kotlin.math.min

class RoutePointQueries(val database: Dao, private val routeDao: CoordsDao, private val pointDao: LocationDatabase) {

    /**
     * Returns every column for all rows of the route; location_table is named as the observed
     * table.
     */
    fun observeRoutePoints(routeId: Long) = (database as DaoHolder).let { dao ->
        val query = f3.f0_2.u(1, "SELECT * FROM location_table WHERE route_id=?")
        query.O(1, routeId)
        f3.j_2.a(dao.database, arrayOf("location_table"), QueryTask(dao, query, 6))
    }

    /**
     * The ascending branch has no ORDER BY, so rows come in SQLite's own order; descending sorts
     * by id.
     */
    fun observeRoutePointsSorted(routeId: Long, ascending: Boolean) = if (ascending)
        (database as DaoHolder).let { dao ->
            val query = f3.f0_2.u(1,
                "SELECT id, latitude, longitude, altitude, title, flags FROM location_table WHERE route_id=?")
            query.O(1, routeId)
            f3.j_2.a(dao.database, arrayOf("location_table"), QueryTask(dao, query, 4))
        }
    else
        (database as DaoHolder).let { dao ->
            val query = f3.f0_2.u(1,
                "SELECT id, latitude, longitude, altitude, title, flags FROM location_table WHERE route_id=? ORDER BY id DESC")
            query.O(1, routeId)
            f3.j_2.a(dao.database, arrayOf("location_table"), QueryTask(dao, query, 5))
        }

    /**
     * Merges statistics of fromId into toId: distance and time are summed, altitude takes the
     * widest range, speed takes the higher value. Distances 120 and 80 give 200.
     */
    suspend fun updateRouteStatistics(fromId: Long, toId: Long) {
        val firstCursor = findPoint(fromId)
        val secondCursor = findPoint(toId)
        val first = firstCursor
        val second = secondCursor
        val distance = first.distance + second.distance
        val altMin = min(first.wayAltMin, second.wayAltMin)
        val altMax = max(first.wayAltMax, second.wayAltMax)
        val speedMax = max(first.speedMax, second.speedMax)
        val time = first.time + second.time

        val dao = database as DaoHolder
        val task = InsertRecordTask(dao, distance, altMin, altMax, speedMax, time, toId)
        // The merged record is written before fromId is deleted.
        f3.j_2.c(dao.database, task)
        f3.j_2.c(dao.database, DeleteByIdTask(0, fromId, dao))
    }

    /**
     * LIMIT 1 because id selects a single row.
     */
    private suspend fun findPoint(fromId: Long): LocationEntity {
        val dao = database as DaoHolder
        val query = f3.f0_2.u(1, "SELECT * FROM location_table WHERE id=? LIMIT 1")
        query.O(1, fromId)
        val signal = CancellationSignal()
        return f3.j_2.b(dao.database, signal, QueryTask(dao, query, 1))
    }

}
