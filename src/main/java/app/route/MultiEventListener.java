/*
 * Implements many listener interfaces, declares no methods, and only keeps the trip component
 * passed to its constructor.
 */
package app.route;

public final class MultiEventListener implements BaseListener, MapStateListener, ActionHandler, ConfigMarker, RequestMarker, RouteEventListener, RouteCallback, events.EventSink, disposal.Closeable {
    public final TripComponent delegate;

    public MultiEventListener(TripComponent component) {
         this.delegate = component;
    }
}
