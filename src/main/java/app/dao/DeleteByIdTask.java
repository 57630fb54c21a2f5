package app.dao;

import i3.f_2;
import java.util.concurrent.Callable;
import u.d_2;
import v7.i_2;

/**
 * Executes one pooled statement bound only to the id. Kind picks the pool, and target must be the
 * matching type or the cast throws ClassCastException.
 */
public final class DeleteByIdTask implements Callable {
   // 0 runs on a DaoHolder target, anything else on a LocationDatabase target.
   public final int kind;
   public final Object target;
   public final long id;

   public DeleteByIdTask(int kind, long id, Object target) {
      this.kind = kind;
      this.target = target;
      this.id = id;
   }

   public final i_2 run() {
      i_2 unit = i_2.a;
      switch(this.kind) {
      case 0:
         d_2 pool = ((DaoHolder)this.target).locationQuery;
         d_2 releasePool = ((DaoHolder)this.target).locationQuery;
         f_2 statement = pool.c();
         statement.O(1, this.id);

         // The outer finally runs f(statement) even when v() or the database calls throw. l() runs
         // only after v() succeeds.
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
         pool = ((LocationDatabase)this.target).updateTitle;
         releasePool = ((LocationDatabase)this.target).updateTitle;
         statement = pool.c();
         statement.O(1, this.id);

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
