/*
 * Holds one RouteState, fixed at construction, for the StateProvider interface.
 */
package app.route;

public final class StateHolder implements StateProvider, dagger.hilt.internal.GeneratedComponent {
    public final RouteState state;

    public StateHolder(RouteState state) {
        this.state = state;
    }
}
