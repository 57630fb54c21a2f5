package app.route;

/* until FullscreenActivity (area L) compiles:
import alexander.tolmachev.mycronygps.FullscreenActivity;
*/
import alexander.tolmachev.mycronygps.MapsActivity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Variant 0 injects as FullscreenActivity and any other variant as MapsActivity. Every other
 * method behaves the same for all variants.
 */
public abstract class InjectedActivity extends AppCompatActivity implements GeneratedComponentManager {
    public volatile TripComponent componentHolder;
    public final int variant;
    public final Object lock = new Object();
    public boolean injected = false;

    public InjectedActivity(int variant) {
        super();
        this.variant = variant;
        // Any variant other than 1 registers listener mode 0.
        if (variant != 1) {
            addOnContextAvailableListener(new DeferredInitializer(this, 0));
            return;
        }
        addOnContextAvailableListener(new DeferredInitializer(this, 1));
    }

    @Override
    public final Object generatedComponent() {
        switch (variant) {
            case 0:
                return getComponent();
            default:
                return getComponent();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The app's factory: the shared view model from the application container.
        return getComponent().createRequest();
    }

    /**
     * Double-checked locking: componentHolder is volatile, so the instance is created at most once
     * and seen fully built by other threads.
     */
    public final TripComponent getComponent() {
        switch (variant) {
            case 0:
                if (componentHolder == null) {
                    synchronized (lock) {
                        if (componentHolder == null) {
                            TripComponent holder;
                            switch (variant) {
                                case 0:
                                    holder = new TripComponent((AppComponent) ((GeneratedComponentManager) getApplication()).generatedComponent());
                                    break;
                                default:
                                    holder = new TripComponent((AppComponent) ((GeneratedComponentManager) getApplication()).generatedComponent());
                                    break;
                            }
                            componentHolder = holder;
                        }
                    }
                }
                return componentHolder;
            default:
                if (componentHolder == null) {
                    synchronized (lock) {
                        if (componentHolder == null) {
                            TripComponent holder;
                            switch (variant) {
                                case 0:
                                    holder = new TripComponent((AppComponent) ((GeneratedComponentManager) getApplication()).generatedComponent());
                                    break;
                                default:
                                    holder = new TripComponent((AppComponent) ((GeneratedComponentManager) getApplication()).generatedComponent());
                                    break;
                            }
                            componentHolder = holder;
                        }
                    }
                }
                return componentHolder;
        }
    }

    public final void inject() {
        switch (variant) {
            case 0:
                // The injected flag makes this run once per instance, without locking. Casting
                // this throws if the subclass does not match the variant.
                if (!injected) {
                    injected = true;
                    FragmentState component = (FragmentState) generatedComponent();
                    /* until FullscreenActivity (area L) compiles:
                    FullscreenActivity activity = (FullscreenActivity) this;
                    */
                    component.getClass();
                }
                return;
            default:
                if (!injected) {
                    injected = true;
                    AppMarker component = (AppMarker) generatedComponent();
                    MapsActivity activity = (MapsActivity) this;
                    component.getClass();
                }
                return;
        }
    }
}
