package app.route;

import alexander.tolmachev.mycronygps.AppDatabase_Impl;

import android.graphics.Bitmap;
import android.view.View;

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
 * and onSuccess: a session, where 0 selects the capture branch. For s: a compress format and
 * quality. For getValueAt: an int array and the offset of its middle.
 */
public final class DbSchemaHelper implements g4.a_2, d2.o_2, m0.c_2 {
    public final Object target;
    public final int mode;

    public DbSchemaHelper(int mode, Object obj) {
        this.target = obj;
        this.mode = mode;
    }

    public DbSchemaHelper(AppDatabase_Impl database) {
        this.target = database;
        this.mode = 1;
    }

    /**
     * mode becomes size / 2, so positions are counted from the middle. For size 10: mode 5, valid
     * positions -5..4. For size 7: mode 3, positions -3..3.
     */
    public DbSchemaHelper(int size) {
        this.target = new int[size];
        this.mode = ((int[]) this.target).length / 2;
    }

    /**
     * IF NOT EXISTS makes repeat calls harmless. routes_table may be created after location_table
     * because SQLite checks foreign-key parents when rows are written, not at CREATE time. The
     * master row with id 42 is overwritten on every call.
     */
    public static void createAllTables(j3.c_2 db) {
        db.n("CREATE TABLE IF NOT EXISTS `location_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `distance` REAL NOT NULL, `speedmax` REAL NOT NULL, `speedavr` REAL NOT NULL, `time` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `altitude` REAL NOT NULL, `datetime` INTEGER NOT NULL, `urilist` TEXT NOT NULL, `wayaltmax` INTEGER NOT NULL, `wayaltmin` INTEGER NOT NULL, `flags` INTEGER NOT NULL, `route_id` INTEGER NOT NULL, FOREIGN KEY(`route_id`) REFERENCES `routes_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The name, column list and order must match the matching entry in validateTables, or
        // validation fails.
        db.n("CREATE INDEX IF NOT EXISTS `index_location_table_id_latitude_longitude_altitude_datetime_title_flags_urilist` ON `location_table` (`id`, `latitude`, `longitude`, `altitude`, `datetime`, `title`, `flags`, `urilist`)");
        db.n("CREATE INDEX IF NOT EXISTS `index_location_table_route_id` ON `location_table` (`route_id`)");
        db.n("CREATE TABLE IF NOT EXISTS `coords_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `status` INTEGER NOT NULL)");
        db.n("CREATE TABLE IF NOT EXISTS `routes_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `routename` TEXT NOT NULL, `routetime` INTEGER NOT NULL, `routedescription` TEXT NOT NULL, `flags` INTEGER NOT NULL, `routedistance` REAL NOT NULL, `altabsroute` REAL NOT NULL, `altmax` INTEGER NOT NULL, `altmin` INTEGER NOT NULL, `distance` REAL NOT NULL, `seconds` INTEGER NOT NULL, `secondstotal` INTEGER NOT NULL, `maxspeed` REAL NOT NULL, `timepausesum` INTEGER NOT NULL, `pausetimestamp` INTEGER NOT NULL, `timestamproute` INTEGER NOT NULL, `routebreaktime` INTEGER NOT NULL, `routeStartTime` INTEGER NOT NULL, `routeFinishTime` INTEGER NOT NULL, `routeNavigationPoint` INTEGER NOT NULL, `lastitem` INTEGER NOT NULL, `points` INTEGER NOT NULL, `hash` INTEGER NOT NULL, `linecolor` INTEGER NOT NULL)");
        db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '055bdd41f3e481b590f4c5c0bb9a0c9b')");
    }

    /**
     * Checks location_table, coords_table and routes_table in that order. It returns the first
     * mismatch with an Expected/Found message and false, or no message and true. Any column, type,
     * NOT NULL, key or index change must be made here and in createAllTables together.
     */
    public static f0.f_2 validateTables(j3.c_2 db) {
        HashMap map = new HashMap(15);
        map.put("id", new g3.a_2("id", "INTEGER", true, 1, null, 1));
        map.put("title", new g3.a_2("title", "TEXT", true, 0, null, 1));
        map.put("distance", new g3.a_2("distance", "REAL", true, 0, null, 1));
        map.put("speedmax", new g3.a_2("speedmax", "REAL", true, 0, null, 1));
        map.put("speedavr", new g3.a_2("speedavr", "REAL", true, 0, null, 1));
        map.put("time", new g3.a_2("time", "INTEGER", true, 0, null, 1));
        map.put("latitude", new g3.a_2("latitude", "REAL", true, 0, null, 1));
        map.put("longitude", new g3.a_2("longitude", "REAL", true, 0, null, 1));
        map.put("altitude", new g3.a_2("altitude", "REAL", true, 0, null, 1));
        map.put("datetime", new g3.a_2("datetime", "INTEGER", true, 0, null, 1));
        map.put("urilist", new g3.a_2("urilist", "TEXT", true, 0, null, 1));
        map.put("wayaltmax", new g3.a_2("wayaltmax", "INTEGER", true, 0, null, 1));
        map.put("wayaltmin", new g3.a_2("wayaltmin", "INTEGER", true, 0, null, 1));
        map.put("flags", new g3.a_2("flags", "INTEGER", true, 0, null, 1));
        map.put("route_id", new g3.a_2("route_id", "INTEGER", true, 0, null, 1));
        HashSet hashSet = new HashSet(1);
        // Must agree with the ON DELETE CASCADE and ON UPDATE NO ACTION clauses of the
        // location_table DDL.
        hashSet.add(new g3.b_2("routes_table", "CASCADE", "NO ACTION", Arrays.asList("route_id"), Arrays.asList("id")));
        HashSet hashSet2 = new HashSet(2);
        hashSet2.add(new g3.d_2("index_location_table_id_latitude_longitude_altitude_datetime_title_flags_urilist", false, Arrays.asList("id", "latitude", "longitude", "altitude", "datetime", "title", "flags", "urilist"), Arrays.asList("ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC")));
        hashSet2.add(new g3.d_2("index_location_table_route_id", false, Arrays.asList("route_id"), Arrays.asList("ASC")));
        g3.e_2 expectedLocation = new g3.e_2("location_table", map, hashSet, hashSet2);
        g3.e_2 existingLocation = g3.e_2.a(db, "location_table");
        if (!expectedLocation.equals(existingLocation)) {
            return new f0.f_2("location_table(alexander.tolmachev.mycronygps.entity.LocationEntity).\n Expected:\n" + expectedLocation + "\n Found:\n" + existingLocation, false);
        }
        HashMap map2 = new HashMap(5);
        map2.put("id", new g3.a_2("id", "INTEGER", true, 1, null, 1));
        map2.put("title", new g3.a_2("title", "TEXT", true, 0, null, 1));
        map2.put("latitude", new g3.a_2("latitude", "REAL", true, 0, null, 1));
        map2.put("longitude", new g3.a_2("longitude", "REAL", true, 0, null, 1));
        map2.put("status", new g3.a_2("status", "INTEGER", true, 0, null, 1));
        // coords_table declares no foreign keys or indices, so both sets are empty. Adding either
        // to the DDL needs them here.
        g3.e_2 expectedCoords = new g3.e_2("coords_table", map2, new HashSet(0), new HashSet(0));
        g3.e_2 existingCoords = g3.e_2.a(db, "coords_table");
        if (!expectedCoords.equals(existingCoords)) {
            return new f0.f_2("coords_table(alexander.tolmachev.mycronygps.entity.CoordsEntity).\n Expected:\n" + expectedCoords + "\n Found:\n" + existingCoords, false);
        }
        HashMap map3 = new HashMap(24);
        map3.put("id", new g3.a_2("id", "INTEGER", true, 1, null, 1));
        map3.put("routename", new g3.a_2("routename", "TEXT", true, 0, null, 1));
        map3.put("routetime", new g3.a_2("routetime", "INTEGER", true, 0, null, 1));
        map3.put("routedescription", new g3.a_2("routedescription", "TEXT", true, 0, null, 1));
        map3.put("flags", new g3.a_2("flags", "INTEGER", true, 0, null, 1));
        map3.put("routedistance", new g3.a_2("routedistance", "REAL", true, 0, null, 1));
        map3.put("altabsroute", new g3.a_2("altabsroute", "REAL", true, 0, null, 1));
        map3.put("altmax", new g3.a_2("altmax", "INTEGER", true, 0, null, 1));
        map3.put("altmin", new g3.a_2("altmin", "INTEGER", true, 0, null, 1));
        map3.put("distance", new g3.a_2("distance", "REAL", true, 0, null, 1));
        map3.put("seconds", new g3.a_2("seconds", "INTEGER", true, 0, null, 1));
        map3.put("secondstotal", new g3.a_2("secondstotal", "INTEGER", true, 0, null, 1));
        map3.put("maxspeed", new g3.a_2("maxspeed", "REAL", true, 0, null, 1));
        map3.put("timepausesum", new g3.a_2("timepausesum", "INTEGER", true, 0, null, 1));
        map3.put("pausetimestamp", new g3.a_2("pausetimestamp", "INTEGER", true, 0, null, 1));
        map3.put("timestamproute", new g3.a_2("timestamproute", "INTEGER", true, 0, null, 1));
        map3.put("routebreaktime", new g3.a_2("routebreaktime", "INTEGER", true, 0, null, 1));
        map3.put("routeStartTime", new g3.a_2("routeStartTime", "INTEGER", true, 0, null, 1));
        map3.put("routeFinishTime", new g3.a_2("routeFinishTime", "INTEGER", true, 0, null, 1));
        map3.put("routeNavigationPoint", new g3.a_2("routeNavigationPoint", "INTEGER", true, 0, null, 1));
        map3.put("lastitem", new g3.a_2("lastitem", "INTEGER", true, 0, null, 1));
        map3.put("points", new g3.a_2("points", "INTEGER", true, 0, null, 1));
        map3.put("hash", new g3.a_2("hash", "INTEGER", true, 0, null, 1));
        map3.put("linecolor", new g3.a_2("linecolor", "INTEGER", true, 0, null, 1));
        // routes_table is the foreign-key parent but has no keys or indices of its own.
        g3.e_2 expectedRoutes = new g3.e_2("routes_table", map3, new HashSet(0), new HashSet(0));
        g3.e_2 existingRoutes = g3.e_2.a(db, "routes_table");
        if (!expectedRoutes.equals(existingRoutes)) {
            return new f0.f_2("routes_table(alexander.tolmachev.mycronygps.entity.RouteEntity).\n Expected:\n" + expectedRoutes + "\n Found:\n" + existingRoutes, false);
        }
        return new f0.f_2((String) null, true);
    }

    @Override // d2.o_2
    public boolean a(View view) {
        ((BottomSheetBehavior) this.target).D(this.mode);
        return true;
    }

    @Override // m0.c_2
    public void b(Throwable th) {
        switch (this.mode) {
            case 0:
                final b0.q1_2 captureSession = (b0.q1_2) this.target;
                synchronized (captureSession.a_3) {
                    captureSession.d.p();
                    int state = b0.c0_2.g(captureSession.i);
                    // A failure closes the session only for state codes 3, 5 or 6. Cancellation is
                    // ignored in every state.
                    if ((state == 3 || state == 5 || state == 6) && !(th instanceof CancellationException)) {
                        s5.i_2.s("CaptureSession", "Opening session with fail " + b0.c0_2.i(captureSession.i), th);
                        captureSession.d();
                    }
                }
                break;
            default:
                final b0.u2_2 closingSession = (b0.u2_2) this.target;
                synchronized (((b0.v2_2) closingSession).a) {
                    // Surfaces are released and k nulled under the lock, so a repeated call
                    // releases nothing twice.
                    if (((b0.v2_2) closingSession).k != null) {
                        Iterator it = ((b0.v2_2) closingSession).k.iterator();
                        while (it.hasNext()) {
                            ((j0.t0_2) it.next()).b();
                        }
                        ((b0.v2_2) closingSession).k = null;
                    }
                }
                ((b0.v2_2) closingSession).u.d();
                b0.t1_2 repository = closingSession.b;
                // Release the surfaces of every session registered before this one
                Iterator it2 = ((ArrayList) repository.c()).iterator();
                while (it2.hasNext()) {
                    b0.u2_2 other = (b0.u2_2) it2.next();
                    if (other == closingSession) {
                        break;
                    }
                    b0.v2_2 otherImpl = (b0.v2_2) other;
                    synchronized (otherImpl.a) {
                        if (otherImpl.k != null) {
                            Iterator it3 = otherImpl.k.iterator();
                            while (it3.hasNext()) {
                                ((j0.t0_2) it3.next()).b();
                            }
                            otherImpl.k = null;
                        }
                    }
                    otherImpl.u.d();
                }
                // closingSession leaves the set only after the earlier sessions have been
                // released, and under repository.b.
                synchronized (repository.b) {
                    ((Set) repository.e).remove(closingSession);
                }
                break;
        }
    }

    public int getValueAt(int position) {
        // No check beyond the array's own. Positions outside the range given by the size throw
        // ArrayIndexOutOfBoundsException.
        return ((int[]) this.target)[position + this.mode];
    }

    @Override // m0.c_2
    public void onSuccess(Object obj) {
        // Success needs no action in either mode. The result is discarded.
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

    @Override // g4.a_2
    public w3.e0_2 s(w3.e0_2 resource, u3.m_2 options) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ((Bitmap) resource.get()).compress((Bitmap.CompressFormat) this.target, this.mode, byteArrayOutputStream);
        // Released only after compress has written all bytes to the stream. The returned resource
        // holds the bytes, not the bitmap.
        resource.d();
        return new d4.a0_2(byteArrayOutputStream.toByteArray());
    }
}
