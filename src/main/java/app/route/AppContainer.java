package app.route;

import javax.inject.Provider;

public final class AppContainer implements AppComponent {
    public final AppContainer self = this;
    public final AppConfig config;
    public final AppModule module;
    public final Provider providerOne$delegate;
    public final Provider providerSix$delegate;
    public final Provider providerThree$delegate;
    public final Provider providerTwo$delegate;
    public final Provider providersFive$delegate;
    public final Provider providersFour$delegate;

    public AppContainer(AppModule gnssModule, AppConfig config2) {
        this.config = config2;
        this.module = gnssModule;
        // Each provider wraps a ProvidersFactory holding this container and an index. The indices
        // do not follow the field names: One gets 1, Two 0, Three 2, Four 4, Five 3, Six 5.
        this.providerOne$delegate = CachedProvider.of(new ProvidersFactory(this, 1));
        this.providerTwo$delegate = CachedProvider.of(new ProvidersFactory(this, 0));
        this.providerThree$delegate = CachedProvider.of(new ProvidersFactory(this, 2));
        this.providersFour$delegate = CachedProvider.of(new ProvidersFactory(this, 4));
        this.providersFive$delegate = CachedProvider.of(new ProvidersFactory(this, 3));
        this.providerSix$delegate = CachedProvider.of(new ProvidersFactory(this, 5));
    }
}
