/*
 * A single accessor whose untyped result callers cast to the component they expect.
 */
package app.route;

/**
 * Something that holds a component: the application (its AppContainer) and each injected activity.
 */
public interface GeneratedComponentManager {
    Object generatedComponent();
}
