/*
 * An immutable value of ten strings, none of them null. Two instances are equal when all ten
 * fields match. hashCode and toString read the same ten fields in declaration order.
 */
package app.route;

import kotlin.jvm.internal.Intrinsics;
public final class MapUiState {
    public final String tvTitle;
    public final String tvDescription;
    public final String tvSummaryRight;
    public final String tvSummary;
    public final String tvSummaryText;
    public final String tvSummary2;
    public final String tvSummaryText2;
    public final String tvSummary2Right;
    public final String tvSummary3;
    public final String tvSummary3Right;

    /**
     * Each argument is checked in order, and the first null one throws with that parameter's name.
     * No field can ever hold null.
     */
    public MapUiState(String tvTitle, String tvDescription, String tvSummaryRight, String tvSummary, String tvSummaryText, String tvSummary2, String tvSummaryText2, String tvSummary2Right, String tvSummary3, String tvSummary3Right) {
        Intrinsics.checkNotNullParameter(tvTitle, "tvTitle");
        Intrinsics.checkNotNullParameter(tvDescription, "tvDescription");
        Intrinsics.checkNotNullParameter(tvSummaryRight, "tvSummaryRight");
        Intrinsics.checkNotNullParameter(tvSummary, "tvSummary");
        Intrinsics.checkNotNullParameter(tvSummaryText, "tvSummaryText");
        Intrinsics.checkNotNullParameter(tvSummary2, "tvSummary2");
        Intrinsics.checkNotNullParameter(tvSummaryText2, "tvSummaryText2");
        Intrinsics.checkNotNullParameter(tvSummary2Right, "tvSummary2Right");
        Intrinsics.checkNotNullParameter(tvSummary3, "tvSummary3");
        Intrinsics.checkNotNullParameter(tvSummary3Right, "tvSummary3Right");
        this.tvTitle = tvTitle;
        this.tvDescription = tvDescription;
        this.tvSummaryRight = tvSummaryRight;
        this.tvSummary = tvSummary;
        this.tvSummaryText = tvSummaryText;
        this.tvSummary2 = tvSummary2;
        this.tvSummaryText2 = tvSummaryText2;
        this.tvSummary2Right = tvSummary2Right;
        this.tvSummary3 = tvSummary3;
        this.tvSummary3Right = tvSummary3Right;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MapUiState)) {
            return false;
        }
        MapUiState other = (MapUiState) obj;
        String otherTitle = other.tvTitle;
        if (!Intrinsics.areEqual(this.tvTitle, otherTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tvDescription, other.tvDescription)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tvSummaryRight, other.tvSummaryRight)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tvSummary, other.tvSummary)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tvSummaryText, other.tvSummaryText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tvSummary2, other.tvSummary2)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tvSummaryText2, other.tvSummaryText2)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tvSummary2Right, other.tvSummary2Right)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tvSummary3, other.tvSummary3)) {
            return false;
        }
        return Intrinsics.areEqual(this.tvSummary3Right, other.tvSummary3Right);
    }

    @Override
    public final int hashCode() {
        int hash = this.tvTitle.hashCode() * 31;
        int hash2 = (this.tvDescription.hashCode() + hash) * 31;
        int hash3 = (this.tvSummaryRight.hashCode() + hash2) * 31;
        int hash4 = (this.tvSummary.hashCode() + hash3) * 31;
        int hash5 = (this.tvSummaryText.hashCode() + hash4) * 31;
        int hash6 = (this.tvSummary2.hashCode() + hash5) * 31;
        int hash7 = (this.tvSummaryText2.hashCode() + hash6) * 31;
        int hash8 = (this.tvSummary2Right.hashCode() + hash7) * 31;
        int hash9 = (this.tvSummary3.hashCode() + hash8) * 31;
        return this.tvSummary3Right.hashCode() + hash9;
    }

    @Override
    public final String toString() {
        return "MapUiState(tvTitle=" + this.tvTitle + ", tvDescription=" + this.tvDescription + ", tvSummaryRight=" + this.tvSummaryRight + ", tvSummary=" + this.tvSummary + ", tvSummaryText=" + this.tvSummaryText + ", tvSummary2=" + this.tvSummary2 + ", tvSummaryText2=" + this.tvSummaryText2 + ", tvSummary2Right=" + this.tvSummary2Right + ", tvSummary3=" + this.tvSummary3 + ", tvSummary3Right=" + this.tvSummary3Right + ")";
    }
}
