/*
 * Runs a two-value update statement on one of two DAO types chosen by kind: updateLastFlags on a
 * DaoHolder, updateTime on a RouteDao. run() takes the chosen statement from its DAO's pool,
 * executes it in a transaction on that DAO's database and releases it. call() only forwards to
 * run() and returns Unit.
 */
package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import androidx.room.SharedSQLiteStatement;
import kotlin.Unit;

/**
 * Binds value at 1 and id at 2, on updateLastFlags for kind 0 or on updateTime otherwise.
 */
public final class UpdateRangeTask implements Callable {
   // 0 runs on a DaoHolder target, anything else on a RouteDao target.
   public final int kind;
   public final Object target;
   public final long value;
   public final long id;

   /**
    * The constructor order is target, value, id, kind. kind must match target's class, or the cast
    * in run() throws ClassCastException before any statement is acquired.
    */
   public UpdateRangeTask(Object target, long value, long id, int kind) {
      this.kind = kind;
      this.target = target;
      this.value = value;
      this.id = id;
   }

   public final Unit run() {
      Unit unit = Unit.INSTANCE;
      switch(this.kind) {
      case 0:
         SharedSQLiteStatement pool = ((DaoHolder)this.target).updateLastFlags;
         // Both locals read the same field, so the statement goes back to the pool it came from.
         SharedSQLiteStatement releasePool = ((DaoHolder)this.target).updateLastFlags;
         SupportSQLiteStatement statement = pool.acquire();
         statement.bindLong(1, this.value);
         statement.bindLong(2, this.id);

         // setTransactionSuccessful() only after executeUpdateDelete() succeeds. endTransaction() and then release(statement) run even when either throws.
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
         // Keeps case 0 from falling into the RouteDao branch, whose cast would fail on a
         // DaoHolder.
         break;
      default:
         pool = ((RouteDao)this.target).updateTime;
         releasePool = ((RouteDao)this.target).updateTime;
         statement = pool.acquire();
         statement.bindLong(1, this.value);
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

      // Always Unit, and the result of executeUpdateDelete() is discarded.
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
