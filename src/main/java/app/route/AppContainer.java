package app.route;

import javax.inject.Provider;

public final class AppContainer implements AppComponent {
    public final AppContainer self = this;
    public final AppConfig config;
    public final AppModule module;
    public final Provider databaseProvider;
    public final Provider dataStoreProvider;
    public final Provider imageSaverProvider;
    public final Provider pointQueriesProvider;
    public final Provider locationRepositoryProvider;
    public final Provider locationClientProvider;

    public AppContainer(AppModule module, AppConfig config) {
        this.config = config;
        this.module = module;
        // Each provider wraps a ProvidersFactory holding this container and an index. The indices
        // do not follow the field order: database 1, point queries 0, image saver 2, location client 4,
        // location repository 3, data store 5.
        this.databaseProvider = CachedProvider.of(new ProvidersFactory(this, 1));
        this.pointQueriesProvider = CachedProvider.of(new ProvidersFactory(this, 0));
        this.imageSaverProvider = CachedProvider.of(new ProvidersFactory(this, 2));
        this.locationClientProvider = CachedProvider.of(new ProvidersFactory(this, 4));
        this.locationRepositoryProvider = CachedProvider.of(new ProvidersFactory(this, 3));
        this.dataStoreProvider = CachedProvider.of(new ProvidersFactory(this, 5));
    }
}
