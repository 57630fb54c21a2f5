/*
 * Supplies one fixed SQL statement for location_table per kind, which Room reuses as a shared
 * statement. Callers bind values to the placeholders in the order they appear. Kinds 0 to 12 each
 * have their own update or delete, and any other kind gets the bit-mask update.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LocationUpdateStatements extends SharedSQLiteStatement {
   public final int kind;

   public LocationUpdateStatements(RoomDatabase database, int kind) {
      super(database);
      this.kind = kind;
   }

   @Override
   public final String createQuery() {
      String query;
      switch(this.kind) {
      case 0:
         query = "UPDATE location_table SET title=? WHERE route_id=? AND id = ?";
         break;
      case 1:
         query = "UPDATE location_table SET distance=?, speedmax=? WHERE route_id=? AND id = ?";
         break;
      case 2:
         query = "UPDATE location_table SET urilist=? WHERE id = ?";
         break;
      case 3:
         // The subquery takes the largest id in the whole table. The row changes only if that row
         // also has the given route_id. Kinds 10 and 11 select their row the same way.
         query = "UPDATE location_table SET flags=? WHERE route_id=? AND id = (SELECT MAX(id) FROM location_table)";
         break;
      case 4:
         query = "DELETE FROM location_table";
         break;
      case 5:
         query = "DELETE FROM location_table WHERE route_id=?";
         break;
      case 6:
         query = "DELETE FROM location_table WHERE id=?";
         break;
      case 7:
         query = "UPDATE location_table SET distance=?, wayaltmin=?, wayaltmax=?, speedmax=?, time=? WHERE id=?";
         break;
      case 8:
         // flags | ? only sets bits: flags 1 with 4 bound becomes 5, and bits already set stay
         // set.
         query = "UPDATE location_table SET title=?, distance=?, speedmax=?, time=?, urilist=?, wayaltmin=?, wayaltmax=?, flags= flags | ? WHERE route_id=? AND id = ?";
         break;
      case 9:
         query = "UPDATE location_table SET title=?, flags=flags | ? WHERE route_id=? AND id = ?";
         break;
      case 10:
         query = "UPDATE location_table SET title=?, distance=?, speedmax=?, time=?, urilist=?, wayaltmin=?, wayaltmax=?, flags= flags | ? WHERE route_id=? AND id = (SELECT MAX(id) FROM location_table)";
         break;
      case 11:
         query = "UPDATE location_table SET title=?, urilist=?, flags= flags | ? WHERE route_id=? AND id = (SELECT MAX(id) FROM location_table)";
         break;
      case 12:
         query = "UPDATE location_table SET flags=? WHERE id = ?";
         break;
      default:
         // flags & ? keeps only the bits present in the bound mask; for example, flags 7 with mask
         // 3 gives 3. A row must match both coordinates exactly, have an empty title, and have bit
         // 0x4 set, because & binds tighter than > in SQLite.
         query = "UPDATE location_table SET flags = flags & ? WHERE latitude = ? AND longitude = ? AND title == '' AND flags & 0x4 > 0";
      }

      return query;
   }
}
