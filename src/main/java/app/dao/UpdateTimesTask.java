package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import java.util.concurrent.Callable;

/**
 * Binds timeStamp, startTime and routeId to placeholders 1 to 3 of the updateStartTime statement,
 * not updateTime. The order must match that statement's SQL.
 */
public final class UpdateTimesTask implements Callable {
   public final RouteDao database;
   public final long timeStamp;
   public final long startTime;
   public final long routeId;

   public UpdateTimesTask(RouteDao database, long timeStamp, long startTime, long routeId) {
      this.database = database;
      this.timeStamp = timeStamp;
      this.startTime = startTime;
      this.routeId = routeId;
   }

   @Override
   public final Object call() {
      RouteDao database = this.database;
      SharedSQLiteStatement updateStartTime = database.updateStartTime;
      RoomDatabase db = database.database;
      SupportSQLiteStatement statement = updateStartTime.acquire();
      statement.bindLong(1, this.timeStamp);
      statement.bindLong(2, this.startTime);
      statement.bindLong(3, this.routeId);

      // endTransaction() runs even if executeUpdateDelete() fails, and the statement is always handed back to updateStartTime.
      try {
         db.beginTransaction();
         try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
         } finally {
            db.endTransaction();
         }
      } finally {
         updateStartTime.release(statement);
      }

      return Unit.INSTANCE;
   }
}
