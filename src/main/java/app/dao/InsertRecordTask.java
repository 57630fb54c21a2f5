package app.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import androidx.room.SharedSQLiteStatement;
import kotlin.Unit;

/**
 * Binds six values at positions 1 to 6 of the routeQuery statement, then executes it. The order
 * must keep matching its placeholders.
 */
public final class InsertRecordTask implements Callable {
   public final DaoHolder dao;
   public final double weight;
   public final int count;
   public final int size;
   public final float ratio;
   public final int level;
   public final long timestamp;

   public InsertRecordTask(DaoHolder dao, double weight, int count, int size, float ratio, int level, long timestamp) {
      this.dao = dao;
      this.weight = weight;
      this.count = count;
      this.size = size;
      this.ratio = ratio;
      this.level = level;
      this.timestamp = timestamp;
   }

   @Override
   public final Object call() {
      DaoHolder dao = this.dao;
      SharedSQLiteStatement pool = dao.routeQuery;
      RoomDatabase database = dao.database;
      SupportSQLiteStatement statement = pool.acquire();
      statement.bindDouble(1, this.weight);
      statement.bindLong(2, this.count);
      statement.bindLong(3, this.size);
      statement.bindDouble(4, this.ratio);
      statement.bindLong(5, this.level);
      statement.bindLong(6, this.timestamp);

      // l() runs only after v() succeeds. i() and then f(statement) run even on failure.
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
