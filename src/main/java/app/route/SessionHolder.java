package app.route;

public final class SessionHolder implements q7.e_2, t7.a_2 {
    public final MapViewModelProvider provider;

    /**
     * Only appContainer reaches the provider, which is built once per holder.
     */
    public SessionHolder(AppContainer appContainer, ComponentHolder componentHolder) {
        provider = new MapViewModelProvider(appContainer);
    }
}
