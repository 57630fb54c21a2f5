/*
 * Executes the DAO's updateLastPoint statement with nine entry values bound in placeholder order,
 * inside one transaction on the DAO's database, and returns Unit from call(). All values are final
 * and set by the constructor, so repeated calls bind the same data.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import androidx.room.SharedSQLiteStatement;
import kotlin.Unit;

/**
 * Binds nine values at positions 1 to 9 of the updateLastPoint statement, in the same layout as
 * InsertEntryTask minus the final id.
 */
public final class InsertTimedEntryTask implements Callable {
   public final DaoHolder dao;
   public final String title;
   public final double distance;
   /**
    * Widened to a double at position 3, so 2.5f binds as 2.5 and 0.1f as 0.10000000149011612.
    */
   public final float speedMax;
   /**
    * The int time and the two int altitude bounds are widened to long by bindLong at positions 4,
    * 6 and 7.
    */
   public final int time;
   public final String uriList;
   public final int wayAltMin;
   public final int wayAltMax;
   public final long flags;
   public final long routeId;

   /**
    * After dao, the parameter order is the bind order, from title at 1 to routeId at 9.
    */
   public InsertTimedEntryTask(DaoHolder dao, String title, double distance, float speedMax, int time, String uriList, int wayAltMin, int wayAltMax, long flags, long routeId) {
      this.dao = dao;
      this.title = title;
      this.distance = distance;
      this.speedMax = speedMax;
      this.time = time;
      this.uriList = uriList;
      this.wayAltMin = wayAltMin;
      this.wayAltMax = wayAltMax;
      this.flags = flags;
      this.routeId = routeId;
   }

   @Override
   public final Object call() {
      DaoHolder dao = this.dao;
      SharedSQLiteStatement pool = dao.updateLastPoint;
      RoomDatabase database = dao.database;
      // Acquire and release both use updateLastPoint through the same local pool.
      SupportSQLiteStatement statement = pool.acquire();
      statement.bindString(1, this.title);
      statement.bindDouble(2, this.distance);
      statement.bindDouble(3, this.speedMax);
      statement.bindLong(4, this.time);
      statement.bindString(5, this.uriList);
      statement.bindLong(6, this.wayAltMin);
      statement.bindLong(7, this.wayAltMax);
      statement.bindLong(8, this.flags);
      statement.bindLong(9, this.routeId);

      // If executeUpdateDelete() throws, setTransactionSuccessful() is skipped, but endTransaction() and then pool.release(statement) still run.
      try {
         database.beginTransaction();

         try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
         } finally {
            database.endTransaction();
         }
      } finally {
         pool.release(statement);
      }

      return Unit.INSTANCE;
   }
}
