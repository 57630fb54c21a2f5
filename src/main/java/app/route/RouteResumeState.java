/*
 * Continuation for RoutePointQueries.updateRouteStatistics, with fields for that call's state. On
 * resume it stores the result, sets the sign bit of label to mark a re-entry, and calls
 * updateRouteStatistics again with zero ids and itself as continuation.
 */
package app.route;

import app.dao.LocationEntity;

public final class RouteResumeState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public RoutePointQueries state;
    public LocationEntity source;
    public long endId;
    public long startId;
    public Object result;
    public int label;
    public final RoutePointQueries repository;

    public RouteResumeState(RoutePointQueries database, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.repository = database;}
    @Override
    public Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return (Object) repository.updateRouteStatistics(0L, 0L, RouteResumeState.this);
    }
}
