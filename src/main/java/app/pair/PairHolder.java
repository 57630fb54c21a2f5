/*
 * Holds a CoordinatesBinding together with a PointHolder in two final fields set only by the
 * constructor.
 */
package app.pair;

import app.viewbinding.CoordinatesBinding;

import point.PointHolder;

public final class PairHolder {

    public final CoordinatesBinding first;

    public final PointHolder second;

    public PairHolder(CoordinatesBinding first, PointHolder second) {
        this.first = first;
        this.second = second;
    }
}
