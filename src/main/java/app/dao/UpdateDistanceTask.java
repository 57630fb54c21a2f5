/*
 * Binds a distance, a speed and a route id to RouteDao's shared updateSpeed statement, runs it
 * inside a transaction, and returns Unit.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import java.util.concurrent.Callable;

public final class UpdateDistanceTask implements Callable {
   public final RouteDao database;
   public final double distance;
   public final float speed;
   public final long routeId;

   /**
    * The values are fixed at construction and bound afresh each time call() runs.
    */
   public UpdateDistanceTask(RouteDao database, double distance, float speed, long routeId) {
      this.database = database;
      this.distance = distance;
      this.speed = speed;
      this.routeId = routeId;
   }

   @Override
   public final Object call() {
      RouteDao database = this.database;
      SharedSQLiteStatement updateSpeed = database.updateSpeed;
      RoomDatabase db = database.database;
      SupportSQLiteStatement statement = updateSpeed.acquire();
      // Placeholder order is distance, speed, routeId and must match the updateSpeed SQL. Speed is
      // a float widened by bindDouble, so 0.1f is stored as 0.10000000149011612.
      statement.bindDouble(1, this.distance);
      statement.bindDouble(2, this.speed);
      statement.bindLong(3, this.routeId);

      // endTransaction() runs in the inner finally, and the statement goes back to updateSpeed in the outer
      // one, even when executeUpdateDelete() throws.
      try {
         db.beginTransaction();
         try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
         } finally {
            db.endTransaction();
         }
      } finally {
         updateSpeed.release(statement);
      }

      return Unit.INSTANCE;
   }
}
