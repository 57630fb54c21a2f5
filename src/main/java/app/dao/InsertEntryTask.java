/*
 * Writes ten entry values into the DAO's updatePoint statement and executes it inside one
 * transaction on the DAO's database. Every value sits in a final field set by the constructor, so
 * one instance always binds the same row data. call() returns Unit, or passes on whatever the
 * binds or the statement throw.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import androidx.room.SharedSQLiteStatement;
import kotlin.Unit;

/**
 * Binds ten values at positions 1 to 10 of the updatePoint statement. Strings go through bindString, the
 * double and float through bindDouble, and ints and longs through bindLong, in placeholder order.
 */
public final class InsertEntryTask implements Callable {
   public final DaoHolder dao;
   public final String title;
   public final double distance;
   /**
    * Stored as a float but bound with bindDouble, so it is widened: 1.5f stays 1.5, while 0.1f
    * becomes 0.10000000149011612.
    */
   public final float speedMax;
   public final int time;
   public final String uriList;
   public final int wayAltMin;
   public final int wayAltMax;
   public final long flags;
   public final long routeId;
   public final long id;

   /**
    * After dao, the parameters follow the bind order, from title at 1 through id at 10.
    */
   public InsertEntryTask(DaoHolder dao, String title, double distance, float speedMax, int time, String uriList, int wayAltMin, int wayAltMax, long flags, long routeId, long id) {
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
      this.id = id;
   }

   @Override
   public final Object call() {
      DaoHolder dao = this.dao;
      SharedSQLiteStatement pool = dao.updatePoint;
      RoomDatabase database = dao.database;
      SupportSQLiteStatement statement = pool.acquire();
      statement.bindString(1, this.title);
      statement.bindDouble(2, this.distance);
      statement.bindDouble(3, this.speedMax);
      statement.bindLong(4, this.time);
      statement.bindString(5, this.uriList);
      // wayAltMin and wayAltMax are ints that bindLong widens to long.
      statement.bindLong(6, this.wayAltMin);
      statement.bindLong(7, this.wayAltMax);
      statement.bindLong(8, this.flags);
      statement.bindLong(9, this.routeId);
      statement.bindLong(10, this.id);

      // If executeUpdateDelete() throws, setTransactionSuccessful() is skipped, but endTransaction() and then pool.release(statement) still run, inner first.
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
