package app.dao;

import i3.f_2;
import java.util.concurrent.Callable;
import u.d_2;
import v7.i_2;

/**
 * kind is fixed by which constructor is used, so the target cast in run() always matches its type.
 */
public final class UpdateTimestampTask implements Callable {
   // 0 runs on a DaoHolder target, 1 on a LocationDatabase target.
   public final int kind;
   public final Object target;
   public final long id;
   public final int count;

   public UpdateTimestampTask(DaoHolder target, long id, int count) {
      this.kind = 0;
      this.target = target;
      this.id = id;
      this.count = count;
   }

   /**
    * Takes count before id, the reverse of the DaoHolder constructor.
    */
   public UpdateTimestampTask(LocationDatabase target, int count, long id) {
      this.kind = 1;
      this.target = target;
      this.count = count;
      this.id = id;
   }

   public final i_2 run() {
      i_2 unit = i_2.a;
      switch(this.kind) {
      case 0:
         d_2 pool = ((DaoHolder)this.target).countQuery;
         d_2 releasePool = ((DaoHolder)this.target).countQuery;
         f_2 statement = pool.c();
         // Kind 0 binds id at 1 and count at 2.
         statement.O(1, this.id);
         statement.O(2, this.count);

         // l() only after v() succeeds; i() and then f(statement) run regardless.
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
         pool = ((LocationDatabase)this.target).updateFlagsById;
         releasePool = ((LocationDatabase)this.target).updateFlagsById;
         statement = pool.c();
         // This branch binds count at 1 and id at 2, the reverse of kind 0. The order must match
         // updateFlagsById's placeholders.
         statement.O(1, this.count);
         statement.O(2, this.id);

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
