package app.route;

/**
 * The app's own provider module. Its provider bodies live in ProvidersFactory; it carries no state.
 */
public final class AppConfig {
}
