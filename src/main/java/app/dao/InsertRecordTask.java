package app.dao;

import f3.d0_2;
import i3.f_2;
import java.util.concurrent.Callable;
import u.d_2;
import v7.i_2;

/**
 * Binds six values at positions 1 to 6 of the routeQuery statement, then executes it. The order
 * must keep matching its placeholders.
 */
public final class InsertRecordTask implements Callable {
   public final DaoHolder dao;
   public final double weight;
   public final int count;
   public final int size;
   public final float ratio;
   public final int level;
   public final long timestamp;

   public InsertRecordTask(DaoHolder dao, double weight, int count, int size, float ratio, int level, long timestamp) {
      this.dao = dao;
      this.weight = weight;
      this.count = count;
      this.size = size;
      this.ratio = ratio;
      this.level = level;
      this.timestamp = timestamp;
   }

   @Override
   public final Object call() {
      DaoHolder dao = this.dao;
      d_2 pool = dao.routeQuery;
      d0_2 database = dao.database;
      f_2 statement = pool.c();
      statement.B(1, this.weight);
      statement.O(2, this.count);
      statement.O(3, this.size);
      statement.B(4, this.ratio);
      statement.O(5, this.level);
      statement.O(6, this.timestamp);

      // l() runs only after v() succeeds. i() and then f(statement) run even on failure.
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
