/*
 * Supplies the SQL for one shared prepared statement. Room's SharedSQLiteStatement calls
 * createQuery when it needs to compile the statement, and the kind given at construction picks a
 * fixed query. The owner is stored but createQuery does not read it.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Statements of routes_table (kinds 0 to 11, held by RouteDao) and of coords_table (kind
 * 12, held by CoordsDao). The order of the ? placeholders defines the binding positions of the
 * task that runs each one. Kinds 2, 5 and 6 are built but never run.
 */
public final class StatementAdapter extends SharedSQLiteStatement {
   public final Object owner;
   public final int kind;

   public StatementAdapter(Object owner, RoomDatabase database, int kind) {
      // Ties the statement to this database, the one it is compiled and run against.
      super(database);
      this.owner = owner;
      this.kind = kind;
   }

   @Override
   public final String createQuery() {
      String query;
      // Any kind without its own case, such as 2, 5, 6 or 12, gets the coords_table delete from
      // the default branch.
      switch(this.kind) {
      case 0:
         query = "UPDATE routes_table SET flags=? WHERE id=?";
         break;
      case 1:
         query = "UPDATE routes_table SET routename=?, routedescription=? WHERE id=?";
         break;
      case 3:
         query = "DELETE FROM routes_table";
         break;
      case 4:
         // The points of the route go with it through ON DELETE CASCADE.
         query = "DELETE FROM routes_table WHERE id=?";
         break;
      case 7:
         // Eleven placeholders: ten columns from routedistance to routebreaktime, then the id at
         // position 11.
         query = "UPDATE routes_table SET routedistance=?, altabsroute=?, distance=?, seconds=?, secondstotal=?, maxspeed=?, timepausesum=?, pausetimestamp=?, timestamproute=?, routebreaktime=? WHERE id=?";
         break;
      case 8:
         query = "UPDATE routes_table SET routedistance=?, maxspeed=? WHERE id=?";
         break;
      case 9:
         query = "UPDATE routes_table SET routetime=? WHERE id=?";
         break;
      case 10:
         query = "UPDATE routes_table SET timestamproute=?, routeStartTime=? WHERE id=?";
         break;
      case 11:
         // Thirteen placeholders in this exact order; for example routetime is bound at 2 and
         // routedescription at 3, so the column list and the task's bind order must change
         // together.
         query = "UPDATE routes_table SET routename=?, routetime=?, routedescription=?, routedistance=?, routeStartTime=?, routeFinishTime=?, seconds=?, secondstotal=?, timepausesum=?, maxspeed=?, points=?, hash=? WHERE id=?";
         break;
      default:
         query = "DELETE FROM coords_table WHERE id=?";
      }

      return query;
   }
}
