/*
 * An empty interface with no methods; it supplies only a type.
 */
package app.route;

public interface RouteCallback {}
