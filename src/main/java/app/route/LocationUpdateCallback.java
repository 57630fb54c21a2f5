/*
 * Receives location fixes for the map activity and decides whether they are good enough to enable
 * the controls. For each result that has a location, it measures the distance from the view
 * model's previousLatLng, logs the fix and stores it as the new previous position. It then sets
 * hasFix, the status icon and the controls by accuracy and by the time since pauseTimeStamp. The
 * location is forwarded to activity.onLocationUpdated when locationFrozen or hasFix is set.
 */
package app.route;

import alexander.tolmachev.mycronygps.MapsActivity;
import alexander.tolmachev.mycronygps.R;

import android.location.Location;
import android.os.SystemClock;
import android.util.Log;

import app.viewbinding.ActivityMapsBinding;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.model.LatLng;
import androidx.lifecycle.ViewModelKt;
import com.google.android.gms.location.LocationCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class LocationUpdateCallback extends LocationCallback {

   public final MapsActivity activity;

   public LocationUpdateCallback(MapsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onLocationResult(LocationResult result) {
      Intrinsics.checkNotNullParameter(result, "result");
      Location location = result.getLastLocation();

      MapsActivity activity = this.activity;
      if (location != null) {
         // Seconds since the previous handled result; for example, 2500 ms elapsed gives 2.5. The
         // value is used only in the log line.
         float seconds = (float) ((SystemClock.elapsedRealtime() - activity.pauseTimeStamp) / 1000.0);
         double distance;
         if (activity.getViewModel().previousLatLng != null && result.getLastLocation() != null) {
            Location latestForLatitude = result.getLastLocation();
            Intrinsics.checkNotNull(latestForLatitude);
            double latitude = latestForLatitude.getLatitude();
            Location latestForLongitude = result.getLastLocation();
            Intrinsics.checkNotNull(latestForLongitude);
            double longitude = latestForLongitude.getLongitude();
            LatLng previous = activity.getViewModel().previousLatLng;
            Intrinsics.checkNotNull(previous);
            double previousLatitude = previous.latitude;
            LatLng previousForLongitude = activity.getViewModel().previousLatLng;
            Intrinsics.checkNotNull(previousForLongitude);
            // GeoDistance.km is scaled by 1000 below to get metres. A first fix has no previous
            // point and counts as 0 m.
            distance = util.GeoDistance.km(latitude, longitude, previousLatitude, previousForLongitude.longitude);
         } else {
            distance = 0.0;
         }

         double distanceMeters = distance * 1000.0;
         Location logLatitude = result.getLastLocation();
         Intrinsics.checkNotNull(logLatitude);
         double latitude = logLatitude.getLatitude();
         Location logLongitude = result.getLastLocation();
         Intrinsics.checkNotNull(logLongitude);
         double longitude = logLongitude.getLongitude();
         Location logAccuracy = result.getLastLocation();
         Intrinsics.checkNotNull(logAccuracy);
         Log.i("HeccjNehbcnj",
                 "Location: " + latitude + " " + longitude + " - accuracy " + logAccuracy.getAccuracy() + " " + seconds
                 + " sec " + distanceMeters + " m");
         // the first fix or a jump of more than 20 m
         boolean jumped;
         if (activity.getViewModel().previousLatLng == null || distanceMeters > 20.0) {
            jumped = true;
         } else {
            jumped = false;
         }

         MapViewModel viewModel = activity.getViewModel();
         Location latest = result.getLastLocation();
         Intrinsics.checkNotNull(latest);
         double latestLatitude = latest.getLatitude();
         double latestLongitude = latest.getLongitude();
         // previousLatLng is replaced on every result that has a location, accurate or not, so the
         // next distance is measured from this fix.
         viewModel.previousLatLng = new LatLng(latestLatitude, latestLongitude);
         Location accuracyLocation = result.getLastLocation();
         Intrinsics.checkNotNull(accuracyLocation);
         // Accuracy below 21 counts as good: 20.5 passes, 21.0 does not.
         if (accuracyLocation.getAccuracy() < 21.0F) {
            long now = SystemClock.elapsedRealtime();
            long lastTimestamp = activity.pauseTimeStamp;
            // A good fix is accepted only for the first handled result (pauseTimeStamp 0) or when
            // the previous result came less than 6 s ago. After a longer gap, hasFix and the
            // controls keep their old state until the next result.
            if (lastTimestamp == 0L || now - lastTimestamp < 6000L) {
               activity.getViewModel().hasFix = true;
               ActivityMapsBinding binding = activity.binding;
               if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               binding.wifiIcon.setImageResource(R.drawable.baseline_cell_wifi_24_green);
               activity.setControlsEnabled(true);
            }
         } else {
            activity.getViewModel().hasFix = false;
            if (!activity.getViewModel().locationFrozen) {
               activity.setControlsEnabled(false);
               // The yellow icon and DelayedFlagCoroutine are started only for a first fix or a
               // jump, not for every poor fix at the same place.
               if (jumped) {
                  ActivityMapsBinding binding = activity.binding;
                  if (binding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }

                  binding.wifiIcon.setImageResource(R.drawable.baseline_cell_wifi_24_yellow);
                  MapViewModel flagViewModel = activity.getViewModel();
                  BuildersKt.launch(ViewModelKt.getViewModelScope(flagViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new DelayedFlagCoroutine(flagViewModel, null));
               }
            }
         }

         // Updated for every result that has a location, so the 6 s check measures the gap between
         // consecutive results.
         activity.pauseTimeStamp = SystemClock.elapsedRealtime();
      }

      // Runs even when the result has no location. While frozen, hasFix is cleared and the alt
      // icon is shown, overriding the branches above.
      if (activity.getViewModel().locationFrozen) {
         activity.getViewModel().hasFix = false;
         ActivityMapsBinding binding = activity.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         binding.wifiIcon.setImageResource(R.drawable.baseline_cell_wifi_alt);
      }

      // Because hasFix is cleared while frozen, onLocationUpdated receives false in that case.
      // Otherwise it receives true, and hasFix may still be true from an earlier result.
      if (activity.getViewModel().locationFrozen || activity.getViewModel().hasFix) {
         Location lastLocation = result.getLastLocation();
         if (lastLocation != null) {
            activity.onLocationUpdated(lastLocation, activity.getViewModel().hasFix);
         }
      }

   }
}
