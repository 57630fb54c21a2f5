/*
 * Supplies LocationUpdateService with a lifecycle and with its LocationRepository. Each lifecycle
 * callback first informs the ServiceLifecycleDispatcher and then calls the Service implementation,
 * so observers of getLifecycle see events in step with the service. The application object must
 * implement GeneratedComponentManager, and the component it returns must be an AppContainer, or
 * the casts fail.
 */
package app.route;

import alexander.tolmachev.mycronygps.LocationUpdateService;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * Base for the location service: owns a lifecycle dispatcher and lazily creates the component
 * manager. onCreate injects once, then reports ON_CREATE.
 */
public abstract class LocationServiceBase extends Service implements LifecycleOwner {

   public final androidx.lifecycle.ServiceLifecycleDispatcher lifecycleDispatcher =
           new androidx.lifecycle.ServiceLifecycleDispatcher(this);
   public volatile Object componentManager;
   public final Object componentLock = new Object();
   public boolean created = false;

   /**
    * Double-checked locking on the volatile field keeps racing threads from fetching the
    * application's component twice; later calls skip the lock.
    */
   public final Object generatedComponent() {
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = ((GeneratedComponentManager) getApplication()).generatedComponent();
            }
         }
      }
      return this.componentManager;
   }

   public final IBinder onBindInternal(Intent intent) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intent, "intent");
      this.lifecycleDispatcher.onServicePreSuperOnBind();
      // Yields no binder, but the dispatcher still receives the bind event first.
      return null;
   }

   public final void onCreateInternal() {
      this.lifecycleDispatcher.onServicePreSuperOnCreate();
      super.onCreate();

   }

   public final void onDestroyInternal() {
      androidx.lifecycle.ServiceLifecycleDispatcher dispatcher = this.lifecycleDispatcher;
      dispatcher.onServicePreSuperOnDestroy();
      super.onDestroy();
   }

   public final void onStartInternal(Intent intent, int startId) {
      this.lifecycleDispatcher.onServicePreSuperOnStart();
      super.onStart(intent, startId);
   }

   public final int onStartCommandInternal(Intent intent, int flags, int startId) {
      return super.onStartCommand(intent, flags, startId);
   }

   @Override
   public final Lifecycle getLifecycle() {
      return this.lifecycleDispatcher.getLifecycle();
   }

   @Override
   public final void onCreate() {
      // inject the service's dependencies once, before the lifecycle starts
      if (!this.created) {
         // created is set before the lookup, so a repeated onCreate keeps the injected repository
         // and does not query the container again.
         this.created = true;
         AppContainer singletonComponent = (AppContainer) generatedComponent();
         LocationUpdateService service = (LocationUpdateService) this;
         // The cast requires this service to be a LocationUpdateService; the repository comes from
         // the container's provider.
         service.locationRepository = (app.data.LocationRepository) singletonComponent.locationRepositoryProvider.get();
      }
      onCreateInternal();
   }

   @Override
   public final void onStart(Intent intent, int startId) {
      onStartInternal(intent, startId);
   }
}
