/*
 * Concrete Room database. It builds its SQLite open helper from DbSchemaHelper and the
 * configuration, and tracks changes on location_table, coords_table and routes_table. It can clear
 * all three tables in one transaction. Each DAO kind gets one lazily created instance, guarded by
 * double-checked locking on volatile fields. It declares no auto-migrations, no auto-migration
 * specs and no type converters.
 */
package alexander.tolmachev.mycronygps;

import app.dao.CoordsDao;
import app.dao.DaoHolder;
import app.dao.RouteDao;
import app.route.DbSchemaHelper;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO field is read without a lock and written only once, inside synchronized(this).
     */
    public volatile DaoHolder locationDao;

    public volatile CoordsDao coordsDao;

    public volatile RouteDao routeDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so the tracker watches only the three named tables.
        HashMap ifaceToTableNames = new HashMap(0);
        HashMap implementationTables = new HashMap(0);
        return new InvalidationTracker(this, ifaceToTableNames, implementationTables, "location_table", "coords_table", "routes_table");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The same identity hash is passed as both current and legacy hash, so an existing file
        // whose stored hash differs is rejected on open.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new DbSchemaHelper(this), DbSchemaHelper.IDENTITY_HASH, DbSchemaHelper.IDENTITY_HASH);
        Context context = config.context;
        Intrinsics.checkNotNullParameter(context, "context");
        String name = config.name;
        // The cast requires the configured factory to be FrameworkSQLiteOpenHelperFactory,
        // otherwise it throws ClassCastException. The getClass() call on the next line throws if
        // it is null.
        FrameworkSQLiteOpenHelperFactory factory = (FrameworkSQLiteOpenHelperFactory) config.sqliteOpenHelperFactory;
        factory.getClass();
        // The two false flags keep the file out of the no-backup folder and disallow data loss on
        // corruption recovery.
        return new FrameworkSQLiteOpenHelper(context, name, openHelper, false, false);
    }

    @Override
    public final List getAutoMigrations(Map linkedHashMap) {
        return new ArrayList();
    }

    /**
     * Called by the open helper's onOpen: keeps the open database and starts the invalidation
     * tracker, so that flows over the three tables see every write.
     */
    public final void onDatabaseOpened(SupportSQLiteDatabase db) {
        this.mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    @Override
    public final void clearAllTables() {
        // Throws on the main thread, because the deletes below block.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            // Points go first, so the foreign key on route_id never points at a deleted route.
            db.execSQL("DELETE FROM `location_table`");
            db.execSQL("DELETE FROM `coords_table`");
            db.execSQL("DELETE FROM `routes_table`");
            setTransactionSuccessful();
        } finally {
            // If any delete throws, setTransactionSuccessful is skipped and endTransaction rolls
            // back all three deletes.
            endTransaction();
        }
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // Each DAO maps to an empty list, meaning none of them needs a type converter.
        HashMap<Class<?>, List<Class<?>>> map = new HashMap<>();
        map.put(DaoHolder.class, Collections.emptyList());
        map.put(CoordsDao.class, Collections.emptyList());
        map.put(RouteDao.class, Collections.emptyList());
        return map;
    }

    @Override
    public final CoordsDao coordsDao() {
        // Fast path without locking, once the DAO exists.
        if (this.coordsDao != null) {
            return this.coordsDao;
        } else {
            CoordsDao coordsDao;
            synchronized (this) {
                // Checking again under the lock means two threads that both saw null still create
                // only one CoordsDao.
                if (this.coordsDao == null) {
                    this.coordsDao = new CoordsDao(this);
                }
                coordsDao = this.coordsDao;
            }
            return coordsDao;
        }
    }

    @Override
    public final DaoHolder locationDao() {
        // Same lazy pattern for the location_table DAO.
        if (this.locationDao != null) {
            return this.locationDao;
        } else {
            DaoHolder locationDao;
            synchronized (this) {
                if (this.locationDao == null) {
                    this.locationDao = new DaoHolder(this);
                }
                locationDao = this.locationDao;
            }
            return locationDao;
        }
    }

    @Override
    public final RouteDao routeDao() {
        // Same lazy pattern: at most one RouteDao per database instance.
        if (this.routeDao != null) {
            return this.routeDao;
        } else {
            RouteDao routeDao;
            synchronized (this) {
                if (this.routeDao == null) {
                    this.routeDao = new RouteDao(this);
                }
                routeDao = this.routeDao;
            }
            return routeDao;
        }
    }
}
