/*
 * Writes a uri list string and an int id into the DAO's updateUriList statement, executes it in
 * one transaction on the DAO's database and returns Unit. The caller chooses the thread by where
 * it invokes call().
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import androidx.room.SharedSQLiteStatement;
import kotlin.Unit;

/**
 * Binds uriList at 1 and id at 2 of the updateUriList statement, then executes it.
 */
public final class InsertCountTask implements Callable {
   public final DaoHolder dao;
   public final String uriList;
   /**
    * Kept as an int, which bindLong widens, so id 7 is bound as 7L.
    */
   public final int id;

   public InsertCountTask(DaoHolder dao, String uriList, int id) {
      this.dao = dao;
      this.uriList = uriList;
      this.id = id;
   }

   @Override
   public final Object call() {
      DaoHolder dao = this.dao;
      SharedSQLiteStatement pool = dao.updateUriList;
      RoomDatabase database = dao.database;
      // acquire() and the matching release() must use the same pool, and the local pool ensures
      // that.
      SupportSQLiteStatement statement = pool.acquire();
      statement.bindString(1, this.uriList);
      statement.bindLong(2, this.id);

      // setTransactionSuccessful() only after executeUpdateDelete() succeeds; endTransaction() and pool.release(statement) always run.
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
