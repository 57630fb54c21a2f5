/*
 * Marker interface with no members, so implementing it adds no methods.
 */
package app.route;

public interface FragmentCallback {
}
