/*
 * An empty marker interface that declares no methods, fields or constants.
 */
package app.route;

public interface FragmentState {
}
