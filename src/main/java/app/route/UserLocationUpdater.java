/*
 * A coroutine body that moves the map fragment's searchResultMarker to a new Location. invoke
 * builds a fresh instance through create, which holds the location, and runs invokeSuspend at once
 * with Unit. invokeSuspend sets the marker's geometry to the location's latitude and longitude.
 * While the marker is null, nothing changes.
 */
package app.route;

import android.location.Location;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.PlacemarkMapObject;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class UserLocationUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

   public Object lastLocation;
   public final MapFragment owner;

   public UserLocationUpdater(MapFragment owner, Continuation cont) {
      super(2, cont);
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      Location location = (Location)value;
      Continuation cont = (Continuation)continuation;
      UserLocationUpdater updater = (UserLocationUpdater) create(location, cont);
      Unit unit = Unit.INSTANCE;
      updater.invokeSuspend(unit);
      // The body runs synchronously, so invoke returns Unit without suspending.
      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      UserLocationUpdater updater;
      updater = new UserLocationUpdater(this.owner, continuation);
      // invokeSuspend receives only the result, so the location is carried on the new instance.
      updater.lastLocation = value;
      return updater;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      Location location = (Location)this.lastLocation;
      PlacemarkMapObject marker = this.owner.searchResultMarker;
      if (marker != null) {
         if (marker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("placemarkMapObject");
            throw null;
         }

         // Once a marker exists, the location must be non-null; checkNotNull throws otherwise.
         Intrinsics.checkNotNull(location);
         double latitude = location.getLatitude();
         // Point takes latitude first and then longitude.
         marker.setGeometry(new Point(latitude, location.getLongitude()));
      }

      return Unit.INSTANCE;
   }
}
