package app.dao;

/**
 * Owns the coords insert adapter, built with kind 0 so that it writes coords_table.
 */
public final class CoordsDao {
   public final f3.d0_2 __db;
   public final EntityInsertAdapter __insertAdapterOfCoordsEntity;
   public final StatementAdapter __updateAdapterOfCoordsEntity;

   public CoordsDao(f3.d0_2 db) {
      this.__db = db;
      this.__insertAdapterOfCoordsEntity = new EntityInsertAdapter(this, db, 0);
      this.__updateAdapterOfCoordsEntity = new StatementAdapter(this, db, 12);
   }
}
