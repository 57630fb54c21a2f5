package app.route;

import app.data.SettingsStore;

public final class MapViewModelProvider implements u7.c_2 {
    public final AppContainer container;

    public MapViewModelProvider(AppContainer appContainer) {
        this.container = appContainer;
    }

    /**
     * Builds a new RouteViewModel on every call, taking each repository and the settings store
     * from the container's providers.
     */
    @Override
    public final Object get() {
        AppContainer appContainer;
        appContainer = this.container;
        return new RouteViewModel((CoordsRepository) appContainer.coordsRepositoryProvider.get(), (RouteRepository) appContainer.routeRepositoryProvider.get(), (SettingsStore) appContainer.settingsStoreProvider.get());
    }
}
