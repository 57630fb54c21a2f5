/*
 * Checks the Room database, its DAOs and RoutePointQueries as the app's generated container hands
 * them out, with no activity. Each test instance takes the database and the repository from the
 * container's providers. @After closes the database and clears AppDatabase.instance so the next
 * test opens its own. The route and place tests write through the DAOs and read back through flows
 * or lists. The last two tests close the database, change its file with plain SQLite, and reopen
 * it through Room to see which files it accepts.
 */
package app.route

import alexander.tolmachev.mycronygps.AppDatabase
import alexander.tolmachev.mycronygps.StartConsole
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import app.dao.CoordsEntity
import app.dao.LocationEntity
import app.dao.RouteEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The database, its DAOs and the repository, as the app's container gives them (ProvidersFactory ids 1 and 0). */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val context = RuntimeEnvironment.getApplication()
    init {
        StartConsole.closeDatabase() // an app of an earlier test may have left its database open
    }
    /**
     * The application object is the generated component holder, and its component is cast to
     * AppContainer to reach the providers.
     */
    private val container = (context as GeneratedComponentManager).generatedComponent() as AppContainer
    /**
     * Both are var because the schema tests replace them with a database opened from the file
     * again.
     */
    private var db = container.databaseProvider.get() as AppDatabase
    private var repository = container.pointQueriesProvider.get() as RoutePointQueries

    /**
     * Builds on the app's own file name but outside the singleton, so reopening reads the file as
     * it is on disk.
     */
    private fun open() = Room.databaseBuilder(context, AppDatabase::class.java, AppDatabase.NAME).build()

    private fun route(name: String) =
        RouteEntity(0, name, 1L, "", 0, 0.0, 0.0, 0, 0, 0.0, 0, 0, 0f, 0, 0, 0, 0, 1000L, 0, 0, 0, 0, 0, 0)

    private fun point(title: String, routeId: Long) =
        LocationEntity(0, title, 0.0, 0f, 0f, 0, 55.7, 37.6, 120.0, 1L, "", 0, 0, 0, routeId)

    /** The database is a process-wide singleton; each test's app gets its own files, so it starts anew. */
    @After
    fun close() {
        db.close()
        AppDatabase.instance = null
    }

    @Test
    fun routeWithPointsIsReadBackInOrderAndDeletedWithItsPoints() = runBlocking {
        val routeId = repository.routeDao.insert(route("Morning walk"))
        repository.locationDao.insertLocationBatch(listOf(point("a", routeId), point("b", routeId), point("c", routeId)))

        // observeRoutePoints keeps insertion order a, b, c, and the sorted query called with false
        // returns them reversed under pointName.
        assertEquals(listOf("a", "b", "c"), repository.observeRoutePoints(routeId).first().map { it.title })
        assertEquals(listOf("c", "b", "a"), repository.observeRoutePointsSorted(routeId, false).first().map { it.pointName })

        // deleteRoute removes the points as well, so both the point flow and the route list come
        // back empty.
        repository.deleteRoute(routeId)
        assertTrue(repository.observeRoutePoints(routeId).first().isEmpty())
        assertTrue(repository.routeDao.getNamedRoutes().first().isEmpty())
    }

    @Test
    fun savedPlaceIsListedAndDeleted() = runBlocking {
        val id = repository.coordsDao.insertCoord(CoordsEntity(0, "Home", 55.75, 37.61, 0))
        // The insert returns the row id as a Long while the entity's id is an Int, so it is
        // converted before whole entities are compared.
        assertEquals(listOf(CoordsEntity(id.toInt(), "Home", 55.75, 37.61, 0)), repository.coordsDao.getPolyLineCoords())

        repository.coordsDao.deleteLocation(id.toInt())
        assertTrue(repository.coordsDao.getPolyLineCoords().isEmpty())
    }

    @Test
    fun routeIsRenamed() = runBlocking {
        val routeId = repository.routeDao.insert(route("Track 1"))
        // The arguments are the new name, the new description, and then the route id.
        repository.routeDao.renameTrack("Lake", "around the lake", routeId)

        val renamed = repository.routeDao.getNamedRoutes().first().single()
        assertEquals(listOf("Lake", "around the lake"), listOf(renamed.routeName, renamed.routeDescription))
    }

    @Test
    fun schemaIsValidatedAgainOnTheNextOpenOfTheFile() = runBlocking {
        repository.routeDao.insert(route("Kept"))
        // The database is closed first so that the raw SQLite handle below is the only one open on
        // the file.
        db.close()
        // Without its identity row, Room checks the tables of the file against the schema itself.
        val file = context.getDatabasePath(AppDatabase.NAME).path
        SQLiteDatabase.openDatabase(file, null, SQLiteDatabase.OPEN_READWRITE).use { it.execSQL("DROP TABLE room_master_table") }

        db = open()
        // The repository is rebuilt from the new database's DAOs, because the old one holds DAOs
        // of the closed database.
        repository = RoutePointQueries(db.locationDao(), db.coordsDao(), db.routeDao())
        // The row written before the drop is still there, so the schema check passed and kept the
        // data.
        assertEquals(listOf("Kept"), repository.routeDao.getNamedRoutes().first().map { it.routeName })
    }

    /**
     * The test passes only if opening the file throws IllegalStateException.
     */
    @Test(expected = IllegalStateException::class)
    fun fileWithAnotherSchemaIsRefused() {
        db.close()
        val file = context.getDatabasePath(AppDatabase.NAME)
        // The databases folder is created first, because openOrCreateDatabase needs it to exist.
        file.parentFile!!.mkdirs()
        // The file gets a coords_table with only id and title, which is unlike the entity's
        // columns.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { it.execSQL("CREATE TABLE coords_table (id INTEGER PRIMARY KEY, title TEXT)") }

        db = open()
        // Room opens the file lazily, so asking for the writable database is what opens it and
        // runs the schema check.
        db.openHelper.writableDatabase
    }
}
