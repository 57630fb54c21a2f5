/*
 * Mutable coords_table row with value equality. Two entities are equal only when id, title, both
 * coordinates and status all match, and hashCode mixes the same five fields.
 */
package app.dao;

import kotlin.jvm.internal.Intrinsics;

public final class CoordsEntity {
   public final int id;
   public String title;
   public double latitude;
   public double longitude;
   public final int status;

   public CoordsEntity(int id, String title, double latitude, double longitude, int status) {
      // A null title throws here. Every instance therefore holds a non-null title, including ones
      // built from cursor rows, and hashCode can call title.hashCode() without a check.
      Intrinsics.checkNotNullParameter(title, "title");
      this.id = id;
      this.title = title;
      this.latitude = latitude;
      this.longitude = longitude;
      this.status = status;
   }

   public CoordsEntity() {
      this(0, "", 0.0D, 0.0D, 0);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof CoordsEntity)) {
         return false;
      }
      CoordsEntity entity = (CoordsEntity)other;
      if (this.id != entity.id) {
         return false;
      }
      if (!Intrinsics.areEqual(this.title, entity.title)) {
         return false;
      }
      // Double.compare treats NaN as equal to NaN but 0.0 and -0.0 as different, so entities
      // differing only in the sign of a zero coordinate are not equal.
      if (Double.compare(this.latitude, entity.latitude) != 0) {
         return false;
      }
      if (Double.compare(this.longitude, entity.longitude) != 0) {
         return false;
      }
      return this.status == entity.status;
   }

   @Override
   public final int hashCode() {
      // Each step adds one field's hash and then multiplies by 31. For id 1 the running value is
      // 31, then the title's hash is added before the next multiply.
      int result = Integer.hashCode(this.id) * 31;
      int withTitle = (this.title.hashCode() + result) * 31;
      int withLatitude = (Double.hashCode(this.latitude) + withTitle) * 31;
      int withLongitude = (Double.hashCode(this.longitude) + withLatitude) * 31;
      return Integer.hashCode(this.status) + withLongitude;
   }

   @Override
   public final String toString() {
      return "CoordsEntity(id=" + this.id + ", title=" + this.title + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", status=" + this.status + ")";
   }
}
