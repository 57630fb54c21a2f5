package app.dao;

import android.database.Cursor;

import app.route.RouteItem;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Query shape depends on kind: 0 maps full routes_table rows to RouteEntity, 1 maps three
 * positional columns to RouteItem, and any other kind reads a single float.
 */
public final class QueryRoutesTask implements Callable {
   public final int kind;
   public final LocationDatabase database;
   public final f3.f0_2 query;

   public QueryRoutesTask(LocationDatabase database, f3.f0_2 query, int kind) {
      this.kind = kind;
      this.database = database;
      this.query = query;
   }

   public final ArrayList queryRoutes() {
      f3.f0_2 query = this.query;
      LocationDatabase database = this.database;
      switch(this.kind) {
      case 0: {
         Cursor cursor = com.bumptech.glide.f_2.n(database.database, query);

         ArrayList list;
         try {
            // Indices are looked up once by column name before the loop, so the order of the
            // select list does not matter for this kind.
            int idColumn = com.bumptech.glide.e_2.l(cursor, "id");
            int routeNameColumn = com.bumptech.glide.e_2.l(cursor, "routename");
            int routeTimeColumn = com.bumptech.glide.e_2.l(cursor, "routetime");
            int descriptionColumn = com.bumptech.glide.e_2.l(cursor, "routedescription");
            int flagsColumn = com.bumptech.glide.e_2.l(cursor, "flags");
            int routeDistanceColumn = com.bumptech.glide.e_2.l(cursor, "routedistance");
            int altAbsColumn = com.bumptech.glide.e_2.l(cursor, "altabsroute");
            int altMaxColumn = com.bumptech.glide.e_2.l(cursor, "altmax");
            int altMinColumn = com.bumptech.glide.e_2.l(cursor, "altmin");
            int distanceColumn = com.bumptech.glide.e_2.l(cursor, "distance");
            int secondsColumn = com.bumptech.glide.e_2.l(cursor, "seconds");
            int secondsTotalColumn = com.bumptech.glide.e_2.l(cursor, "secondstotal");
            int maxSpeedColumn = com.bumptech.glide.e_2.l(cursor, "maxspeed");
            int pauseSumColumn = com.bumptech.glide.e_2.l(cursor, "timepausesum");
            int pauseTimestampColumn = com.bumptech.glide.e_2.l(cursor, "pausetimestamp");
            int timestampColumn = com.bumptech.glide.e_2.l(cursor, "timestamproute");
            int breakTimeColumn = com.bumptech.glide.e_2.l(cursor, "routebreaktime");
            int startTimeColumn = com.bumptech.glide.e_2.l(cursor, "routeStartTime");
            int finishTimeColumn = com.bumptech.glide.e_2.l(cursor, "routeFinishTime");
            int navigationPointColumn = com.bumptech.glide.e_2.l(cursor, "routeNavigationPoint");
            int lastItemColumn = com.bumptech.glide.e_2.l(cursor, "lastitem");
            int pointsColumn = com.bumptech.glide.e_2.l(cursor, "points");
            int hashColumn = com.bumptech.glide.e_2.l(cursor, "hash");
            int lineColorColumn = com.bumptech.glide.e_2.l(cursor, "linecolor");
            list = new ArrayList<>(cursor.getCount());

            while(cursor.moveToNext()) {
               long id = cursor.getLong(idColumn);
               String routeName = cursor.getString(routeNameColumn);
               long routeTime = cursor.getLong(routeTimeColumn);
               String description = cursor.getString(descriptionColumn);
               long flags = cursor.getLong(flagsColumn);
               double routeDistance = cursor.getDouble(routeDistanceColumn);
               double altAbs = cursor.getDouble(altAbsColumn);
               // altmax, altmin, routeNavigationPoint, points, hash and linecolor are read with
               // getInt while the others use getLong. Changing a field's Java type means changing
               // its getter here too.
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
               // Argument order must follow the RouteEntity constructor exactly. Neighbours often
               // share a type, so a swap still compiles; for example, startTime and finishTime are
               // both long.
               list.add(new RouteEntity(id, routeName, routeTime, description, flags, routeDistance, altAbs, altMax, altMin, distance, seconds, secondsTotal, maxSpeed, pauseSum, pauseTimestamp,
                       timestamp, breakTime, startTime, finishTime, navigationPoint, lastItem, points, hash, lineColor));
            }
         } finally {
            // The cursor is closed even when a row fails. Kind 0 does not call D() here and leaves
            // it to finalize.
            cursor.close();
         }

         return list;
      }
      default: {
         Cursor cursor = com.bumptech.glide.f_2.n(database.database, query);

         ArrayList list;
         try {
            // Positional reads: column 0 is the id, and columns 1 and 2 go to RouteItem as ints,
            // so the query's select list must keep this order.
            list = new ArrayList<>(cursor.getCount());

            while(cursor.moveToNext()) {
               long id = cursor.getLong(0);
               int first = cursor.getInt(1);
               int second = cursor.getInt(2);
               list.add(new RouteItem(id, first, second));
            }
         } finally {
            cursor.close();
            // Kinds other than 0 call D() once reading ends.
            query.D();
         }

         return list;
      }
      }
   }

   @Override
   public final Object call() {
      switch(this.kind) {
      case 0:
         return this.queryRoutes();
      case 1:
         return this.queryRoutes();
      default: {
         f3.d0_2 db = this.database.database;
         f3.f0_2 query = this.query;
         Cursor cursor = com.bumptech.glide.f_2.n(db, query);

         try {
            // With no rows the result is 0.0F, so an empty result and a stored zero look the same
            // to callers.
            return cursor.moveToFirst() ? Float.valueOf(cursor.getFloat(0)) : Float.valueOf(0.0F);
         } finally {
            cursor.close();
            query.D();
         }
      }
      }
   }

   /**
    * Only kind 0 calls D() from finalize, since its read path never does.
    */
   @Override
   public final void finalize() throws Throwable {
      switch(this.kind) {
      case 0:
         this.query.D();
         return;
      default:
         super.finalize();
      }
   }
}
