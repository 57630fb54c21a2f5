package app.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import androidx.room.SharedSQLiteStatement;
import kotlin.Unit;

/**
 * Binds name at 1 and count at 2 of the rangeQuery statement, then executes it.
 */
public final class InsertCountTask implements Callable {
   public final DaoHolder dao;
   public final String name;
   public final int count;

   public InsertCountTask(DaoHolder dao, String name, int count) {
      this.dao = dao;
      this.name = name;
      this.count = count;
   }

   @Override
   public final Object call() {
      DaoHolder dao = this.dao;
      SharedSQLiteStatement pool = dao.rangeQuery;
      RoomDatabase database = dao.database;
      SupportSQLiteStatement statement = pool.acquire();
      statement.bindString(1, this.name);
      statement.bindLong(2, this.count);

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
