package app.route;

public final class MapViewModelProvider implements javax.inject.Provider {
    public final AppContainer container;

    public MapViewModelProvider(AppContainer appContainer) {
        this.container = appContainer;
    }

    /**
     * Builds a new MapViewModel on every call, taking each repository and the settings store
     * from the container's providers.
     */
    @Override
    public final Object get() {
        AppContainer appContainer;
        appContainer = this.container;
        MapViewModel viewModel = new MapViewModel((RoutePointQueries) appContainer.pointQueriesProvider.get(), (FileRepository) appContainer.imageSaverProvider.get(), (app.data.LocationRepository) appContainer.locationRepositoryProvider.get());
        // The settings come from the app's DataStore (dataStoreProvider, <files>/datastore/prefs.preferences_pb).
        viewModel.loadSettings((androidx.datastore.core.DataStore) appContainer.dataStoreProvider.get());
        return viewModel;
    }
}
