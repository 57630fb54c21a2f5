package app.dao;

import f3.d0_2;
import i3.f_2;
import java.util.concurrent.Callable;
import u.d_2;
import v7.i_2;

/**
 * Binds nine values at positions 1 to 9 of the statsQuery statement, in the same layout as
 * InsertEntryTask minus the final stamp.
 */
public final class InsertTimedEntryTask implements Callable {
   public final DaoHolder dao;
   public final String name;
   public final double latitude;
   public final float accuracy;
   public final int type;
   public final String label;
   public final int code;
   public final int flags;
   public final long startTime;
   public final long endTime;

   public InsertTimedEntryTask(DaoHolder dao, String name, double latitude, float accuracy, int type, String label, int code, int flags, long startTime, long endTime) {
      this.dao = dao;
      this.name = name;
      this.latitude = latitude;
      this.accuracy = accuracy;
      this.type = type;
      this.label = label;
      this.code = code;
      this.flags = flags;
      this.startTime = startTime;
      this.endTime = endTime;
   }

   @Override
   public final Object call() {
      DaoHolder dao = this.dao;
      d_2 pool = dao.statsQuery;
      d0_2 database = dao.database;
      f_2 statement = pool.c();
      statement.p(1, this.name);
      statement.B(2, this.latitude);
      statement.B(3, this.accuracy);
      statement.O(4, this.type);
      statement.p(5, this.label);
      statement.O(6, this.code);
      statement.O(7, this.flags);
      statement.O(8, this.startTime);
      statement.O(9, this.endTime);

      // If v() throws, l() is skipped, but i() and then pool.f(statement) still run.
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
