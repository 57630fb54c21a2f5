package app.dao;

import java.util.concurrent.Callable;

/**
 * Writes one route update through the database's updateRoute statement; all eleven values are
 * fixed at construction.
 */
public final class SaveRouteTask implements Callable {
   public final LocationDatabase database;
   public final double latitude;
   public final double longitude;
   public final double altitude;
   public final long time;
   public final long flags;
   public final float speedMax;
   public final long routeId;
   public final long distance;
   public final long seconds;
   public final long timestamp;
   public final long pointsCount;

   public SaveRouteTask(LocationDatabase database, double latitude, double longitude, double altitude, long time, long flags, float speedMax, long routeId, long distance, long seconds, long timestamp, long pointsCount) {
      this.database = database;
      this.latitude = latitude;
      this.longitude = longitude;
      this.altitude = altitude;
      this.time = time;
      this.flags = flags;
      this.speedMax = speedMax;
      this.routeId = routeId;
      this.distance = distance;
      this.seconds = seconds;
      this.timestamp = timestamp;
      this.pointsCount = pointsCount;
   }

   @Override
   public final Object call() {
      LocationDatabase database = this.database;
      u.d_2 updateRoute = database.updateRoute;
      f3.d0_2 db = database.database;
      i3.f_2 statement = updateRoute.c();
      // Placeholders are 1-based and bound in a fixed order from 1 to 11, so any reordering here
      // must follow the statement's SQL.
      statement.B(1, this.latitude);
      statement.B(2, this.longitude);
      statement.B(3, this.altitude);
      statement.O(4, this.time);
      statement.O(5, this.flags);
      statement.B(6, this.speedMax);
      statement.O(7, this.routeId);
      statement.O(8, this.distance);
      statement.O(9, this.seconds);
      statement.O(10, this.timestamp);
      statement.O(11, this.pointsCount);

      // l() runs only when v() returns normally, and i() runs either way. The outer finally hands
      // the statement back to updateRoute even if either call throws.
      try {
         db.b();
         try {
            statement.v();
            db.l();
         } finally {
            db.i();
         }
      } finally {
         updateRoute.f(statement);
      }

      return v7.i_2.a;
   }
}
