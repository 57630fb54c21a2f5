/*
 * Deletes one location row by id inside its own transaction, reusing CoordsDao's shared statement
 * and handing it back afterwards.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import java.util.concurrent.Callable;

/**
 * Runs CoordsDao's __preparedStmtOfDeleteLocation statement with id bound to placeholder 1; nothing
 * else is bound.
 */
public final class DeleteLocationTask implements Callable {
   public final CoordsDao database;
   public final int id;

   public DeleteLocationTask(CoordsDao database, int id) {
      this.database = database;
      this.id = id;
   }

   @Override
   public final Object call() {
      CoordsDao database = this.database;
      SharedSQLiteStatement deleteLocation = database.__preparedStmtOfDeleteLocation;
      RoomDatabase db = database.__db;
      // acquire() comes before both try blocks, so the outer finally releases the statement
      // whichever later step throws. If the update fails, setTransactionSuccessful is skipped and
      // endTransaction rolls the work back.
      SupportSQLiteStatement statement = deleteLocation.acquire();
      statement.bindLong(1, this.id);

      try {
         db.beginTransaction();
         try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
         } finally {
            db.endTransaction();
         }
      } finally {
         deleteLocation.release(statement);
      }

      // Unit.INSTANCE serves as the no-value result of the Callable.
      return Unit.INSTANCE;
   }
}
