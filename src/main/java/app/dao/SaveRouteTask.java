/*
 * Writes a snapshot of route totals to one route through RouteDao's shared updateRoute statement,
 * binding eleven values and running the update in a transaction. The constructor only stores the
 * values; nothing touches the database until call().
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import java.util.concurrent.Callable;

public final class SaveRouteTask implements Callable {
   /**
    * All fields are final and set once, so calling the same task again binds identical values each
    * time.
    */
   public final RouteDao database;
   public final double routeDistance;
   public final double altitudeAbs;
   public final double distance;
   public final long seconds;
   public final long secondsTotal;
   public final float maxSpeed;
   public final long pauseTimeSum;
   public final long pauseTimestamp;
   public final long timestamp;
   public final long breakTime;
   public final long routeId;

   public SaveRouteTask(RouteDao database, double routeDistance, double altitudeAbs, double distance, long seconds, long secondsTotal, float maxSpeed, long pauseTimeSum, long pauseTimestamp, long timestamp, long breakTime, long routeId) {
      this.database = database;
      this.routeDistance = routeDistance;
      this.altitudeAbs = altitudeAbs;
      this.distance = distance;
      this.seconds = seconds;
      this.secondsTotal = secondsTotal;
      this.maxSpeed = maxSpeed;
      this.pauseTimeSum = pauseTimeSum;
      this.pauseTimestamp = pauseTimestamp;
      this.timestamp = timestamp;
      this.breakTime = breakTime;
      this.routeId = routeId;
   }

   @Override
   public final Object call() {
      RouteDao database = this.database;
      SharedSQLiteStatement updateRoute = database.updateRoute;
      RoomDatabase db = database.database;
      SupportSQLiteStatement statement = updateRoute.acquire();
      // Placeholders 1 to 10 take the route values in field order and 11 takes routeId, so this
      // order must match the updateRoute SQL exactly. Swapping two of the longs here would still
      // compile.
      statement.bindDouble(1, this.routeDistance);
      statement.bindDouble(2, this.altitudeAbs);
      statement.bindDouble(3, this.distance);
      statement.bindLong(4, this.seconds);
      statement.bindLong(5, this.secondsTotal);
      // maxSpeed is a float widened to double for bindDouble, so the stored value can carry float
      // rounding; for example, 0.1f becomes 0.10000000149011612.
      statement.bindDouble(6, this.maxSpeed);
      statement.bindLong(7, this.pauseTimeSum);
      statement.bindLong(8, this.pauseTimestamp);
      statement.bindLong(9, this.timestamp);
      statement.bindLong(10, this.breakTime);
      statement.bindLong(11, this.routeId);

      // setTransactionSuccessful() runs only when executeUpdateDelete() returns normally, and endTransaction() runs either way. The outer finally hands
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
