/*
 * Builds one of four objects, chosen by kind, each time invoke runs, casting target to the type
 * that kind needs: an OrientationTracker for a CameraFragment, the content resolver of a
 * FileRepository's context, a fused location client for MapsActivity, or the preferences DataStore
 * file. Nothing is cached, so each call builds or fetches afresh.
 */
package app.route;

import alexander.tolmachev.mycronygps.MapsActivity;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.location.LocationServices;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.io.File;

public final class ServiceFactory extends Lambda implements Function0 {
   public final int kind;
   public final Object target;

   public ServiceFactory(int kind, Object target) {
      super(0);
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      Object target = this.target;
      switch(kind) {
      case 0: {
         CameraFragment fragment = (CameraFragment)target;
         Context context = fragment.requireContext();
         return new OrientationTracker(fragment, context);
      }
      case 1:
         return ((FileRepository)target).context.getContentResolver();
      case 2: {
         Context applicationContext = ((MapsActivity)target).getApplicationContext();
         return LocationServices.getFusedLocationProviderClient(applicationContext);
      }
      // Every kind other than 0 to 2 lands here, so target must then be an Application or the cast
      // throws ClassCastException.
      default: { // kind 3
         Context context = (Application)target;
         String fileName = "prefs".concat(".preferences_pb");
         File filesDir = context.getApplicationContext().getFilesDir();
         String relativePath = "datastore/".concat(fileName);
         // The result is filesDir/datastore/prefs.preferences_pb.
         return new File(filesDir, relativePath);
      }
      }
   }
}
