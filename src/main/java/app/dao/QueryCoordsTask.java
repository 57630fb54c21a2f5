/*
 * Runs a prepared RoomSQLiteQuery against CoordsDao's database and maps each result row to a
 * CoordsEntity by column name. The list keeps cursor order, and call() hands it back unchanged.
 */
package app.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Reads every row of query into CoordsEntity objects. Kind only decides where the query's release() is
 * called.
 */
public final class QueryCoordsTask implements Callable {
   public final int kind;
   public final CoordsDao dao;
   public final RoomSQLiteQuery query;

   public QueryCoordsTask(CoordsDao dao, RoomSQLiteQuery query, int kind) {
      this.kind = kind;
      this.dao = dao;
      this.query = query;
   }

   public final ArrayList queryCoords() {
      RoomSQLiteQuery query = this.query;
      CoordsDao dao = this.dao;
      switch(this.kind) {
      case 0: {
         // maybeCopy is false and there is no cancellation signal, so the cursor is not copied
         // first and must stay open while rows are read.
         Cursor cursor = DBUtil.query(dao.__db, query, false, null);

         ArrayList list;
         try {
            // Column indexes are looked up by name once, before the loop. A result missing any of
            // these five columns throws before a single row is read.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int latitudeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int longitudeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int statusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            // getCount() only presizes the list. An empty result gives an empty list, not null.
            list = new ArrayList<>(cursor.getCount());

            while(cursor.moveToNext()) {
               int id = cursor.getInt(idColumn);
               // A NULL title comes back as null and makes the CoordsEntity constructor throw,
               // ending the read with the cursor still closed by the finally.
               String title = cursor.getString(titleColumn);
               double latitude = cursor.getDouble(latitudeColumn);
               double longitude = cursor.getDouble(longitudeColumn);
               int status = cursor.getInt(statusColumn);
               list.add(new CoordsEntity(id, title, latitude, longitude, status));
            }
         } finally {
            // The cursor is closed even if reading a row throws. Kind 0 never calls release() during
            // call() and leaves it to finalize.
            cursor.close();
         }

         return list;
      }
      default: {
         // Same mapping as kind 0; only the finally block differs.
         Cursor cursor = DBUtil.query(dao.__db, query, false, null);

         ArrayList list;
         try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int latitudeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int longitudeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int statusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "status");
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
            // Other kinds call release() here, after every read, once the cursor is closed.
            query.release();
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
    * Only kind 0 calls release() here, matching the read path that skips it; other kinds defer to
    * Object.finalize.
    */
   @Override
   public final void finalize() throws Throwable {
      switch(this.kind) {
      case 0:
         this.query.release();
         return;
      default:
         super.finalize();
      }
   }
}
