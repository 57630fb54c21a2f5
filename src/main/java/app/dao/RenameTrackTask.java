/*
 * Renames one route: call() binds the new name, description and route id to the shared rename
 * statement, runs it inside a transaction and returns the statement to its pool even when the
 * update throws.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import kotlin.Unit;

/**
 * Binds name, description and routeId to placeholders 1 to 3 of the renameTrack statement, then
 * runs it.
 */
public final class RenameTrackTask implements Callable {
   public final RouteDao database;
   public final String name;
   public final String description;
   public final long routeId;

   public RenameTrackTask(RouteDao database, String name, String description, long routeId) {
      this.database = database;
      this.name = name;
      this.description = description;
      this.routeId = routeId;
   }

   @Override
   public final Object call() {
      RouteDao database = this.database;
      SharedSQLiteStatement renameTrack = database.renameTrack;
      RoomDatabase db = database.database;
      // The statement is shared between calls, so it is acquired here and released in the outer
      // finally whatever happens to the update.
      SupportSQLiteStatement statement = renameTrack.acquire();
      statement.bindString(1, this.name);
      statement.bindString(2, this.description);
      statement.bindLong(3, this.routeId);

      try {
         db.beginTransaction();
         try {
            statement.executeUpdateDelete();
            // Reached only if the update did not throw; endTransaction then commits, and otherwise
            // it rolls back.
            db.setTransactionSuccessful();
         } finally {
            db.endTransaction();
         }
      } finally {
         renameTrack.release(statement);
      }

      // The Callable has no data to return, so it yields Kotlin's Unit.
      return Unit.INSTANCE;
   }
}
