package app.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import androidx.room.SharedSQLiteStatement;
import kotlin.Unit;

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
      SharedSQLiteStatement pool = dao.statsQuery;
      RoomDatabase database = dao.database;
      SupportSQLiteStatement statement = pool.acquire();
      statement.bindString(1, this.name);
      statement.bindDouble(2, this.latitude);
      statement.bindDouble(3, this.accuracy);
      statement.bindLong(4, this.type);
      statement.bindString(5, this.label);
      statement.bindLong(6, this.code);
      statement.bindLong(7, this.flags);
      statement.bindLong(8, this.startTime);
      statement.bindLong(9, this.endTime);

      // If v() throws, l() is skipped, but i() and then pool.f(statement) still run.
      try {
         database.beginTransaction();

         try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
         } finally {
            database.endTransaction();
         }
      } finally {
         pool.release(statement);
      }

      return Unit.INSTANCE;
   }
}
