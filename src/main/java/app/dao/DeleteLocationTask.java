package app.dao;

import java.util.concurrent.Callable;

/**
 * Runs CoordsDao's __updateAdapterOfCoordsEntity statement with id bound to placeholder 1; nothing
 * else is bound.
 */
public final class DeleteLocationTask implements Callable {
   public final CoordsDao database;
   public final int id;

   public DeleteLocationTask(CoordsDao database, int id) {
      this.database = database;
      this.id = id;
   }

   @Override
   public final Object call() {
      CoordsDao database = this.database;
      u.d_2 acquiredStatus = database.__updateAdapterOfCoordsEntity;
      f3.d0_2 db = database.__db;
      i3.f_2 statement = acquiredStatus.c();
      statement.O(1, this.id);

      try {
         db.b();
         try {
            statement.v();
            db.l();
         } finally {
            db.i();
         }
      } finally {
         // The statement is handed back even when execution throws.
         acquiredStatus.f(statement);
      }

      return v7.i_2.a;
   }
}
