/*
 * A coroutine body that moves the map fragment's location circle to a new LatLng. invoke builds a
 * fresh instance through create, which stores the position on it, and then runs invokeSuspend at
 * once with Unit. invokeSuspend writes the position into the view model's circleLat and circleLng
 * and rebuilds the circle geometry with the view model's circleRadius. While the fragment's
 * locationCircle is null, nothing is stored or drawn.
 */
package app.route;

import com.google.android.gms.maps.model.LatLng;
import com.yandex.mapkit.geometry.Circle;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.CircleMapObject;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CircleGeometryUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

   public Object latLng;
   public final MapFragment owner;

   public CircleGeometryUpdater(MapFragment owner, Continuation cont) {
      super(2, cont);
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      LatLng position = (LatLng)value;
      Continuation cont = (Continuation)continuation;
      CircleGeometryUpdater updater = (CircleGeometryUpdater) create(position, cont);
      Unit unit = Unit.INSTANCE;
      // invokeSuspend is called directly with Unit, so the update runs synchronously and invoke
      // returns Unit without suspending.
      updater.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      CircleGeometryUpdater updater;
      updater = new CircleGeometryUpdater(this.owner, continuation);
      // invokeSuspend receives only the result, so the position is carried on the new instance.
      updater.latLng = value;
      return updater;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      LatLng position = (LatLng)this.latLng;
      MapFragment fragment = this.owner;
      if (fragment.locationCircle != null) {
         MapViewModel viewModel = fragment.getViewModel();
         Intrinsics.checkNotNull(position);
         // The coordinates are written to the view model before the geometry is set, so circleLat
         // and circleLng always match the centre being drawn.
         double latitude = viewModel.circleLat = position.latitude;
         double longitude = fragment.getViewModel().circleLng = position.longitude;
         CircleMapObject circle = fragment.locationCircle;
         if (circle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("circleMapObject");
            throw null;
         } else {
            circle.setGeometry(new Circle(new Point(latitude, longitude), fragment.getViewModel().circleRadius));
         }
      }

      return Unit.INSTANCE;
   }
}
