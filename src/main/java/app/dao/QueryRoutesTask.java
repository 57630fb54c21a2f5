/*
 * Runs a prepared RoomSQLiteQuery against RouteDao's database and turns the result into one of
 * three shapes chosen by kind. Kind 0 maps each row by column name into a full RouteEntity. Kind 1
 * reads three leading columns by position into RouteItem objects, and any other kind returns a
 * single Float from the first row. Every path closes its cursor in a finally block; kind 0 leaves
 * release() of the query to finalize, while the others release it as soon as reading ends.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import app.route.RouteItem;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class QueryRoutesTask implements Callable {
   /**
    * The kind sets both the result shape and the moment the query is released, so it must suit the
    * SQL the query carries.
    */
   public final int kind;
   public final RouteDao database;
   public final RoomSQLiteQuery query;

   public QueryRoutesTask(RouteDao database, RoomSQLiteQuery query, int kind) {
      this.kind = kind;
      this.database = database;
      this.query = query;
   }

   /**
    * call() routes only kinds 0 and 1 here; any kind besides 0 takes the positional branch.
    */
   public final ArrayList queryRoutes() {
      RoomSQLiteQuery query = this.query;
      RouteDao database = this.database;
      switch(this.kind) {
      case 0: {
         // maybeCopy is false, so rows are read from the live cursor, which stays open until the
         // finally.
         Cursor cursor = DBUtil.query(database.database, query, false, null);

         ArrayList list;
         try {
            // All 24 column indexes are resolved by name before the loop. A query that omits any
            // of them throws before any row is read, and select order does not matter in this
            // branch.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int routeNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "routename");
            int routeTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "routetime");
            int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "routedescription");
            int flagsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "flags");
            int routeDistanceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "routedistance");
            int altAbsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "altabsroute");
            int altMaxColumn = CursorUtil.getColumnIndexOrThrow(cursor, "altmax");
            int altMinColumn = CursorUtil.getColumnIndexOrThrow(cursor, "altmin");
            int distanceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "distance");
            int secondsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "seconds");
            int secondsTotalColumn = CursorUtil.getColumnIndexOrThrow(cursor, "secondstotal");
            int maxSpeedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "maxspeed");
            int pauseSumColumn = CursorUtil.getColumnIndexOrThrow(cursor, "timepausesum");
            int pauseTimestampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pausetimestamp");
            int timestampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "timestamproute");
            int breakTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "routebreaktime");
            int startTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "routeStartTime");
            int finishTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "routeFinishTime");
            int navigationPointColumn = CursorUtil.getColumnIndexOrThrow(cursor, "routeNavigationPoint");
            int lastItemColumn = CursorUtil.getColumnIndexOrThrow(cursor, "lastitem");
            int pointsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "points");
            int hashColumn = CursorUtil.getColumnIndexOrThrow(cursor, "hash");
            int lineColorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "linecolor");
            // An empty result yields an empty list; getCount() only sets the initial capacity.
            list = new ArrayList<>(cursor.getCount());

            while(cursor.moveToNext()) {
               long id = cursor.getLong(idColumn);
               String routeName = cursor.getString(routeNameColumn);
               long routeTime = cursor.getLong(routeTimeColumn);
               String description = cursor.getString(descriptionColumn);
               long flags = cursor.getLong(flagsColumn);
               double routeDistance = cursor.getDouble(routeDistanceColumn);
               double altAbs = cursor.getDouble(altAbsColumn);
               // Several columns are narrowed on read: altmax, altmin, routeNavigationPoint,
               // points, hash and linecolor come back as int, and maxspeed as float. The others
               // are read as long or double.
               int altMax = cursor.getInt(altMaxColumn);
               int altMin = cursor.getInt(altMinColumn);
               double distance = cursor.getDouble(distanceColumn);
               long seconds = cursor.getLong(secondsColumn);
               long secondsTotal = cursor.getLong(secondsTotalColumn);
               float maxSpeed = cursor.getFloat(maxSpeedColumn);
               long pauseSum = cursor.getLong(pauseSumColumn);
               long pauseTimestamp = cursor.getLong(pauseTimestampColumn);
               long timestamp = cursor.getLong(timestampColumn);
               long breakTime = cursor.getLong(breakTimeColumn);
               long startTime = cursor.getLong(startTimeColumn);
               long finishTime = cursor.getLong(finishTimeColumn);
               int navigationPoint = cursor.getInt(navigationPointColumn);
               long lastItem = cursor.getLong(lastItemColumn);
               int points = cursor.getInt(pointsColumn);
               int hash = cursor.getInt(hashColumn);
               int lineColor = cursor.getInt(lineColorColumn);
               // Arguments are passed in the same order the columns are read above. Many
               // neighbouring ones are longs, so a reordering here would still compile but would
               // put values in the wrong fields.
               list.add(new RouteEntity(id, routeName, routeTime, description, flags, routeDistance, altAbs, altMax, altMin, distance, seconds, secondsTotal, maxSpeed, pauseSum, pauseTimestamp,
                       timestamp, breakTime, startTime, finishTime, navigationPoint, lastItem, points, hash, lineColor));
            }
         } finally {
            // The cursor is closed even when a row fails. Kind 0 does not call release() here and leaves
            // it to finalize.
            cursor.close();
         }

         return list;
      }
      default: {
         Cursor cursor = DBUtil.query(database.database, query, false, null);

         ArrayList list;
         try {
            // Positional reads: column 0 is the routetime, and columns 1 and 2 go to RouteItem as ints,
            // so the query's select list must keep this order.
            list = new ArrayList<>(cursor.getCount());

            while(cursor.moveToNext()) {
               long routeTime = cursor.getLong(0);
               int points = cursor.getInt(1);
               int hash = cursor.getInt(2);
               list.add(new RouteItem(routeTime, points, hash));
            }
         } finally {
            cursor.close();
            // Kinds other than 0 call release() once reading ends.
            query.release();
         }

         return list;
      }
      }
   }

   /**
    * Kinds 0 and 1 return an ArrayList from queryRoutes(); every other kind runs the query itself
    * and returns a Float.
    */
   @Override
   public final Object call() {
      switch(this.kind) {
      case 0:
         return this.queryRoutes();
      case 1:
         return this.queryRoutes();
      default: {
         RoomDatabase db = this.database.database;
         RoomSQLiteQuery query = this.query;
         Cursor cursor = DBUtil.query(db, query, false, null);

         try {
            // Only column 0 of the first row is read. An empty result yields 0.0 rather than null,
            // so a caller cannot tell no rows from a stored zero. For example, a first row holding
            // 12.5 returns 12.5.
            return cursor.moveToFirst() ? Float.valueOf(cursor.getFloat(0)) : Float.valueOf(0.0F);
         } finally {
            cursor.close();
            // Release comes after close in the same finally, so the query is given back even when
            // reading throws.
            query.release();
         }
      }
      }
   }

   /**
    * Only kind 0 calls release() from finalize, since its read path never does.
    */
   @Override
   public final void finalize() throws Throwable {
      switch(this.kind) {
      case 0:
         this.query.release();
         return;
      default:
         super.finalize();
      }
   }
}
