/*
 * Acts as the Room open-helper delegate for a three-table schema, and also as a small adapter
 * whose other methods read the same two fields in different ways. RoomOpenHelper drives the schema
 * side: createAllTables builds the tables and records the hash, onValidateSchema compares each
 * live table with the expected structure, dropAllTables removes the tables, and onOpen enables
 * foreign keys before handing the connection to the database object. Only onOpen reads target on
 * that path, and it needs the database object that the single-argument database constructor
 * stores. Each remaining method casts target to its own type, so an instance works only with the
 * entry point that matches how it was built.
 */
package app.route;

import alexander.tolmachev.mycronygps.AppDatabase_Impl;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CancellationException;

/**
 * What target and mode mean depends on the entry point. For a: a sheet and a value for it. For b
 * and onSuccess: a session, where 0 selects the capture branch. For transcode: a compress format and
 * quality. For getValueAt: an int array and the offset of its middle.
 */
public final class DbSchemaHelper extends RoomOpenHelper.Delegate {
    /**
     * The hash that createAllTables writes into room_master_table; RoomOpenHelper compares it on
     * every open.
     */
    public static final String IDENTITY_HASH = "055bdd41f3e481b590f4c5c0bb9a0c9b";

    /**
     * Never reassigned after construction; each method casts it to the type it needs, and a
     * mismatch throws ClassCastException.
     */
    public final Object target;
    public final int mode;

    /**
     * Constructor for the sheet, session and transcode entry points; all three constructors pass
     * the same version 1 to the superclass.
     */
    public DbSchemaHelper(int mode, Object obj) {
        super(1);
        this.target = obj;
        this.mode = mode;
    }

    /**
     * Constructor for the schema role; mode is fixed at 1, and none of the schema methods read it.
     */
    public DbSchemaHelper(AppDatabase_Impl database) {
        super(1);
        this.target = database;
        this.mode = 1;
    }

    /**
     * Allocates a zero-filled array and stores half its length as mode, so getValueAt treats
     * position 0 as the middle slot. For size 7, mode is 3 and valid positions run from -3 to 3;
     * for size 6, mode is also 3 and positions run from -3 to 2.
     */
    public DbSchemaHelper(int size) {
        super(1);
        this.target = new int[size];
        this.mode = ((int[]) this.target).length / 2;
    }

    /**
     * Runs in this order: location_table, its two indexes, coords_table, routes_table, then the
     * master row. location_table names routes_table before that table exists, which SQLite allows
     * because foreign keys are checked when rows change, not when tables are created. IF NOT
     * EXISTS means a rerun skips a table that already exists, even one whose columns differ, so
     * only validation catches a drifted table.
     */
    public void createAllTables(SupportSQLiteDatabase db) {
        // Every column is NOT NULL, so an insert must supply every value except the autoincrement
        // id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `location_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `distance` REAL NOT NULL, `speedmax` REAL NOT NULL, `speedavr` REAL NOT NULL, `time` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `altitude` REAL NOT NULL, `datetime` INTEGER NOT NULL, `urilist` TEXT NOT NULL, `wayaltmax` INTEGER NOT NULL, `wayaltmin` INTEGER NOT NULL, `flags` INTEGER NOT NULL, `route_id` INTEGER NOT NULL, FOREIGN KEY(`route_id`) REFERENCES `routes_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // This composite index and the route_id index must match, name for name and column for
        // column, the TableInfo.Index entries in validateTables.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_location_table_id_latitude_longitude_altitude_datetime_title_flags_urilist` ON `location_table` (`id`, `latitude`, `longitude`, `altitude`, `datetime`, `title`, `flags`, `urilist`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_location_table_route_id` ON `location_table` (`route_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `coords_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `status` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `routes_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `routename` TEXT NOT NULL, `routetime` INTEGER NOT NULL, `routedescription` TEXT NOT NULL, `flags` INTEGER NOT NULL, `routedistance` REAL NOT NULL, `altabsroute` REAL NOT NULL, `altmax` INTEGER NOT NULL, `altmin` INTEGER NOT NULL, `distance` REAL NOT NULL, `seconds` INTEGER NOT NULL, `secondstotal` INTEGER NOT NULL, `maxspeed` REAL NOT NULL, `timepausesum` INTEGER NOT NULL, `pausetimestamp` INTEGER NOT NULL, `timestamproute` INTEGER NOT NULL, `routebreaktime` INTEGER NOT NULL, `routeStartTime` INTEGER NOT NULL, `routeFinishTime` INTEGER NOT NULL, `routeNavigationPoint` INTEGER NOT NULL, `lastitem` INTEGER NOT NULL, `points` INTEGER NOT NULL, `hash` INTEGER NOT NULL, `linecolor` INTEGER NOT NULL)");
        // The fixed id 42 combined with INSERT OR REPLACE keeps exactly one hash row however often
        // this runs.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The literal repeats IDENTITY_HASH, so any schema change has to update both together.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '055bdd41f3e481b590f4c5c0bb9a0c9b')");
    }

    /**
     * Builds the expected TableInfo for each table, reads the live one with TableInfo.read, and
     * returns at the first mismatch with a message that holds both. Tables are checked in the
     * order location_table, coords_table, routes_table, and a valid result comes only when all
     * three match.
     */
    public static RoomOpenHelper.ValidationResult validateTables(SupportSQLiteDatabase db) {
        HashMap locationColumns = new HashMap(15);
        // The arguments are name, type, notNull, primary-key position (1 for id, 0 for the rest),
        // default value and created-from; every column here is not null and has no default.
        locationColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        locationColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        locationColumns.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, 1));
        locationColumns.put("speedmax", new TableInfo.Column("speedmax", "REAL", true, 0, null, 1));
        locationColumns.put("speedavr", new TableInfo.Column("speedavr", "REAL", true, 0, null, 1));
        locationColumns.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        locationColumns.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        locationColumns.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        locationColumns.put("altitude", new TableInfo.Column("altitude", "REAL", true, 0, null, 1));
        locationColumns.put("datetime", new TableInfo.Column("datetime", "INTEGER", true, 0, null, 1));
        locationColumns.put("urilist", new TableInfo.Column("urilist", "TEXT", true, 0, null, 1));
        locationColumns.put("wayaltmax", new TableInfo.Column("wayaltmax", "INTEGER", true, 0, null, 1));
        locationColumns.put("wayaltmin", new TableInfo.Column("wayaltmin", "INTEGER", true, 0, null, 1));
        locationColumns.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, 1));
        locationColumns.put("route_id", new TableInfo.Column("route_id", "INTEGER", true, 0, null, 1));
        HashSet locationForeignKeys = new HashSet(1);
        // ForeignKey takes onDelete before onUpdate, the reverse of the order in the CREATE
        // statement, so CASCADE here matches ON DELETE CASCADE.
        locationForeignKeys.add(new TableInfo.ForeignKey("routes_table", "CASCADE", "NO ACTION", Arrays.asList("route_id"), Arrays.asList("id")));
        HashSet locationIndices = new HashSet(2);
        // Both indexes are non-unique and list every column as ascending, in the same order as the
        // CREATE INDEX statements.
        locationIndices.add(new TableInfo.Index("index_location_table_id_latitude_longitude_altitude_datetime_title_flags_urilist", false, Arrays.asList("id", "latitude", "longitude", "altitude", "datetime", "title", "flags", "urilist"), Arrays.asList("ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC")));
        locationIndices.add(new TableInfo.Index("index_location_table_route_id", false, Arrays.asList("route_id"), Arrays.asList("ASC")));
        TableInfo expectedLocation = new TableInfo("location_table", locationColumns, locationForeignKeys, locationIndices);
        TableInfo existingLocation = TableInfo.read(db, "location_table");
        if (!expectedLocation.equals(existingLocation)) {
            return new RoomOpenHelper.ValidationResult(false, "location_table(alexander.tolmachev.mycronygps.entity.LocationEntity).\n Expected:\n" + expectedLocation + "\n Found:\n" + existingLocation);
        }
        HashMap coordsColumns = new HashMap(5);
        coordsColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        coordsColumns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        coordsColumns.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        coordsColumns.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        coordsColumns.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        // Expects no foreign keys or indices, so adding either to the live coords_table would make
        // validation fail.
        TableInfo expectedCoords = new TableInfo("coords_table", coordsColumns, new HashSet(0), new HashSet(0));
        TableInfo existingCoords = TableInfo.read(db, "coords_table");
        if (!expectedCoords.equals(existingCoords)) {
            return new RoomOpenHelper.ValidationResult(false, "coords_table(alexander.tolmachev.mycronygps.entity.CoordsEntity).\n Expected:\n" + expectedCoords + "\n Found:\n" + existingCoords);
        }
        HashMap routeColumns = new HashMap(24);
        routeColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        routeColumns.put("routename", new TableInfo.Column("routename", "TEXT", true, 0, null, 1));
        routeColumns.put("routetime", new TableInfo.Column("routetime", "INTEGER", true, 0, null, 1));
        routeColumns.put("routedescription", new TableInfo.Column("routedescription", "TEXT", true, 0, null, 1));
        routeColumns.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, null, 1));
        routeColumns.put("routedistance", new TableInfo.Column("routedistance", "REAL", true, 0, null, 1));
        routeColumns.put("altabsroute", new TableInfo.Column("altabsroute", "REAL", true, 0, null, 1));
        routeColumns.put("altmax", new TableInfo.Column("altmax", "INTEGER", true, 0, null, 1));
        routeColumns.put("altmin", new TableInfo.Column("altmin", "INTEGER", true, 0, null, 1));
        routeColumns.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, 1));
        routeColumns.put("seconds", new TableInfo.Column("seconds", "INTEGER", true, 0, null, 1));
        routeColumns.put("secondstotal", new TableInfo.Column("secondstotal", "INTEGER", true, 0, null, 1));
        routeColumns.put("maxspeed", new TableInfo.Column("maxspeed", "REAL", true, 0, null, 1));
        routeColumns.put("timepausesum", new TableInfo.Column("timepausesum", "INTEGER", true, 0, null, 1));
        routeColumns.put("pausetimestamp", new TableInfo.Column("pausetimestamp", "INTEGER", true, 0, null, 1));
        routeColumns.put("timestamproute", new TableInfo.Column("timestamproute", "INTEGER", true, 0, null, 1));
        routeColumns.put("routebreaktime", new TableInfo.Column("routebreaktime", "INTEGER", true, 0, null, 1));
        routeColumns.put("routeStartTime", new TableInfo.Column("routeStartTime", "INTEGER", true, 0, null, 1));
        routeColumns.put("routeFinishTime", new TableInfo.Column("routeFinishTime", "INTEGER", true, 0, null, 1));
        routeColumns.put("routeNavigationPoint", new TableInfo.Column("routeNavigationPoint", "INTEGER", true, 0, null, 1));
        routeColumns.put("lastitem", new TableInfo.Column("lastitem", "INTEGER", true, 0, null, 1));
        routeColumns.put("points", new TableInfo.Column("points", "INTEGER", true, 0, null, 1));
        routeColumns.put("hash", new TableInfo.Column("hash", "INTEGER", true, 0, null, 1));
        routeColumns.put("linecolor", new TableInfo.Column("linecolor", "INTEGER", true, 0, null, 1));
        // Like coords_table, routes_table must have no foreign keys or indices of its own; the
        // cascade is declared only on location_table.
        TableInfo expectedRoutes = new TableInfo("routes_table", routeColumns, new HashSet(0), new HashSet(0));
        TableInfo existingRoutes = TableInfo.read(db, "routes_table");
        if (!expectedRoutes.equals(existingRoutes)) {
            return new RoomOpenHelper.ValidationResult(false, "routes_table(alexander.tolmachev.mycronygps.entity.RouteEntity).\n Expected:\n" + expectedRoutes + "\n Found:\n" + existingRoutes);
        }
        // A true result with a null message marks success.
        return new RoomOpenHelper.ValidationResult(true, (String) null);
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Delegates to the static check, which uses no instance state.
        return validateTables(db);
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops the child table first, before routes_table, which its foreign key references.
        db.execSQL("DROP TABLE IF EXISTS `location_table`");
        db.execSQL("DROP TABLE IF EXISTS `coords_table`");
        db.execSQL("DROP TABLE IF EXISTS `routes_table`");
    }

    /**
     * Does nothing extra after creation; the tables come from createAllTables.
     */
    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    /**
     * Foreign keys are off in SQLite unless each connection turns them on; without this, deleting
     * a route would leave its points behind.
     */
    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        db.execSQL("PRAGMA foreign_keys = ON");
        ((AppDatabase_Impl) this.target).onDatabaseOpened(db);
    }

    /**
     * Ignores the view, casts target to a BottomSheetBehavior and sets mode as its state; always
     * returns true.
     */
    public boolean a(View view) {
        ((BottomSheetBehavior) this.target).setState(this.mode);
        return true;
    }

    /**
     * Offsets position by mode, so negative positions read to the left of the middle. With size 5
     * (mode 2), getValueAt(-2) reads index 0, and getValueAt(3) throws
     * ArrayIndexOutOfBoundsException.
     */
    public int getValueAt(int position) {
        return ((int[]) this.target)[position + this.mode];
    }

    /**
     * Both branches only cast the argument to Void, which has no instances, so null passes and any
     * other object throws ClassCastException.
     */
    public void onSuccess(Object obj) {
        switch (this.mode) {
            case 0: {
                Void unused = (Void) obj;
                break;
            }
            default: {
                Void unused = (Void) obj;
                break;
            }
        }
    }

    /**
     * Compresses the bitmap into an in-memory stream, using target as the format and mode as the
     * quality, and then wraps the bytes in a new resource.
     */
    public Resource transcode(Resource resource, Options options) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ((Bitmap) resource.get()).compress((Bitmap.CompressFormat) this.target, this.mode, byteArrayOutputStream);
        // Runs only after compress has copied the pixels into the stream; the returned
        // BytesResource does not depend on the input.
        resource.recycle();
        return new BytesResource(byteArrayOutputStream.toByteArray());
    }
}
