/*
 * Wraps one unit of work in a Callable chosen by kind. Kinds 0 to 2 insert one entity through the
 * owner's insert adapter inside a transaction and return the new row id as a Long. Any other kind
 * runs item as a Runnable and returns null.
 */
package app.dao;

import androidx.room.RoomDatabase;
import java.util.concurrent.Callable;

public final class DispatchTask implements Callable {
   public final int kind;
   public final Object owner;
   public final Object item;

   public DispatchTask(Object owner, int kind, Object item) {
      this.kind = kind;
      this.owner = owner;
      this.item = item;
   }

   /**
    * Returns the Long from insertAndReturnId. The id is assigned inside the try, so a failed
    * insert propagates as an exception instead of returning a value.
    */
   public final Long insertAndGetId() {
      Object owner = this.owner;
      Object item = this.item;
      // owner and item must fit the kind: 0 is CoordsDao with CoordsEntity, 1 is DaoHolder with
      // LocationEntity, and 2 is RouteDao with RouteEntity. A mismatch throws
      // ClassCastException.
      switch(this.kind) {
      case 0: {
         CoordsDao dao = (CoordsDao)owner;
         RoomDatabase db = dao.__db;
         db.beginTransaction();

         Long id;
         try {
            id = dao.__insertAdapterOfCoordsEntity.insertAndReturnId((CoordsEntity)item);
            // setTransactionSuccessful() is reached only if the insert returned normally; endTransaction() always runs.
            dao.__db.setTransactionSuccessful();
         } finally {
            db.endTransaction();
         }

         return id;
      }
      case 1: {
         DaoHolder holder = (DaoHolder)owner;
         RoomDatabase db = holder.database;
         db.beginTransaction();

         Long id;
         try {
            id = holder.insertAdapter.insertAndReturnId((LocationEntity)item);
            holder.database.setTransactionSuccessful();
         } finally {
            db.endTransaction();
         }

         return id;
      }
      // Any kind other than 0 or 1 lands here, but call() only sends kind 2 to this method.
      default: {
         RouteDao database = (RouteDao)owner;
         RoomDatabase db = database.database;
         db.beginTransaction();

         Long id;
         try {
            id = database.insertAdapter.insertAndReturnId((RouteEntity)item);
            database.database.setTransactionSuccessful();
         } finally {
            db.endTransaction();
         }

         return id;
      }
      }
   }

   @Override
   public final Object call() {
      switch(this.kind) {
      case 0:
         return this.insertAndGetId();
      case 1:
         return this.insertAndGetId();
      case 2:
         return this.insertAndGetId();
      // Kinds 3 and up need a Runnable in item; any other type throws ClassCastException.
      default:
         ((Runnable)this.item).run();
         return null;
      }
   }
}
