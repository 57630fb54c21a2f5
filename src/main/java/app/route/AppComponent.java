package app.route;

/**
 * The application-wide component: AppContainer, built once in App.onCreate.
 */
public interface AppComponent {
}
