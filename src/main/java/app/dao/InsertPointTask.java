/*
 * Executes the DAO's clearFlagsAt statement with a long mask and two doubles bound, in one
 * transaction on the DAO's database, and returns Unit from call(). The values are fixed when the
 * task is built.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import androidx.room.SharedSQLiteStatement;
import kotlin.Unit;

/**
 * Binds mask at 1 and the two doubles at 2 and 3 of the clearFlagsAt statement, then executes it.
 */
public final class InsertPointTask implements Callable {
   public final DaoHolder dao;
   /**
    * Bound as given at position 1, with no change or check in this task.
    */
   public final long mask;
   public final double latitude;
   /**
    * Both coordinates go through bindDouble unchanged, with no rounding or range check here.
    */
   public final double longitude;

   /**
    * After dao, the arguments match the bind order: mask, latitude, longitude.
    */
   public InsertPointTask(DaoHolder dao, long mask, double latitude, double longitude) {
      this.dao = dao;
      this.mask = mask;
      this.latitude = latitude;
      this.longitude = longitude;
   }

   @Override
   public final Object call() {
      DaoHolder dao = this.dao;
      SharedSQLiteStatement pool = dao.clearFlagsAt;
      RoomDatabase database = dao.database;
      SupportSQLiteStatement statement = pool.acquire();
      statement.bindLong(1, this.mask);
      statement.bindDouble(2, this.latitude);
      statement.bindDouble(3, this.longitude);

      // setTransactionSuccessful() only after executeUpdateDelete() succeeds; endTransaction() and pool.release(statement) run regardless.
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
