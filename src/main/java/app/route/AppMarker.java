/*
 * Empty marker interface; implementing it adds no methods or behaviour.
 */
package app.route;

public interface AppMarker {
}
