/*
 * Updates one route row with the totals of a recording in a single call. call() binds the stored
 * values to the updateRecording statement in the column order of its SQL, runs the update in a
 * transaction and returns the statement to its pool. All values are fixed in the constructor, so
 * the task can be built in one place and run later.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import kotlin.Unit;

/**
 * Writes the totals of a recorded or imported route through the updateRecording statement:
 * twelve values at placeholders 1 to 12, then routeId at 13.
 */
public final class UpdateRecordingTask implements Callable {
   public final RouteDao database;
   public final String name;
   public final long routeTime;
   public final String description;
   public final double distance;
   public final long startTime;
   public final long finishTime;
   public final long seconds;
   public final long secondsTotal;
   public final long pauseTime;
   public final float maxSpeed;
   public final int points;
   public final int hash;
   public final long routeId;

   public UpdateRecordingTask(RouteDao database, String name, long routeTime, String description, double distance, long startTime, long finishTime, long seconds, long secondsTotal, long pauseTime, float maxSpeed, int points, int hash, long routeId) {
      this.database = database;
      this.name = name;
      this.routeTime = routeTime;
      this.description = description;
      this.distance = distance;
      this.startTime = startTime;
      this.finishTime = finishTime;
      this.seconds = seconds;
      this.secondsTotal = secondsTotal;
      this.pauseTime = pauseTime;
      this.maxSpeed = maxSpeed;
      this.points = points;
      this.hash = hash;
      this.routeId = routeId;
   }

   @Override
   public final Object call() {
      RouteDao database = this.database;
      SharedSQLiteStatement updateRecording = database.updateRecording;
      RoomDatabase db = database.database;
      // Acquired before the binds and released in the outer finally, so the shared statement goes
      // back to its pool even if the update throws.
      SupportSQLiteStatement statement = updateRecording.acquire();
      statement.bindString(1, this.name);
      statement.bindLong(2, this.routeTime);
      statement.bindString(3, this.description);
      statement.bindDouble(4, this.distance);
      statement.bindLong(5, this.startTime);
      statement.bindLong(6, this.finishTime);
      statement.bindLong(7, this.seconds);
      statement.bindLong(8, this.secondsTotal);
      statement.bindLong(9, this.pauseTime);
      // The float maxSpeed is widened to double, since the statement binds real numbers only as
      // double.
      statement.bindDouble(10, this.maxSpeed);
      // points and hash are ints widened to long for bindLong; their values do not change.
      statement.bindLong(11, this.points);
      statement.bindLong(12, this.hash);
      // The id goes last, at 13, to match the final WHERE id=?; binding it anywhere else would
      // write the id into a data column and match a different row.
      statement.bindLong(13, this.routeId);

      try {
         db.beginTransaction();
         try {
            // The count of changed rows is not read, so an unknown routeId changes nothing and
            // raises no error.
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
         } finally {
            db.endTransaction();
         }
      } finally {
         updateRecording.release(statement);
      }

      // The Callable has no data to return, so it yields Kotlin's Unit.
      return Unit.INSTANCE;
   }
}
