package app.dao;

import f3.d0_2;
import i3.f_2;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import v7.i_2;
import x7.b_2;

/**
 * Runs one operation over a list of ids. Kind 0 passes the whole list to the helper; any other
 * kind deletes the matching rows from location_table.
 */
public final class LocationBatchTask implements Callable {
   public final int kind;
   public final DaoHolder dao;
   public final List ids;

   public LocationBatchTask(DaoHolder dao, List ids, int kind) {
      this.kind = kind;
      this.dao = dao;
      this.ids = ids;
   }

   @Override
   public final Object call() {
      int kind = this.kind;
      DaoHolder dao = this.dao;
      List ids = this.ids;
      switch(kind) {
      case 0:
         d0_2 database = dao.database;
         database.b();

         b_2 result;
         try {
            // l() is reached only if the helper call returns normally; i() runs either way.
            result = dao.helper.i(ids);
            database.l();
         } finally {
            database.i();
         }

         return result;
      default:
         // Adds one placeholder per id, e.g. three ids give "DELETE FROM location_table WHERE id
         // in (?,?,?)".
         StringBuilder query = new StringBuilder();
         query.append("DELETE FROM location_table WHERE id in (");
         int count = ids.size();

         for(int index = 0; index < count; ++index) {
            query.append("?");
            if(index < count - 1) {
               query.append(",");
            }
         }

         query.append(")");
         String sql = query.toString();
         dao.database.a();
         // Refuse to run on a thread that is bound to a suspending transaction.
         if(!dao.database.f().V().G() && dao.database.j.get() != null) {
            throw new IllegalStateException("Cannot access database on a different coroutine context inherited from a suspending transaction.".toString());
         }

         f_2 statement = dao.database.f().V().w(sql);
         Iterator iterator = ids.iterator();

         // Positions start at 1 and follow iteration order, so they line up with the placeholders.
         // A non-Long element makes the cast throw.
         for(int position = 1; iterator.hasNext(); ++position) {
            Long id = (Long)iterator.next();
            statement.O(position, id);
         }

         database = dao.database;
         database.b();

         try {
            statement.v();
            database.l();
         } finally {
            database.i();
         }

         return i_2.a;
      }
   }
}
