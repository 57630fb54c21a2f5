package app.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import androidx.room.SharedSQLiteStatement;
import kotlin.Unit;

/**
 * Binds six values at positions 1 to 6 of the updateStats statement, then executes it. The order
 * must keep matching its placeholders.
 */
public final class InsertRecordTask implements Callable {
   public final DaoHolder dao;
   public final double distance;
   public final int altMin;
   public final int altMax;
   public final float speedMax;
   public final int time;
   public final long id;

   public InsertRecordTask(DaoHolder dao, double distance, int altMin, int altMax, float speedMax, int time, long id) {
      this.dao = dao;
      this.distance = distance;
      this.altMin = altMin;
      this.altMax = altMax;
      this.speedMax = speedMax;
      this.time = time;
      this.id = id;
   }

   @Override
   public final Object call() {
      DaoHolder dao = this.dao;
      SharedSQLiteStatement pool = dao.updateStats;
      RoomDatabase database = dao.database;
      SupportSQLiteStatement statement = pool.acquire();
      statement.bindDouble(1, this.distance);
      statement.bindLong(2, this.altMin);
      statement.bindLong(3, this.altMax);
      statement.bindDouble(4, this.speedMax);
      statement.bindLong(5, this.time);
      statement.bindLong(6, this.id);

      // setTransactionSuccessful() runs only after executeUpdateDelete() succeeds. endTransaction() and then release(statement) run even on failure.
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
