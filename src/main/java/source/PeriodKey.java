/*
 * Identifies a period by its uid plus an ad group index, with value equality over both, so keys
 * can serve in hash maps.
 */
package source;

import java.util.Objects;

/**
 * Identifies a period, and the ad group in it (-1 for content).
 */
public final class PeriodKey {
    public final Object periodUid;
    public final int adGroupIndex;

    public PeriodKey(Object periodUid, int adGroupIndex) {
        this.periodUid = periodUid;
        this.adGroupIndex = adGroupIndex;
    }

    public boolean isAd() {
        // Any index other than -1 counts as an ad, including other negative values.
        return this.adGroupIndex != -1;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PeriodKey && this.periodUid.equals(((PeriodKey) other).periodUid)
                && this.adGroupIndex == ((PeriodKey) other).adGroupIndex;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.periodUid, this.adGroupIndex);
    }
}
