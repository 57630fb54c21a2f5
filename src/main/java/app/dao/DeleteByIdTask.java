/*
 * Runs a DAO's deleteById statement for one id, on a DaoHolder or a RouteDao chosen by kind. run()
 * takes that statement from its shared pool, binds the id, executes it inside a transaction on the
 * same DAO's database and hands the statement back. call() only forwards to run() and returns
 * Unit, so the work runs on whatever thread invokes call().
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import androidx.room.SharedSQLiteStatement;
import kotlin.Unit;

public final class DeleteByIdTask implements Callable {
   // 0 runs on a DaoHolder target, anything else on a RouteDao target.
   public final int kind;
   public final Object target;
   public final long id;

   /**
    * Arguments come in the order kind, id, target, unlike the field order. kind must agree with
    * target's class, or run() fails its cast.
    */
   public DeleteByIdTask(int kind, long id, Object target) {
      this.kind = kind;
      this.target = target;
      this.id = id;
   }

   public final Unit run() {
      Unit unit = Unit.INSTANCE;
      switch(this.kind) {
      case 0:
         // The cast happens before acquire(), so a target of the wrong class throws
         // ClassCastException before any statement is taken from the pool.
         SharedSQLiteStatement pool = ((DaoHolder)this.target).deleteById;
         SharedSQLiteStatement releasePool = ((DaoHolder)this.target).deleteById;
         SupportSQLiteStatement statement = pool.acquire();
         // The id goes to position 1, and nothing else is bound.
         statement.bindLong(1, this.id);

         // The outer finally runs release(statement) even when executeUpdateDelete() or the database calls throw. setTransactionSuccessful() runs
         // only after executeUpdateDelete() succeeds.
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
         // Without this break, case 0 would fall into the RouteDao branch, and its cast would fail
         // on a DaoHolder.
         break;
      default:
         pool = ((RouteDao)this.target).deleteById;
         releasePool = ((RouteDao)this.target).deleteById;
         statement = pool.acquire();
         statement.bindLong(1, this.id);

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
