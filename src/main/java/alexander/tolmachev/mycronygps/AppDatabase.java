/*
 * Abstract Room database with one accessor for each of its three DAOs. The generated
 * AppDatabase_Impl supplies their bodies, and NAME gives the database file name.
 */
package alexander.tolmachev.mycronygps;

import app.dao.CoordsDao;
import app.dao.DaoHolder;
import app.dao.RouteDao;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {

    public static final Object lock = new Object();

    public static volatile AppDatabase instance;

    /**
     * The database file in the app's databases folder.
     */
    public static final String NAME = "mycronygps.db";

    public abstract CoordsDao coordsDao();

    public abstract DaoHolder locationDao();

    public abstract RouteDao routeDao();
}
