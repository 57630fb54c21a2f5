package app.route;

import android.location.Location;

import b8.h_2;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.PlacemarkMapObject;
import f8.p_2;
import m5.f_2;
import v7.i_2;
import z7.e_2;

/**
 * Coroutine that moves the marker to each received location.
 */
public final class UserLocationUpdater extends h_2 implements p_2 {

   public Object lastLocation;
   public final MapFragment owner;

   public UserLocationUpdater(MapFragment owner, e_2 cont) {
      super(2, cont);
      this.owner = owner;
   }

   @Override
   public final Object g(Object value, Object continuation) {
      Location location = (Location)value;
      e_2 cont = (e_2)continuation;
      UserLocationUpdater updater = (UserLocationUpdater) o(location, cont);
      i_2 unit = i_2.a;
      updater.q(unit);
      return unit;
   }

   @Override
   public final e_2 o(Object value, e_2 continuation) {
      UserLocationUpdater updater;
      updater = new UserLocationUpdater(this.owner, continuation);
      // q receives only the result, so the location is carried on the new instance.
      updater.lastLocation = value;
      return updater;
   }

   @Override
   public final Object q(Object result) {
      f_2.P(result);
      Location location = (Location)this.lastLocation;
      PlacemarkMapObject marker = this.owner.searchResultMarker;
      // Until the marker exists, updates are dropped, not queued. The next location after creation
      // places it.
      if (marker != null) {
         if (marker == null) {
            e6.a_2.C("placemarkMapObject");
            throw null;
         }

         e6.a_2.e(location);
         double latitude = location.getLatitude();
         marker.setGeometry(new Point(latitude, location.getLongitude()));
      }

      return i_2.a;
   }
}
