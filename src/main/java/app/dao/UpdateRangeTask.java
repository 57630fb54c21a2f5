package app.dao;

import i3.f_2;
import java.util.concurrent.Callable;
import u.d_2;
import v7.i_2;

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

   public final i_2 run() {
      i_2 unit = i_2.a;
      switch(this.kind) {
      case 0:
         d_2 pool = ((DaoHolder)this.target).lookupQuery;
         d_2 releasePool = ((DaoHolder)this.target).lookupQuery;
         f_2 statement = pool.c();
         statement.O(1, this.start);
         statement.O(2, this.end);

         // l() only after v() succeeds. i() and then f(statement) run even when either throws.
         try {
            ((DaoHolder)this.target).database.b();

            try {
               statement.v();
               ((DaoHolder)this.target).database.l();
            } finally {
               ((DaoHolder)this.target).database.i();
            }
         } finally {
            releasePool.f(statement);
         }
         break;
      default:
         pool = ((LocationDatabase)this.target).updateTime;
         releasePool = ((LocationDatabase)this.target).updateTime;
         statement = pool.c();
         statement.O(1, this.start);
         statement.O(2, this.end);

         try {
            ((LocationDatabase)this.target).database.b();

            try {
               statement.v();
               ((LocationDatabase)this.target).database.l();
            } finally {
               ((LocationDatabase)this.target).database.i();
            }
         } finally {
            releasePool.f(statement);
         }
      }

      return unit;
   }

   @Override
   public final Object call() {
      // Both kinds only run(); the result is always the unit value.
      i_2 unit = i_2.a;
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
