/*
 * Holds one MapViewModelProvider, built from the given AppContainer at construction.
 */
package app.route;

public final class SessionHolder {
    public final MapViewModelProvider provider;

    public SessionHolder(AppContainer appContainer, Object componentHolder) {
        provider = new MapViewModelProvider(appContainer);
    }
}
