/*
 * Empty marker interface; it declares no members or behaviour.
 */
package app.route;

public interface RequestMarker {
}
