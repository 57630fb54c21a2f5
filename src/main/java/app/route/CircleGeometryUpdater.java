package app.route;

import com.google.android.gms.maps.model.LatLng;
import com.yandex.mapkit.geometry.Circle;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.CircleMapObject;

import b8.h_2;
import f8.p_2;
import m5.f_2;
import v7.i_2;
import z7.e_2;

/**
 * Coroutine that recentres the location circle on each received position.
 */
public final class CircleGeometryUpdater extends h_2 implements p_2 {

   public Object latLng;
   public final MapFragment owner;

   public CircleGeometryUpdater(MapFragment owner, e_2 cont) {
      super(2, cont);
      this.owner = owner;
   }

   @Override
   public final Object g(Object value, Object continuation) {
      LatLng position = (LatLng)value;
      e_2 cont = (e_2)continuation;
      CircleGeometryUpdater updater = (CircleGeometryUpdater) o(position, cont);
      i_2 unit = i_2.a;
      updater.q(unit);
      return unit;
   }

   @Override
   public final e_2 o(Object value, e_2 continuation) {
      CircleGeometryUpdater updater;
      updater = new CircleGeometryUpdater(this.owner, continuation);
      // q receives only the result, so the position is carried on the new instance.
      updater.latLng = value;
      return updater;
   }

   @Override
   public final Object q(Object result) {
      f_2.P(result);
      LatLng position = (LatLng)this.latLng;
      MapFragment fragment = this.owner;
      // Before the circle exists, nothing is stored. The view model's centre keeps its old value
      // and the update is lost.
      if (fragment.locationCircle != null) {
         MapViewModel viewModel = fragment.getViewModel();
         e6.a_2.e(position);
         // The centre is saved in the view model before redrawing. The radius is read from the
         // view model, so it keeps its current value.
         double latitude = viewModel.circleLat = position.latitude;
         double longitude = fragment.getViewModel().circleLng = position.longitude;
         CircleMapObject circle = fragment.locationCircle;
         if (circle == null) {
            e6.a_2.C("circleMapObject");
            throw null;
         } else {
            circle.setGeometry(new Circle(new Point(latitude, longitude), fragment.getViewModel().circleRadius));
         }
      }

      return i_2.a;
   }
}
