/*
 * Builds and holds the statements of routes_table for one database. The constructor creates each
 * StatementAdapter with a kind that selects its SQL, and tasks such as RenameTrackTask and
 * UpdateRecordingTask read the adapter and the database handle from this object.
 */
package app.dao;

import androidx.room.RoomDatabase;

/**
 * Groups one database handle with its statements. insertAdapter uses EntityInsertAdapter kind 2,
 * so it inserts into routes_table.
 */
public final class RouteDao {
   public final RoomDatabase database;
   public final EntityInsertAdapter insertAdapter;
   public final StatementAdapter deleteById;
   public final StatementAdapter updateDistance;
   public final StatementAdapter updateUrilist;
   public final StatementAdapter updateRoute;
   public final StatementAdapter updateSpeed;
   public final StatementAdapter updateTime;
   public final StatementAdapter updateStartTime;
   public final StatementAdapter updateFlagsById;
   public final StatementAdapter deleteAll;
   public final StatementAdapter renameTrack;
   public final StatementAdapter updateRecording;

   public RouteDao(RoomDatabase database) {
      this.database = database;
      // Every adapter here takes this object as owner and the same database handle, so all
      // statements built in this constructor share one handle.
      this.insertAdapter = new EntityInsertAdapter(this, database, 2);
      this.deleteById = new StatementAdapter(this, database, 4);
      this.updateDistance = new StatementAdapter(this, database, 5);
      this.updateUrilist = new StatementAdapter(this, database, 6);
      this.updateRoute = new StatementAdapter(this, database, 7);
      this.updateSpeed = new StatementAdapter(this, database, 8);
      this.updateTime = new StatementAdapter(this, database, 9);
      this.updateStartTime = new StatementAdapter(this, database, 10);
      // Some statements are created without being kept.
      this.updateRecording = new StatementAdapter(this, database, 11);
      // Kind 0 sets flags and then matches id, so its task binds flags at 1 and the id at 2.
      this.updateFlagsById = new StatementAdapter(this, database, 0);
      // Kind 1 takes name, description and id in that order, matching RenameTrackTask's binds 1 to
      // 3.
      this.renameTrack = new StatementAdapter(this, database, 1);
      new StatementAdapter(this, database, 2);
      this.deleteAll = new StatementAdapter(this, database, 3);
   }
}
