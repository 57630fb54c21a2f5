package app.route;

/**
 * Value class. equals and hashCode cover all five fields. uri, lat and lng are mutable, so
 * changing them alters the hash of an instance already held in a hash set.
 */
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
        final boolean b2 = true;
        if (this == other) {
            return b2;
        }
        if (other instanceof UriLocation) {
            final UriLocation uriLocation = (UriLocation)other;
            if (!kotlin.jvm.internal.Intrinsics.areEqual((Object)this.uri, (Object)uriLocation.uri)) {
                return false;
            }
            // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0. This matches
            // Double.hashCode.
            if (Double.compare(this.lat, (double)uriLocation.lat) != 0) {
                return false;
            }
            if (Double.compare(this.lng, (double)uriLocation.lng) != 0) {
                return false;
            }
            if (Double.compare(this.alt, (double)uriLocation.alt) != 0) {
                return false;
            }
            final boolean b3 = this.recorded == uriLocation.recorded;
            return b3;
        }
        return false;
    }

    public final int hashCode() {
        // Folds uri, lat, lng and alt with factor 31, then adds recorded.
        final int i = (Double.hashCode(this.alt) + (Double.hashCode(this.lng) + (Double.hashCode(this.lat) + this.uri.hashCode() * 31) * 31) * 31) * 31;
        final int i2 = i + Boolean.hashCode(this.recorded);
        return i2;
    }

    public final String toString() {
        return "UriLocation(uri=" + this.uri + ", lat=" + this.lat + ", lng=" + this.lng + ", alt=" + this.alt + ", recorded=" + this.recorded + ")";
    }
}
