/*
 * Runs a two-value update on either a DaoHolder's updateFlags statement or a RouteDao's
 * updateFlagsById statement, as fixed by the constructor that built the task. run() acquires the
 * statement, binds id and count, executes it inside a transaction on the same DAO's database and
 * releases it. call() forwards to run() and returns Unit.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import androidx.room.SharedSQLiteStatement;
import kotlin.Unit;

public final class UpdateTimestampTask implements Callable {
   // 0 runs on a DaoHolder target, 1 on a RouteDao target.
   public final int kind;
   public final Object target;
   public final long id;
   /**
    * An int, which bindLong widens to long.
    */
   public final int count;

   public UpdateTimestampTask(DaoHolder target, long id, int count) {
      this.kind = 0;
      this.target = target;
      this.id = id;
      this.count = count;
   }

   /**
    * Takes count before id, the reverse of the DaoHolder constructor, and sets kind to 1. These
    * two constructors are the only places kind is set, so it is always 0 or 1.
    */
   public UpdateTimestampTask(RouteDao target, int count, long id) {
      this.kind = 1;
      this.target = target;
      this.count = count;
      this.id = id;
   }

   public final Unit run() {
      Unit unit = Unit.INSTANCE;
      switch(this.kind) {
      case 0:
         SharedSQLiteStatement pool = ((DaoHolder)this.target).updateFlags;
         SharedSQLiteStatement releasePool = ((DaoHolder)this.target).updateFlags;
         SupportSQLiteStatement statement = pool.acquire();
         // On a DaoHolder, id goes to position 1 and count to position 2.
         statement.bindLong(1, this.id);
         statement.bindLong(2, this.count);

         // setTransactionSuccessful() only after executeUpdateDelete() succeeds; endTransaction() and then release(statement) run regardless.
         try {
            ((DaoHolder)this.target).database.beginTransaction();

            try {
               statement.executeUpdateDelete();
               ((DaoHolder)this.target).database.setTransactionSuccessful();
            } finally {
               ((DaoHolder)this.target).database.endTransaction();
            }
         } finally {
            releasePool.release(statement);
         }
         break;
      default:
         pool = ((RouteDao)this.target).updateFlagsById;
         releasePool = ((RouteDao)this.target).updateFlagsById;
         statement = pool.acquire();
         // The order is reversed here: for id 42 and count 3, this binds 3 at 1 and 42 at 2, while
         // the DaoHolder branch binds 42 at 1 and 3 at 2.
         statement.bindLong(1, this.count);
         statement.bindLong(2, this.id);

         try {
            ((RouteDao)this.target).database.beginTransaction();

            try {
               statement.executeUpdateDelete();
               ((RouteDao)this.target).database.setTransactionSuccessful();
            } finally {
               ((RouteDao)this.target).database.endTransaction();
            }
         } finally {
            releasePool.release(statement);
         }
      }

      return unit;
   }

   @Override
   public final Object call() {
      Unit unit = Unit.INSTANCE;
      switch(this.kind) {
      case 0:
         run();
         return unit;
      default:
         run();
         return unit;
      }
   }
}
