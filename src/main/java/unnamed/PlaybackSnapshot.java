package unnamed;

/**
 * Immutable playback state handed from the playback thread: the timeline, the playing period and
 * the positions within it.
 */
public final class PlaybackSnapshot {
    public final TimelineBase timeline;
    public final PeriodId periodId;
    public final long startPositionUs;
    public final long currentPositionUs;

    public PlaybackSnapshot(TimelineBase timeline, PeriodId periodId, long startPositionUs, long currentPositionUs) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.startPositionUs = startPositionUs;
        this.currentPositionUs = currentPositionUs;
    }

    /** Identifies a media period: the period uid and, for ads, the ad group and index. */
    public static final class PeriodId {
        public final Object uid;
        public final int adGroupIndex;
        public final int adIndexInAdGroup;

        public PeriodId(Object uid, int adGroupIndex, int adIndexInAdGroup) {
            this.uid = uid;
            this.adGroupIndex = adGroupIndex;
            this.adIndexInAdGroup = adIndexInAdGroup;
        }

        public final boolean isAd() {
            return adGroupIndex != -1;
        }

        public final boolean matches(PeriodId other) {
            return other != null && java.util.Objects.equals(uid, other.uid)
                    && adGroupIndex == other.adGroupIndex && adIndexInAdGroup == other.adIndexInAdGroup;
        }
    }
}
