/*
 * Executes the DAO's updateTitleAndFlags statement with a title and three long values bound, in a
 * single transaction on the DAO's database, and returns Unit from call(). All inputs are fixed at
 * construction, so calling the same instance again binds and runs the same values.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import androidx.room.SharedSQLiteStatement;
import kotlin.Unit;

/**
 * Binds title and three longs at positions 1 to 4 of the updateTitleAndFlags statement, then executes it.
 */
public final class InsertNamedTimedTask implements Callable {
   public final DaoHolder dao;
   public final String title;
   /**
    * Unlike in InsertEntryTask, flags sits at position 2 here, before routeId and id.
    */
   public final long flags;
   public final long routeId;
   public final long id;

   /**
    * The parameter order matches the bind order: title at 1, flags at 2, routeId at 3, id at 4.
    */
   public InsertNamedTimedTask(DaoHolder dao, String title, long flags, long routeId, long id) {
      this.dao = dao;
      this.title = title;
      this.flags = flags;
      this.routeId = routeId;
      this.id = id;
   }

   @Override
   public final Object call() {
      DaoHolder dao = this.dao;
      SharedSQLiteStatement pool = dao.updateTitleAndFlags;
      RoomDatabase database = dao.database;
      SupportSQLiteStatement statement = pool.acquire();
      statement.bindString(1, this.title);
      statement.bindLong(2, this.flags);
      statement.bindLong(3, this.routeId);
      statement.bindLong(4, this.id);

      // setTransactionSuccessful() is skipped if executeUpdateDelete() throws; endTransaction() and then pool.release(statement) always run.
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
