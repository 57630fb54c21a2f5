/*
 * Immutable pair of display strings, both required non-null at construction; equality, hashing and
 * the text form are built from these two fields alone, so two instances with the same strings are
 * interchangeable.
 */
package app.route;

import kotlin.jvm.internal.Intrinsics;

public final class MapUiStateCamera {
   public final String exposition;
   public final String zoom;

   /**
    * Both checks run before any field is set, so a null argument throws and no instance is
    * created.
    */
   public MapUiStateCamera(String tvExposition, String tvZoom) {
      Intrinsics.checkNotNullParameter(tvExposition, "tvExposition");
      Intrinsics.checkNotNullParameter(tvZoom, "tvZoom");
      this.exposition = tvExposition;
      this.zoom = tvZoom;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MapUiStateCamera)) {
         return false;
      } else {
         MapUiStateCamera camera = (MapUiStateCamera)other;
         if (!Intrinsics.areEqual(this.exposition, camera.exposition)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.zoom, camera.zoom);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Exposition hash times 31 plus zoom hash; e.g. hashes 2 and 5 give 2*31+5 = 67. It stays
      // consistent with equals because both use exactly these two fields.
      return this.zoom.hashCode() + this.exposition.hashCode() * 31;
   }

   @Override
   public final String toString() {
      String exposition = this.exposition;
      String zoom = this.zoom;
      // Uses the constructor parameter names, e.g. MapUiStateCamera(tvExposition=a, tvZoom=b).
      StringBuilder builder = new StringBuilder("MapUiStateCamera(tvExposition=");
      builder.append(exposition);
      builder.append(", tvZoom=");
      builder.append(zoom);
      builder.append(")");
      return builder.toString();
   }
}
