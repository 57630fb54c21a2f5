/*
 * Holds the RoomDatabase used for coords work, plus an insert adapter built with kind 0 and a
 * statement adapter built with 12. The task classes read these public fields directly.
 */
package app.dao;

import androidx.room.RoomDatabase;

public final class CoordsDao {
   public final RoomDatabase __db;
   public final EntityInsertAdapter __insertAdapterOfCoordsEntity;
   public final StatementAdapter __preparedStmtOfDeleteLocation;

   public CoordsDao(RoomDatabase db) {
      this.__db = db;
      this.__insertAdapterOfCoordsEntity = new EntityInsertAdapter(this, db, 0);
      this.__preparedStmtOfDeleteLocation = new StatementAdapter(this, db, 12);
   }
}
