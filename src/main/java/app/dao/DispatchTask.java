package app.dao;

import java.util.concurrent.Callable;

/**
 * Kinds 0, 1 and 2 insert item and return its id as a Long. Any other kind treats item as a
 * Runnable and returns null.
 */
public final class DispatchTask implements Callable {
   public final int kind;
   public final Object owner;
   public final Object item;

   public DispatchTask(Object owner, int kind, Object item) {
      this.kind = kind;
      this.owner = owner;
      this.item = item;
   }

   public final Long insertAndGetId() {
      Object owner = this.owner;
      Object item = this.item;
      // owner and item must fit the kind: 0 is CoordsDao with CoordsEntity, 1 is DaoHolder with
      // LocationEntity, and 2 is LocationDatabase with RouteEntity. A mismatch throws
      // ClassCastException.
      switch(this.kind) {
      case 0: {
         CoordsDao dao = (CoordsDao)owner;
         f3.d0_2 db = dao.__db;
         db.b();

         Long id;
         try {
            id = dao.__insertAdapterOfCoordsEntity.h((CoordsEntity)item);
            // l() is reached only if the insert returned normally; i() always runs.
            dao.__db.l();
         } finally {
            db.i();
         }

         return id;
      }
      case 1: {
         DaoHolder holder = (DaoHolder)owner;
         f3.d0_2 db = holder.database;
         db.b();

         Long id;
         try {
            id = holder.helper.h((LocationEntity)item);
            holder.database.l();
         } finally {
            db.i();
         }

         return id;
      }
      default: {
         LocationDatabase database = (LocationDatabase)owner;
         f3.d0_2 db = database.database;
         db.b();

         Long id;
         try {
            id = database.insertAdapter.h((RouteEntity)item);
            database.database.l();
         } finally {
            db.i();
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
      default:
         ((Runnable)this.item).run();
         return null;
      }
   }
}
