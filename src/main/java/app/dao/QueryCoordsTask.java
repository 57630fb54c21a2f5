package app.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Reads every row of query into CoordsEntity objects. Kind only decides where the query's D() is
 * called.
 */
public final class QueryCoordsTask implements Callable {
   public final int kind;
   public final CoordsDao dao;
   public final f3.f0_2 query;

   public QueryCoordsTask(CoordsDao dao, f3.f0_2 query, int kind) {
      this.kind = kind;
      this.dao = dao;
      this.query = query;
   }

   public final ArrayList queryCoords() {
      f3.f0_2 query = this.query;
      CoordsDao dao = this.dao;
      switch(this.kind) {
      case 0: {
         // Column indices are looked up by name once, before the loop. An empty result yields an
         // empty list of capacity 0.
         Cursor cursor = com.bumptech.glide.f_2.n(dao.__db, query);

         ArrayList list;
         try {
            int idColumn = com.bumptech.glide.e_2.l(cursor, "id");
            int titleColumn = com.bumptech.glide.e_2.l(cursor, "title");
            int latitudeColumn = com.bumptech.glide.e_2.l(cursor, "latitude");
            int longitudeColumn = com.bumptech.glide.e_2.l(cursor, "longitude");
            int statusColumn = com.bumptech.glide.e_2.l(cursor, "status");
            list = new ArrayList<>(cursor.getCount());

            while(cursor.moveToNext()) {
               int id = cursor.getInt(idColumn);
               String title = cursor.getString(titleColumn);
               double latitude = cursor.getDouble(latitudeColumn);
               double longitude = cursor.getDouble(longitudeColumn);
               int status = cursor.getInt(statusColumn);
               list.add(new CoordsEntity(id, title, latitude, longitude, status));
            }
         } finally {
            // The cursor is closed even if reading a row throws. Kind 0 never calls D() during
            // call() and leaves it to finalize.
            cursor.close();
         }

         return list;
      }
      default: {
         Cursor cursor = com.bumptech.glide.f_2.n(dao.__db, query);

         ArrayList list;
         try {
            int idColumn = com.bumptech.glide.e_2.l(cursor, "id");
            int titleColumn = com.bumptech.glide.e_2.l(cursor, "title");
            int latitudeColumn = com.bumptech.glide.e_2.l(cursor, "latitude");
            int longitudeColumn = com.bumptech.glide.e_2.l(cursor, "longitude");
            int statusColumn = com.bumptech.glide.e_2.l(cursor, "status");
            list = new ArrayList<>(cursor.getCount());

            while(cursor.moveToNext()) {
               int id = cursor.getInt(idColumn);
               String title = cursor.getString(titleColumn);
               double latitude = cursor.getDouble(latitudeColumn);
               double longitude = cursor.getDouble(longitudeColumn);
               int status = cursor.getInt(statusColumn);
               list.add(new CoordsEntity(id, title, latitude, longitude, status));
            }
         } finally {
            cursor.close();
            // Other kinds call D() here, after every read, once the cursor is closed.
            query.D();
         }

         return list;
      }
      }
   }

   @Override
   public final Object call() {
      switch(this.kind) {
      case 0:
         return this.queryCoords();
      default:
         return this.queryCoords();
      }
   }

   /**
    * Only kind 0 calls D() here, matching the read path that skips it; other kinds defer to
    * Object.finalize.
    */
   @Override
   public final void finalize() throws Throwable {
      switch(this.kind) {
      case 0:
         this.query.D();
         return;
      default:
         super.finalize();
      }
   }
}
