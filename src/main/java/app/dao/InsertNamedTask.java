/*
 * Executes the DAO's updateTitle statement with a title and two numeric values bound, inside one
 * transaction on the DAO's database. call() returns Unit, or passes on any exception from binding
 * or execution, and the values are fixed when the task is built.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import androidx.room.SharedSQLiteStatement;
import kotlin.Unit;

/**
 * Binds title, routeId and id at positions 1 to 3 of the updateTitle statement, then executes it.
 */
public final class InsertNamedTask implements Callable {
   public final DaoHolder dao;
   public final String title;
   public final long routeId;
   /**
    * An int here, unlike the long routeId, and bindLong widens it at position 3.
    */
   public final int id;

   /**
    * After dao, the arguments follow the bind order: title, routeId, id.
    */
   public InsertNamedTask(DaoHolder dao, String title, long routeId, int id) {
      this.dao = dao;
      this.title = title;
      this.routeId = routeId;
      this.id = id;
   }

   @Override
   public final Object call() {
      DaoHolder dao = this.dao;
      SharedSQLiteStatement pool = dao.updateTitle;
      RoomDatabase database = dao.database;
      SupportSQLiteStatement statement = pool.acquire();
      statement.bindString(1, this.title);
      statement.bindLong(2, this.routeId);
      statement.bindLong(3, this.id);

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
