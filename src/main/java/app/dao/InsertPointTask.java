package app.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import androidx.room.SharedSQLiteStatement;
import kotlin.Unit;

/**
 * Binds time at 1 and the two doubles at 2 and 3 of the idQuery statement, then executes it.
 */
public final class InsertPointTask implements Callable {
   public final DaoHolder dao;
   public final long time;
   public final double x;
   public final double y;

   public InsertPointTask(DaoHolder dao, long time, double x, double y) {
      this.dao = dao;
      this.time = time;
      this.x = x;
      this.y = y;
   }

   @Override
   public final Object call() {
      DaoHolder dao = this.dao;
      SharedSQLiteStatement pool = dao.idQuery;
      RoomDatabase database = dao.database;
      SupportSQLiteStatement statement = pool.acquire();
      statement.bindLong(1, this.time);
      statement.bindDouble(2, this.x);
      statement.bindDouble(3, this.y);

      // l() only after v() succeeds; i() and pool.f(statement) run regardless.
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
