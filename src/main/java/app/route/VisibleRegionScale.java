/*
 * Turns a map's visible region into a width in metres and posts it to the view model's
 * scaleLiveData. Each call gets a fresh instance from create carrying the region, and the body
 * runs at once with no suspension point. The width is the mean of the bottom and top edge lengths
 * of the region's bounding box, and a zoom of 3.5 or less posts 0 instead.
 */
package app.route;

import android.location.Location;

import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.mapkit.map.VisibleRegion;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class VisibleRegionScale extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Set only by create and cast to VisibleRegion in the body.
    */
   public Object region;
   public final MapViewModel owner;

   public VisibleRegionScale(MapViewModel viewModel, Continuation continuation) {
      super(2, continuation);
      this.owner = viewModel;
   }

   @Override
   public final Object invoke(Object visibleRegion, Object continuation) {
      VisibleRegionScale scale = (VisibleRegionScale)this.create((VisibleRegion)visibleRegion, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      scale.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object region, Continuation continuation) {
      VisibleRegionScale scale = new VisibleRegionScale(this.owner, continuation);
      scale.region = region;
      return scale;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      VisibleRegion visibleRegion = (VisibleRegion)this.region;
      MapViewModel viewModel = this.owner;
      Intrinsics.checkNotNullParameter(visibleRegion, "<this>");
      // Only the bottom-left and top-right corners are used, so both edges are measured between
      // those two longitudes.
      BoundingBox box = new BoundingBox(visibleRegion.getBottomLeft(), visibleRegion.getTopRight());
      // Width along the bottom edge
      double bottomWestLat = box.getSouthWest().getLatitude();
      double bottomWestLng = box.getSouthWest().getLongitude();
      double bottomEastLat = box.getSouthWest().getLatitude();
      double bottomEastLng = box.getNorthEast().getLongitude();
      float[] bottomResult = new float[2];
      // distanceBetween writes the distance in metres into index 0 and the initial bearing into
      // index 1; only the distance is read.
      Location.distanceBetween(bottomWestLat, bottomWestLng, bottomEastLat, bottomEastLng, bottomResult);
      float width = bottomResult[0];
      // Width along the top edge
      double topWestLat = box.getNorthEast().getLatitude();
      double topWestLng = box.getSouthWest().getLongitude();
      double topEastLat = box.getNorthEast().getLatitude();
      double topEastLng = box.getNorthEast().getLongitude();
      float[] topResult = new float[2];
      Location.distanceBetween(topWestLat, topWestLng, topEastLat, topEastLng, topResult);
      // The two edges differ in length at different latitudes, so their mean is posted; e.g. 1000
      // m along the bottom and 900 m along the top gives 950.
      width = (width + topResult[0]) / 2;
      // postValue hands the value over to the main thread, so observers may see it after this body
      // has returned.
      if (viewModel.zoom > 3.5F) {
         viewModel.scaleLiveData.postValue(new Float(width));
      }
      else {
         viewModel.scaleLiveData.postValue(new Float(0.0F));
      }

      return Unit.INSTANCE;
   }
}
