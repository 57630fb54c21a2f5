package app.dao;

import java.util.concurrent.Callable;

/**
 * Binds distance, speed and routeId to placeholders 1 to 3 of the updateSpeed statement, then runs
 * it.
 */
public final class UpdateDistanceTask implements Callable {
   public final LocationDatabase database;
   public final double distance;
   public final float speed;
   public final long routeId;

   public UpdateDistanceTask(LocationDatabase database, double distance, float speed, long routeId) {
      this.database = database;
      this.distance = distance;
      this.speed = speed;
      this.routeId = routeId;
   }

   @Override
   public final Object call() {
      LocationDatabase database = this.database;
      u.d_2 updateSpeed = database.updateSpeed;
      f3.d0_2 db = database.database;
      i3.f_2 statement = updateSpeed.c();
      statement.B(1, this.distance);
      statement.B(2, this.speed);
      statement.O(3, this.routeId);

      // i() runs in the inner finally, and the statement goes back to updateSpeed in the outer
      // one, even when v() throws.
      try {
         db.b();
         try {
            statement.v();
            db.l();
         } finally {
            db.i();
         }
      } finally {
         updateSpeed.f(statement);
      }

      return v7.i_2.a;
   }
}
