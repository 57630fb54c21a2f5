package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import java.util.concurrent.Callable;

/**
 * Binds startTime, endTime and pauseTime to placeholders 1 to 3 of the updateAltitude statement,
 * not updateTime. The order must match that statement's SQL.
 */
public final class UpdateTimesTask implements Callable {
   public final LocationDatabase database;
   public final long startTime;
   public final long endTime;
   public final long pauseTime;

   public UpdateTimesTask(LocationDatabase database, long startTime, long endTime, long pauseTime) {
      this.database = database;
      this.startTime = startTime;
      this.endTime = endTime;
      this.pauseTime = pauseTime;
   }

   @Override
   public final Object call() {
      LocationDatabase database = this.database;
      SharedSQLiteStatement updateAltitude = database.updateAltitude;
      RoomDatabase db = database.database;
      SupportSQLiteStatement statement = updateAltitude.acquire();
      statement.bindLong(1, this.startTime);
      statement.bindLong(2, this.endTime);
      statement.bindLong(3, this.pauseTime);

      // i() runs even if v() fails, and the statement is always handed back to updateAltitude.
      try {
         db.beginTransaction();
         try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
         } finally {
            db.endTransaction();
         }
      } finally {
         updateAltitude.release(statement);
      }

      return Unit.INSTANCE;
   }
}
