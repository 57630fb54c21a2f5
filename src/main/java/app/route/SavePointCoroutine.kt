/*
 * Inserts one coordinate row through the coords DAO on the IO dispatcher rather than the caller's
 * thread.
 */
package app.route

import alexander.tolmachev.mycronygps.AppDatabase
import app.dao.CoordsEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun savePoint(
    database: AppDatabase,
    coordinates: CoordsEntity
) {
    return withContext(Dispatchers.IO) {
        database.coordsDao().insertCoord(coordinates)
    }
}
