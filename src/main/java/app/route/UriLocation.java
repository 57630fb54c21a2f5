/*
 * Location record holding a URI, latitude and longitude, with altitude and recorded fixed at 0.0
 * and false by the only constructor. Equality checks all five fields, comparing doubles with
 * Double.compare, so NaN equals NaN while 0.0 and -0.0 differ.
 */
package app.route;

public final class UriLocation {
    public final double alt;

    public final boolean recorded;

    public double lat;

    public double lng;

    public String uri;

    public UriLocation() {
        super();
        this.uri = "";
        this.alt = 0.0;
        this.recorded = false;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof UriLocation) {
            final UriLocation uriLocation = (UriLocation)other;
            // areEqual handles a null uri on either side, unlike hashCode below.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.uri, uriLocation.uri)) {
                return false;
            }
            if (Double.compare(this.lat, uriLocation.lat) != 0) {
                return false;
            }
            if (Double.compare(this.lng, uriLocation.lng) != 0) {
                return false;
            }
            if (Double.compare(this.alt, uriLocation.alt) != 0) {
                return false;
            }
            return this.recorded == uriLocation.recorded;
        }
        return false;
    }

    public final int hashCode() {
        // Fields fold in as previous * 31 + next, with uri first and recorded last; uri.hashCode()
        // is called directly, so a null uri throws NullPointerException here.
        final int hash = (Double.hashCode(this.alt) + (Double.hashCode(this.lng) + (Double.hashCode(this.lat) + this.uri.hashCode() * 31) * 31) * 31) * 31;
        return hash + Boolean.hashCode(this.recorded);
    }

    public final String toString() {
        return "UriLocation(uri=" + this.uri + ", lat=" + this.lat + ", lng=" + this.lng + ", alt=" + this.alt + ", recorded=" + this.recorded + ")";
    }
}
