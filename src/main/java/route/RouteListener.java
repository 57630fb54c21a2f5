package route;

/** Receives each item of a parsed route file (RouteCallback2; the PathTreeIndex sources pass it on). */
public interface RouteListener {
    void resolve(RouteData routeData);
}
