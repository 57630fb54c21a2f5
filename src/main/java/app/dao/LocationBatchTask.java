package app.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;

/**
 * Runs one operation over a list of ids. Kind 0 passes the whole list to the insertAdapter; any other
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
         RoomDatabase database = dao.database;
         database.beginTransaction();

         List result;
         try {
            // setTransactionSuccessful() is reached only if the insertAdapter call returns normally; endTransaction() runs either way.
            result = dao.insertAdapter.insertAndReturnIdsList(ids);
            database.setTransactionSuccessful();
         } finally {
            database.endTransaction();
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
         dao.database.assertNotMainThread();
         // Refuse to run on a thread that is bound to a suspending transaction.
         if(!dao.database.getOpenHelper().getWritableDatabase().inTransaction() && dao.database.getSuspendingTransactionId().get() != null) {
            throw new IllegalStateException("Cannot access database on a different coroutine context inherited from a suspending transaction.".toString());
         }

         SupportSQLiteStatement statement = dao.database.getOpenHelper().getWritableDatabase().compileStatement(sql);
         Iterator iterator = ids.iterator();

         // Positions start at 1 and follow iteration order, so they line up with the placeholders.
         // A non-Long element makes the cast throw.
         for(int position = 1; iterator.hasNext(); ++position) {
            Long id = (Long)iterator.next();
            statement.bindLong(position, id);
         }

         database = dao.database;
         database.beginTransaction();

         try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
         } finally {
            database.endTransaction();
         }

         return Unit.INSTANCE;
      }
   }
}
