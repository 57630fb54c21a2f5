/*
 * Sets up app-wide state when the process starts. onCreate first runs initialize(), which builds
 * the dependency container once through the lazy ApplicationComponentManager. It then registers
 * this Application with AppContextProvider and sets the MapKit API key. generatedComponent() hands
 * out that same container.
 */
package alexander.tolmachev.mycronygps;

import app.route.AppComponent;
import app.route.AppConfig;
import app.route.AppContainer;
import app.route.AppModule;

import android.app.Application;

import com.yandex.mapkit.MapKitFactory;

import app.route.ApplicationComponentManager;

import app.route.GeneratedComponentManager;

public final class App extends Application implements GeneratedComponentManager {

    public boolean initialized = false;

    public final ApplicationComponentManager appComponent = new ApplicationComponentManager(() -> new AppContainer(new AppModule(this), new AppConfig()));

    /**
     * The initialized flag limits the component lookup to the first call. super.onCreate() still
     * runs on every call.
     */
    public final void initialize() {
        if (!this.initialized) {
            this.initialized = true;
            // null check on the generated component
            ((AppComponent) this.appComponent.generatedComponent()).getClass();
        }
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return this.appComponent.generatedComponent();
    }

    @Override
    public final void onCreate() {
        initialize();
        util.AppContextProvider.init(this);
        MapKitFactory.setApiKey("YOUR_MAPKIT_API_KEY");
    }
}
