package app.dao;

import f3.d0_2;
import i3.f_2;
import java.util.concurrent.Callable;
import u.d_2;
import v7.i_2;

/**
 * Binds name and three longs at positions 1 to 4 of the summaryQuery statement, then executes it.
 */
public final class InsertNamedTimedTask implements Callable {
   public final DaoHolder dao;
   public final String name;
   public final long first;
   public final long second;
   public final long third;

   public InsertNamedTimedTask(DaoHolder dao, String name, long first, long second, long third) {
      this.dao = dao;
      this.name = name;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final Object call() {
      DaoHolder dao = this.dao;
      d_2 pool = dao.summaryQuery;
      d0_2 database = dao.database;
      f_2 statement = pool.c();
      statement.p(1, this.name);
      statement.O(2, this.first);
      statement.O(3, this.second);
      statement.O(4, this.third);

      // l() is skipped if v() throws; i() and then pool.f(statement) always run.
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
