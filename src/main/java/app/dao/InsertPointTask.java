package app.dao;

import f3.d0_2;
import i3.f_2;
import java.util.concurrent.Callable;
import u.d_2;
import v7.i_2;

/**
 * Binds time at 1 and the two doubles at 2 and 3 of the idQuery statement, then executes it.
 */
public final class InsertPointTask implements Callable {
   public final DaoHolder dao;
   public final long time;
   public final double x;
   public final double y;

   public InsertPointTask(DaoHolder dao, long time, double x, double y) {
      this.dao = dao;
      this.time = time;
      this.x = x;
      this.y = y;
   }

   @Override
   public final Object call() {
      DaoHolder dao = this.dao;
      d_2 pool = dao.idQuery;
      d0_2 database = dao.database;
      f_2 statement = pool.c();
      statement.O(1, this.time);
      statement.B(2, this.x);
      statement.B(3, this.y);

      // l() only after v() succeeds; i() and pool.f(statement) run regardless.
      try {
         database.b();

         try {
            statement.v();
            database.l();
         } finally {
            database.i();
         }
      } finally {
         pool.f(statement);
      }

      return i_2.a;
   }
}
