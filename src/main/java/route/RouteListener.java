/*
 * Callback that receives each parsed route item as that item closes.
 */
package route;

/** Receives each item of a parsed route file (RouteImportHandler; the PathTreeIndex sources pass it on). */
public interface RouteListener {
    void resolve(RouteData routeData);
}
