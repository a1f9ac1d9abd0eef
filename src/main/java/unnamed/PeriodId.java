package unnamed;

import java.util.Objects;

/**
 * Identifies a media period: the period uid and, for ads, the ad group and the ad's index in it
 * (both -1 outside ads).
 */
public final class PeriodId {
    public final Object uid;
    public final int adGroupIndex;
    public final int adIndexInAdGroup;

    public PeriodId(Object uid, int adGroupIndex, int adIndexInAdGroup) {
        this.uid = uid;
        this.adGroupIndex = adGroupIndex;
        this.adIndexInAdGroup = adIndexInAdGroup;
    }

    public PeriodId(Object uid) {
        this(uid, -1, -1);
    }

    public final boolean isAd() {
        return adGroupIndex != -1;
    }

    public final boolean matches(PeriodId other) {
        return other != null && Objects.equals(uid, other.uid) && adGroupIndex == other.adGroupIndex
                && adIndexInAdGroup == other.adIndexInAdGroup;
    }

    @Override
    public final boolean equals(Object o) {
        return this == o || (o instanceof PeriodId && matches((PeriodId) o));
    }

    @Override
    public final int hashCode() {
        return (31 * (527 + Objects.hashCode(uid)) + adGroupIndex) * 31 + adIndexInAdGroup;
    }
}
