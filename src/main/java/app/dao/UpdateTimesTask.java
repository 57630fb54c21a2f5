package app.dao;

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
      u.d_2 updateAltitude = database.updateAltitude;
      f3.d0_2 db = database.database;
      i3.f_2 statement = updateAltitude.c();
      statement.O(1, this.startTime);
      statement.O(2, this.endTime);
      statement.O(3, this.pauseTime);

      // i() runs even if v() fails, and the statement is always handed back to updateAltitude.
      try {
         db.b();
         try {
            statement.v();
            db.l();
         } finally {
            db.i();
         }
      } finally {
         updateAltitude.f(statement);
      }

      return v7.i_2.a;
   }
}
