package app.dao;

import f3.d0_2;
import i3.f_2;
import java.util.concurrent.Callable;
import u.d_2;
import v7.i_2;

/**
 * Binds name at 1 and count at 2 of the rangeQuery statement, then executes it.
 */
public final class InsertCountTask implements Callable {
   public final DaoHolder dao;
   public final String name;
   public final int count;

   public InsertCountTask(DaoHolder dao, String name, int count) {
      this.dao = dao;
      this.name = name;
      this.count = count;
   }

   @Override
   public final Object call() {
      DaoHolder dao = this.dao;
      d_2 pool = dao.rangeQuery;
      d0_2 database = dao.database;
      f_2 statement = pool.c();
      statement.p(1, this.name);
      statement.O(2, this.count);

      // l() only after v() succeeds; i() and pool.f(statement) always run.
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
