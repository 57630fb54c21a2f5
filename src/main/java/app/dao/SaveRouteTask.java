package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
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
      SharedSQLiteStatement updateRoute = database.updateRoute;
      RoomDatabase db = database.database;
      SupportSQLiteStatement statement = updateRoute.acquire();
      // Placeholders are 1-based and bound in a fixed order from 1 to 11, so any reordering here
      // must follow the statement's SQL.
      statement.bindDouble(1, this.latitude);
      statement.bindDouble(2, this.longitude);
      statement.bindDouble(3, this.altitude);
      statement.bindLong(4, this.time);
      statement.bindLong(5, this.flags);
      statement.bindDouble(6, this.speedMax);
      statement.bindLong(7, this.routeId);
      statement.bindLong(8, this.distance);
      statement.bindLong(9, this.seconds);
      statement.bindLong(10, this.timestamp);
      statement.bindLong(11, this.pointsCount);

      // l() runs only when v() returns normally, and i() runs either way. The outer finally hands
      // the statement back to updateRoute even if either call throws.
      try {
         db.beginTransaction();
         try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
         } finally {
            db.endTransaction();
         }
      } finally {
         updateRoute.release(statement);
      }

      return Unit.INSTANCE;
   }
}
