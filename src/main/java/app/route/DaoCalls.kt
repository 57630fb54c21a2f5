/*
 * Each extension wraps one Room task object in CoroutinesRoom, so the caller suspends while Room
 * runs the statement. The boolean argument is true for writes, which run in a transaction. Reads
 * pass false and a CancellationSignal, so cancelling the coroutine can cancel the query. DaoHolder
 * and RouteDao reach the database through database, and CoordsDao through __db. Some task classes
 * take a number, which differs between the calls that share the class.
 */
package app.route

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.dao.CoordsDao
import app.dao.CoordsEntity
import app.dao.DaoHolder
import app.dao.DeleteByIdTask
import app.dao.DeleteLocationTask
import app.dao.DispatchTask
import app.dao.EntityQuery
import app.dao.InsertCountTask
import app.dao.InsertNamedTimedTask
import app.dao.InsertPointTask
import app.dao.InsertRecordTask
import app.dao.LocationBatchTask
import app.dao.RouteDao
import app.dao.LocationEntity
import app.dao.QueryCoordsTask
import app.dao.QueryRoutesTask
import app.dao.RenameTrackTask
import app.dao.RouteEntity
import app.dao.UpdateRangeTask
import app.dao.UpdateRecordingTask
import app.dao.UpdateTimesTask
import kotlinx.coroutines.flow.Flow

// The DAO methods the coroutines call: each one runs the task that holds its statement through
// Room's coroutine support (writes in a transaction, one-shot reads with a cancellation signal).

// location_table (DaoHolder)

suspend fun DaoHolder.insertLocationBatch(points: List<LocationEntity>) {
    // Mode 0 of LocationBatchTask. deletePoints uses mode 1 of the same class.
    CoroutinesRoom.execute(database, true, LocationBatchTask(this, points, 0))
}

/** Writes the merged statistics of a segment into the point with the given id. */
suspend fun DaoHolder.insertRecord(distance: Double, altMin: Int, altMax: Int, speedMax: Float, time: Int, id: Long) {
    // All the segment figures and the target id go into one task, so they are written in one
    // transaction.
    CoroutinesRoom.execute(database, true, InsertRecordTask(this, distance, altMin, altMax, speedMax, time, id))
}

/** ANDs mask into the flags of the untitled point at latitude/longitude that has flag 4. */
suspend fun DaoHolder.insertPoint(mask: Long, latitude: Double, longitude: Double) {
    CoroutinesRoom.execute(database, true, InsertPointTask(this, mask, latitude, longitude))
}

suspend fun DaoHolder.insertNamedTimed(title: String, flags: Long, routeId: Long, id: Long) {
    CoroutinesRoom.execute(database, true, InsertNamedTimedTask(this, title, flags, routeId, id))
}

/**
 * Runs InsertCountTask with the joined uri string and the point's Int id.
 */
suspend fun DaoHolder.updatePhotos(uriList: String, id: Int) {
    CoroutinesRoom.execute(database, true, InsertCountTask(this, uriList, id))
}

/** Sets the flags of the newest point, when it belongs to routeId. */
suspend fun DaoHolder.updateRange(flags: Long, routeId: Long) {
    // The 0 passed to UpdateRangeTask is fixed here.
    CoroutinesRoom.execute(database, true, UpdateRangeTask(this, flags, routeId, 0))
}

@Suppress("UNCHECKED_CAST")
suspend fun DaoHolder.getTitledPoints(routeId: Long): List<LocationEntity> {
    // SQLite binds & tighter than ==, so the filter reads (flags & 0x10) == 0: the route's titled
    // points without flag 16. The 1 is the number of ? placeholders and must match the binds
    // below.
    val query = RoomSQLiteQuery.acquire("SELECT * FROM location_table WHERE route_id=? AND title != '' AND flags & 0x10 == 0", 1)
    query.bindLong(1, routeId)
    // The task's untyped result is cast to the entity list without a check.
    return CoroutinesRoom.execute(database, false, CancellationSignal(), EntityQuery(this, query, 2)) as List<LocationEntity>
}

/** Deletes the points with the given ids (Long). */
suspend fun DaoHolder.deletePoints(ids: List<Any?>) {
    // Mode 1 of the same LocationBatchTask that insertLocationBatch runs in mode 0.
    CoroutinesRoom.execute(database, true, LocationBatchTask(this, ids, 1))
}

suspend fun DaoHolder.deleteById(id: Long) {
    // The 0 selects DeleteByIdTask's location case. RouteDao.deleteById passes 1.
    CoroutinesRoom.execute(database, true, DeleteByIdTask(0, id, this))
}

// routes_table (RouteDao)

suspend fun RouteDao.insert(route: RouteEntity): Long =
    CoroutinesRoom.execute(database, true, DispatchTask(this, 2, route)) as Long

/** Routes with a name, newest start first; emits again on every change of routes_table. */
@Suppress("UNCHECKED_CAST")
fun RouteDao.getNamedRoutes(): Flow<List<RouteEntity>> {
    // The query has no bind arguments, so the count is 0.
    val query = RoomSQLiteQuery.acquire("SELECT * FROM routes_table  WHERE routename != '' ORDER BY routeStartTime DESC", 0)
    // createFlow runs the query again whenever Room sees a write to routes_table, so each
    // collector gets every new list. Nothing runs until the flow is collected.
    return CoroutinesRoom.createFlow(database, false, arrayOf("routes_table"), QueryRoutesTask(this, query, 0)) as Flow<List<RouteEntity>>
}

/** The highest max speed among the routes other than id; 0 when there are none. */
suspend fun RouteDao.getMaxSpeed(id: Long): Float {
    // id != ? leaves the given route out of the maximum.
    val query = RoomSQLiteQuery.acquire("SELECT MAX(maxspeed) FROM routes_table WHERE id != ?", 1)
    query.bindLong(1, id)
    // The result is cast to Float, so the task must hand back a Float.
    return CoroutinesRoom.execute(database, false, CancellationSignal(), QueryRoutesTask(this, query, 2)) as Float
}

suspend fun RouteDao.updateTimes(timeStamp: Long, startTime: Long, id: Long) {
    CoroutinesRoom.execute(database, true, UpdateTimesTask(this, timeStamp, startTime, id))
}

/** Deletes the route; its points go with it (ON DELETE CASCADE). */
suspend fun RouteDao.deleteById(id: Long) {
    // Mode 1 of the DeleteByIdTask class that the location deleteById runs with 0.
    CoroutinesRoom.execute(database, true, DeleteByIdTask(1, id, this))
}

suspend fun RouteDao.renameTrack(name: String, description: String, id: Long) {
    CoroutinesRoom.execute(database, true, RenameTrackTask(this, name, description, id))
}

suspend fun RouteDao.insertRecording(
    name: String, routeTime: Long, description: String, distance: Double,
    startTime: Long, finishTime: Long, seconds: Long, secondsTotal: Long, pauseTime: Long,
    maxSpeed: Float, points: Int, hash: Int, id: Long
) {
    // All thirteen values go into one UpdateRecordingTask, so the route row is updated in one
    // transaction.
    CoroutinesRoom.execute(database, true, UpdateRecordingTask(this, name, routeTime, description, distance,
        startTime, finishTime, seconds, secondsTotal, pauseTime, maxSpeed, points, hash, id))
}

// coords_table (CoordsDao)

suspend fun CoordsDao.insertCoord(coords: CoordsEntity): Long =
    CoroutinesRoom.execute(__db, true, DispatchTask(this, 0, coords)) as Long

@Suppress("UNCHECKED_CAST")
suspend fun CoordsDao.getPolyLineCoords(): List<CoordsEntity> {
    // Every saved place is read once, with no filter and no order.
    val query = RoomSQLiteQuery.acquire("SELECT * FROM coords_table", 0)
    return CoroutinesRoom.execute(__db, false, CancellationSignal(), QueryCoordsTask(this, query, 1)) as List<CoordsEntity>
}

suspend fun CoordsDao.deleteLocation(id: Int) {
    CoroutinesRoom.execute(__db, true, DeleteLocationTask(this, id))
}
