package app.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import androidx.room.SharedSQLiteStatement;
import kotlin.Unit;

/**
 * Binds name and three longs at positions 1 to 4 of the summaryQuery statement, then executes it.
 */
public final class InsertNamedTimedTask implements Callable {
   public final DaoHolder dao;
   public final String name;
   public final long first;
   public final long second;
   public final long third;

   public InsertNamedTimedTask(DaoHolder dao, String name, long first, long second, long third) {
      this.dao = dao;
      this.name = name;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final Object call() {
      DaoHolder dao = this.dao;
      SharedSQLiteStatement pool = dao.summaryQuery;
      RoomDatabase database = dao.database;
      SupportSQLiteStatement statement = pool.acquire();
      statement.bindString(1, this.name);
      statement.bindLong(2, this.first);
      statement.bindLong(3, this.second);
      statement.bindLong(4, this.third);

      // l() is skipped if v() throws; i() and then pool.f(statement) always run.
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
