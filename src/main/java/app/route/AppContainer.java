package app.route;

import components.RetainedComponentSource;
import components.ServiceComponentSource;
import generated.Closeable;
import imaging.RasterDecoder;
import injection.ApplicationInjector;
import modules.AppModule;
import providers.CachedProvider;
import providers.ValueProvider;

public final class AppContainer implements AppComponent, ApplicationInjector, RetainedComponentSource, ServiceComponentSource, Closeable {
    public final AppContainer self = this;
    public final RasterDecoder config;
    public final AppModule module;
    public final ValueProvider providerOne$delegate;
    public final ValueProvider providerSix$delegate;
    public final ValueProvider providerThree$delegate;
    public final ValueProvider providerTwo$delegate;
    public final ValueProvider providersFive$delegate;
    public final ValueProvider providersFour$delegate;

    public AppContainer(AppModule gnssModule, RasterDecoder config2) {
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
