/*
 * For kind 0, runs RouteDao's deleteAll statement in a single transaction and returns Unit; other
 * kinds do no database work.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class FlushTask implements Callable {
   public final int kind;
   public final Object target;

   public FlushTask(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object call() throws IOException {
      // Kind 0 runs deleteAll with no bound parameters. Any other kind returns a null
      // result.
      switch(this.kind) {
      case 0: {
         RouteDao database = (RouteDao)this.target;
         // The statement is acquired before the try, so the outer finally returns it to deleteAll
         // even if beginTransaction or the update throws. Without setTransactionSuccessful, the
         // transaction is rolled back.
         SupportSQLiteStatement statement = database.deleteAll.acquire();

         try {
            database.database.beginTransaction();

            try {
               statement.executeUpdateDelete();
               database.database.setTransactionSuccessful();
            } finally {
               database.database.endTransaction();
            }
         } finally {
            database.deleteAll.release(statement);
         }

         return Unit.INSTANCE;
      }
      default: {
         return null;
      }
      }
   }
}
