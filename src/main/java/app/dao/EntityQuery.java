/*
 * Runs a prepared RoomSQLiteQuery against the holder's database and turns each cursor row into a
 * LocationEntity, RoutePoint or NavigationPoint. The integer variant chooses both the row mapping
 * and whether the query is released. call() is the Callable entry point and returns an Object,
 * while queryList() repeats the same branches with an ArrayList result. Every branch opens its
 * cursor with DBUtil.query and closes it in a finally block, so the cursor is closed even when a
 * column lookup or a constructor throws. The query itself is released in that finally block for
 * some variants and in finalize() for others.
 */
package app.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.route.NavigationPoint;
import app.route.RoutePoint;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs one of several fixed row-mapping variants, chosen by variant. Variants 0 and 2 and the
 * default branch build a LocationEntity list by column name. Variant 1 returns only the first such
 * row, or null. Variant 3 maps rows to RoutePoint, and 4 and 5 map them to NavigationPoint, all
 * three by column position.
 */
public final class EntityQuery implements Callable {
    // Selects which query variant this callable runs.
    public final int variant;
    /**
     * Only its database field is read, once per branch, to open the cursor.
     */
    public final DaoHolder holder;
    /**
     * Room's release() hands this query back to its shared pool. After a releasing branch or
     * finalize() has run, this instance must not execute it again.
     */
    public final RoomSQLiteQuery query;

    /**
     * No argument is checked here. A null holder fails only when a branch reads holder.database,
     * and a variant outside 0 to 5 takes the default branch in both readers.
     */
    public EntityQuery(DaoHolder daoHolder, RoomSQLiteQuery sqlQuery, int variant) {
        this.variant = variant;
        this.holder = daoHolder;
        this.query = sqlQuery;
    }

    /**
     * Each branch opens its own cursor, and every return sits inside try, so the finally block
     * closes the cursor before the result reaches the caller.
     */
    @Override
    public final Object call() {
        // Stays null unless variant 1 finds a row, so variant 1 returns null for an empty result;
        // every other branch returns a list instead.
        LocationEntity locationEntity = null;
        switch (this.variant) {
            case 0: {
                RoomDatabase database = this.holder.database;
                RoomSQLiteQuery sqlQuery = this.query;
                // The false flag tells DBUtil not to copy the cursor, and null supplies no
                // cancellation signal.
                Cursor cursor = DBUtil.query(database, sqlQuery, false, null);
                try {
                    // Column positions are resolved by name once, before any row is read. The
                    // SELECT may therefore list these columns in any order, but a missing name
                    // throws here, and the finally block still closes the cursor.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int distanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distance");
                    int speedMaxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speedmax");
                    int speedAvgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speedavr");
                    int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                    int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                    int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                    int altitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "altitude");
                    int dateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "datetime");
                    int uriListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "urilist");
                    int wayAltMaxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wayaltmax");
                    // wayaltmax and wayaltmin are read with getInt, while distance and the
                    // coordinates use getDouble, matching the LocationEntity parameter types.
                    int wayAltMinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wayaltmin");
                    int flagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flags");
                    int routeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "route_id");
                    // Sized from getCount() so the list never grows while filling. With zero rows
                    // the loop never runs, and an empty list, not null, is returned.
                    ArrayList list = new ArrayList(cursor.getCount());
                    // A fresh cursor sits before its first row, so the first moveToNext() lands on
                    // row 0, and the loop ends once it moves past the last row.
                    while (cursor.moveToNext()) {
                        // Arguments follow the LocationEntity constructor order exactly. If
                        // getString yields null for title or urilist, the constructor's not-null
                        // check throws and the whole read fails, with no partial list returned.
                        list.add(new LocationEntity(cursor.getLong(idIndex), cursor.getString(titleIndex), cursor.getDouble(distanceIndex), cursor.getFloat(speedMaxIndex), cursor.getFloat(speedAvgIndex), cursor.getInt(timeIndex), cursor.getDouble(latitudeIndex), cursor.getDouble(longitudeIndex), cursor.getDouble(altitudeIndex), cursor.getLong(dateTimeIndex), cursor.getString(uriListIndex), cursor.getInt(wayAltMaxIndex), cursor.getInt(wayAltMinIndex), cursor.getLong(flagsIndex), cursor.getLong(routeIdIndex)));
                    }
                    return list;
                } finally {
                    // Variant 0 only closes the cursor here; its query is released later by
                    // finalize().
                    cursor.close();
                }
            }
            // Single-row read that uses the same name-based columns as variant 0 but maps only the
            // first row.
            case 1: {
                RoomDatabase database = this.holder.database;
                RoomSQLiteQuery sqlQuery = this.query;
                Cursor cursor = DBUtil.query(database, sqlQuery, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int distanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distance");
                    int speedMaxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speedmax");
                    int speedAvgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speedavr");
                    int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                    int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                    int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                    int altitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "altitude");
                    int dateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "datetime");
                    int uriListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "urilist");
                    int wayAltMaxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wayaltmax");
                    int wayAltMinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wayaltmin");
                    int flagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flags");
                    int routeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "route_id");
                    // moveToFirst() returns false on an empty result, which leaves locationEntity
                    // null. When several rows match, everything past the first is ignored.
                    if (cursor.moveToFirst()) {
                        locationEntity = new LocationEntity(cursor.getLong(idIndex), cursor.getString(titleIndex), cursor.getDouble(distanceIndex), cursor.getFloat(speedMaxIndex), cursor.getFloat(speedAvgIndex), cursor.getInt(timeIndex), cursor.getDouble(latitudeIndex), cursor.getDouble(longitudeIndex), cursor.getDouble(altitudeIndex), cursor.getLong(dateTimeIndex), cursor.getString(uriListIndex), cursor.getInt(wayAltMaxIndex), cursor.getInt(wayAltMinIndex), cursor.getLong(flagsIndex), cursor.getLong(routeIdIndex));
                    }
                    // Returned from inside try, so by the time a caller sees the entity the cursor
                    // is closed and the query released. The entity holds its own copies of the
                    // values and does not depend on the cursor.
                    return locationEntity;
                } finally {
                    // Closing the cursor and then releasing the query runs on every exit,
                    // including a throw from a column lookup, so the query cannot be run again
                    // once call() returns.
                    cursor.close();
                    sqlQuery.release();
                }
            }
            // Maps exactly like variant 0. The difference is that this branch releases the query
            // in its finally block rather than leaving it to finalize().
            case 2: {
                RoomDatabase database = this.holder.database;
                RoomSQLiteQuery sqlQuery = this.query;
                Cursor cursor = DBUtil.query(database, sqlQuery, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int distanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distance");
                    int speedMaxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speedmax");
                    int speedAvgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speedavr");
                    int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                    int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                    int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                    int altitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "altitude");
                    int dateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "datetime");
                    int uriListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "urilist");
                    int wayAltMaxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wayaltmax");
                    int wayAltMinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wayaltmin");
                    int flagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flags");
                    int routeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "route_id");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        list.add(new LocationEntity(cursor.getLong(idIndex), cursor.getString(titleIndex), cursor.getDouble(distanceIndex), cursor.getFloat(speedMaxIndex), cursor.getFloat(speedAvgIndex), cursor.getInt(timeIndex), cursor.getDouble(latitudeIndex), cursor.getDouble(longitudeIndex), cursor.getDouble(altitudeIndex), cursor.getLong(dateTimeIndex), cursor.getString(uriListIndex), cursor.getInt(wayAltMaxIndex), cursor.getInt(wayAltMinIndex), cursor.getLong(flagsIndex), cursor.getLong(routeIdIndex)));
                    }
                    return list;
                } finally {
                    cursor.close();
                    sqlQuery.release();
                }
            }
            // Reads by column position, not by name. The query must return at least nine columns,
            // typed int, String, float, three doubles, long, String, long in that order, or the
            // values feed the wrong RoutePoint parameters with no name check to catch it.
            case 3: {
                RoomDatabase database = this.holder.database;
                RoomSQLiteQuery sqlQuery = this.query;
                Cursor cursor = DBUtil.query(database, sqlQuery, false, null);
                try {
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Unlike the LocationEntity branches, nothing verifies the columns before
                        // the loop. A result with fewer columns is noticed only when a row is
                        // read, so an empty result never reveals it.
                        list.add(new RoutePoint(cursor.getInt(0), cursor.getString(1), cursor.getFloat(2), cursor.getDouble(3), cursor.getDouble(4), cursor.getDouble(5), cursor.getLong(6), cursor.getString(7), cursor.getLong(8)));
                    }
                    return list;
                } finally {
                    // Only the cursor is closed here; variant 3's query is released by finalize().
                    cursor.close();
                }
            }
            // Positional read of six columns: an int, three doubles, a String and a long, each
            // passed to NavigationPoint in that order.
            case 4: {
                RoomDatabase database = this.holder.database;
                RoomSQLiteQuery sqlQuery = this.query;
                Cursor cursor = DBUtil.query(database, sqlQuery, false, null);
                try {
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // As with variant 3, the column count is never checked in advance. With
                        // zero rows, an undersized SELECT returns an empty list without error.
                        list.add(new NavigationPoint(cursor.getInt(0), cursor.getDouble(1), cursor.getDouble(2), cursor.getDouble(3), cursor.getString(4), cursor.getLong(5)));
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }
            // Maps exactly like variant 4, in both call() and queryList(), and finalize() treats
            // the two alike. They differ only in the query a caller supplies.
            case 5: {
                RoomDatabase database = this.holder.database;
                RoomSQLiteQuery sqlQuery = this.query;
                Cursor cursor = DBUtil.query(database, sqlQuery, false, null);
                try {
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        list.add(new NavigationPoint(cursor.getInt(0), cursor.getDouble(1), cursor.getDouble(2), cursor.getDouble(3), cursor.getString(4), cursor.getLong(5)));
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }
            // Reached by variant 6, whose query finalize() releases, and by any other value
            // outside 0 to 5. It maps like variant 0 and closes only the cursor.
            default: {
                RoomDatabase database = this.holder.database;
                RoomSQLiteQuery sqlQuery = this.query;
                Cursor cursor = DBUtil.query(database, sqlQuery, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int distanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distance");
                    int speedMaxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speedmax");
                    int speedAvgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speedavr");
                    int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                    int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                    int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                    int altitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "altitude");
                    int dateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "datetime");
                    int uriListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "urilist");
                    int wayAltMaxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wayaltmax");
                    int wayAltMinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wayaltmin");
                    int flagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flags");
                    int routeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "route_id");
                    // Same capacity rule as variant 0: an empty result gives an empty, non-null
                    // list.
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        list.add(new LocationEntity(cursor.getLong(idIndex), cursor.getString(titleIndex), cursor.getDouble(distanceIndex), cursor.getFloat(speedMaxIndex), cursor.getFloat(speedAvgIndex), cursor.getInt(timeIndex), cursor.getDouble(latitudeIndex), cursor.getDouble(longitudeIndex), cursor.getDouble(altitudeIndex), cursor.getLong(dateTimeIndex), cursor.getString(uriListIndex), cursor.getInt(wayAltMaxIndex), cursor.getInt(wayAltMinIndex), cursor.getLong(flagsIndex), cursor.getLong(routeIdIndex)));
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Uses the same readers as call() but is typed as ArrayList. It has no single-row branch, so a
     * variant of 1 lands in the default branch and gets a list.
     */
    public final ArrayList queryList() {
        // Branch for branch this mirrors call() without the single-row case. A change to one
        // reader's column list or constructor arguments has to be made in both methods, or the two
        // will map the same query differently.
        switch (this.variant) {
            // Variant 0 closes only the cursor and leaves the release to finalize(), as it does in
            // call().
            case 0: {
                RoomDatabase database = this.holder.database;
                RoomSQLiteQuery sqlQuery = this.query;
                Cursor cursor = DBUtil.query(database, sqlQuery, false, null);
                try {
                    // Indices belong to this cursor, so they are looked up again on every run
                    // instead of being kept in a field.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int distanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distance");
                    int speedMaxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speedmax");
                    int speedAvgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speedavr");
                    int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                    int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                    int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                    int altitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "altitude");
                    int dateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "datetime");
                    int uriListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "urilist");
                    int wayAltMaxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wayaltmax");
                    int wayAltMinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wayaltmin");
                    int flagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flags");
                    int routeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "route_id");
                    // The list's capacity comes from getCount(), so a 3-row result allocates room
                    // for exactly 3 entries.
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        list.add(new LocationEntity(cursor.getLong(idIndex), cursor.getString(titleIndex), cursor.getDouble(distanceIndex), cursor.getFloat(speedMaxIndex), cursor.getFloat(speedAvgIndex), cursor.getInt(timeIndex), cursor.getDouble(latitudeIndex), cursor.getDouble(longitudeIndex), cursor.getDouble(altitudeIndex), cursor.getLong(dateTimeIndex), cursor.getString(uriListIndex), cursor.getInt(wayAltMaxIndex), cursor.getInt(wayAltMinIndex), cursor.getLong(flagsIndex), cursor.getLong(routeIdIndex)));
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }
            // Like call()'s variant 2, this branch both closes the cursor and releases the query,
            // so the instance should be run only once.
            case 2: {
                RoomDatabase database = this.holder.database;
                RoomSQLiteQuery sqlQuery = this.query;
                Cursor cursor = DBUtil.query(database, sqlQuery, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int distanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distance");
                    int speedMaxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speedmax");
                    int speedAvgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speedavr");
                    int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                    int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                    int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                    int altitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "altitude");
                    int dateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "datetime");
                    int uriListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "urilist");
                    int wayAltMaxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wayaltmax");
                    int wayAltMinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wayaltmin");
                    int flagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flags");
                    int routeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "route_id");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        list.add(new LocationEntity(cursor.getLong(idIndex), cursor.getString(titleIndex), cursor.getDouble(distanceIndex), cursor.getFloat(speedMaxIndex), cursor.getFloat(speedAvgIndex), cursor.getInt(timeIndex), cursor.getDouble(latitudeIndex), cursor.getDouble(longitudeIndex), cursor.getDouble(altitudeIndex), cursor.getLong(dateTimeIndex), cursor.getString(uriListIndex), cursor.getInt(wayAltMaxIndex), cursor.getInt(wayAltMinIndex), cursor.getLong(flagsIndex), cursor.getLong(routeIdIndex)));
                    }
                    return list;
                } finally {
                    cursor.close();
                    sqlQuery.release();
                }
            }
            // Nine positional columns mapped to RoutePoint, in the same order that call()'s
            // variant 3 expects.
            case 3: {
                RoomDatabase database = this.holder.database;
                RoomSQLiteQuery sqlQuery = this.query;
                Cursor cursor = DBUtil.query(database, sqlQuery, false, null);
                try {
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        list.add(new RoutePoint(cursor.getInt(0), cursor.getString(1), cursor.getFloat(2), cursor.getDouble(3), cursor.getDouble(4), cursor.getDouble(5), cursor.getLong(6), cursor.getString(7), cursor.getLong(8)));
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }
            // Positional NavigationPoint read; the query's first six columns must follow the order
            // used in call().
            case 4: {
                RoomDatabase database = this.holder.database;
                RoomSQLiteQuery sqlQuery = this.query;
                Cursor cursor = DBUtil.query(database, sqlQuery, false, null);
                try {
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        list.add(new NavigationPoint(cursor.getInt(0), cursor.getDouble(1), cursor.getDouble(2), cursor.getDouble(3), cursor.getString(4), cursor.getLong(5)));
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }
            // Identical to variant 4 here as well.
            case 5: {
                RoomDatabase database = this.holder.database;
                RoomSQLiteQuery sqlQuery = this.query;
                Cursor cursor = DBUtil.query(database, sqlQuery, false, null);
                try {
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        list.add(new NavigationPoint(cursor.getInt(0), cursor.getDouble(1), cursor.getDouble(2), cursor.getDouble(3), cursor.getString(4), cursor.getLong(5)));
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }
            // Also reached by variant 6 and by any value outside 0 to 5; closes only the cursor.
            default: {
                RoomDatabase database = this.holder.database;
                RoomSQLiteQuery sqlQuery = this.query;
                Cursor cursor = DBUtil.query(database, sqlQuery, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int distanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distance");
                    int speedMaxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speedmax");
                    int speedAvgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "speedavr");
                    int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                    int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
                    int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
                    int altitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "altitude");
                    int dateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "datetime");
                    int uriListIndex = CursorUtil.getColumnIndexOrThrow(cursor, "urilist");
                    int wayAltMaxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wayaltmax");
                    int wayAltMinIndex = CursorUtil.getColumnIndexOrThrow(cursor, "wayaltmin");
                    int flagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flags");
                    int routeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "route_id");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // An empty result returns an empty list, and a null title or urilist from
                        // the cursor stops the read in the LocationEntity constructor.
                        list.add(new LocationEntity(cursor.getLong(idIndex), cursor.getString(titleIndex), cursor.getDouble(distanceIndex), cursor.getFloat(speedMaxIndex), cursor.getFloat(speedAvgIndex), cursor.getInt(timeIndex), cursor.getDouble(latitudeIndex), cursor.getDouble(longitudeIndex), cursor.getDouble(altitudeIndex), cursor.getLong(dateTimeIndex), cursor.getString(uriListIndex), cursor.getInt(wayAltMaxIndex), cursor.getInt(wayAltMinIndex), cursor.getLong(flagsIndex), cursor.getLong(routeIdIndex)));
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }
        }
    }

    // Variants that keep the query after reading release it here.
    @Override
    public final void finalize() throws Throwable {
        // The JVM calls finalize() at most once, at a time of its choosing and possibly never, so
        // releasing these queries is not tied to when the read finished.
        switch (this.variant) {
            case 0:
                // Each case listed here is a variant whose reader closes only the cursor.
                this.query.release();
                return;
            case 3:
                this.query.release();
                return;
            case 4:
                this.query.release();
                return;
            case 5:
                this.query.release();
                return;
            case 6:
                this.query.release();
                return;
            default:
                // Variants 1 and 2 release their queries in call()'s finally blocks and reach this
                // super call, as does any value above 6. Object.finalize() itself does nothing.
                super.finalize();
        }
    }
}
