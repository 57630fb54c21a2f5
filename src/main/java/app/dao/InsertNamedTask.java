package app.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import androidx.room.SharedSQLiteStatement;
import kotlin.Unit;

/**
 * Binds name, time and count at positions 1 to 3 of the latestQuery statement, then executes it.
 */
public final class InsertNamedTask implements Callable {
   public final DaoHolder dao;
   public final String name;
   public final long time;
   public final int count;

   public InsertNamedTask(DaoHolder dao, String name, long time, int count) {
      this.dao = dao;
      this.name = name;
      this.time = time;
      this.count = count;
   }

   @Override
   public final Object call() {
      DaoHolder dao = this.dao;
      SharedSQLiteStatement pool = dao.latestQuery;
      RoomDatabase database = dao.database;
      SupportSQLiteStatement statement = pool.acquire();
      statement.bindString(1, this.name);
      statement.bindLong(2, this.time);
      statement.bindLong(3, this.count);

      // l() only after v() succeeds; i() and pool.f(statement) always run.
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
