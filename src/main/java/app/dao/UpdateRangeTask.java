package app.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import androidx.room.SharedSQLiteStatement;
import kotlin.Unit;

/**
 * Binds start at 1 and end at 2, on lookupQuery for kind 0 or on updateTime otherwise.
 */
public final class UpdateRangeTask implements Callable {
   // 0 runs on a DaoHolder target, anything else on a LocationDatabase target.
   public final int kind;
   public final Object target;
   public final long start;
   public final long end;

   /**
    * kind is taken as given, so target must match it or run() throws ClassCastException.
    */
   public UpdateRangeTask(Object target, long start, long end, int kind) {
      this.kind = kind;
      this.target = target;
      this.start = start;
      this.end = end;
   }

   public final Unit run() {
      Unit unit = Unit.INSTANCE;
      switch(this.kind) {
      case 0:
         SharedSQLiteStatement pool = ((DaoHolder)this.target).lookupQuery;
         SharedSQLiteStatement releasePool = ((DaoHolder)this.target).lookupQuery;
         SupportSQLiteStatement statement = pool.acquire();
         statement.bindLong(1, this.start);
         statement.bindLong(2, this.end);

         // l() only after v() succeeds. i() and then f(statement) run even when either throws.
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
         pool = ((LocationDatabase)this.target).updateTime;
         releasePool = ((LocationDatabase)this.target).updateTime;
         statement = pool.acquire();
         statement.bindLong(1, this.start);
         statement.bindLong(2, this.end);

         try {
            ((LocationDatabase)this.target).database.beginTransaction();

            try {
               statement.executeUpdateDelete();
               ((LocationDatabase)this.target).database.setTransactionSuccessful();
            } finally {
               ((LocationDatabase)this.target).database.endTransaction();
            }
         } finally {
            releasePool.release(statement);
         }
      }

      return unit;
   }

   @Override
   public final Object call() {
      // Both kinds only run(); the result is always the unit value.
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
