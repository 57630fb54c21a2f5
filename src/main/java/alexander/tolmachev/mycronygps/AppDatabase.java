package alexander.tolmachev.mycronygps;

import app.dao.CoordsDao;
import app.dao.Dao;
import app.dao.LocationDatabase;

import factory.FrameworkSQLiteOpenHelperFactory;

import room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {

    /**
     * Shared factory instance; instance below is volatile so all threads see the published
     * database.
     */
    public static final FrameworkSQLiteOpenHelperFactory lock = new FrameworkSQLiteOpenHelperFactory();

    public static volatile AppDatabase instance;

    public abstract CoordsDao locationDao();

    public abstract Dao routeDao();

    public abstract LocationDatabase coordsDao();
}
