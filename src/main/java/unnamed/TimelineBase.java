package unnamed;

/**
 * A media timeline: its windows (what the user can play) and the periods inside them. The base
 * describes a single window holding a single period; timelines with more override the counts.
 */
public abstract class TimelineBase {
    public int getWindowCount() {
        return 1;
    }

    public abstract TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs);

    public int getPeriodCount() {
        return 1;
    }

    public TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds) {
        return period;
    }

    /** Fills period with the period whose uid matches; period is returned as given when none does. */
    public TimelinePeriod getPeriodByUid(Object uid, TimelinePeriod period) {
        for (int i = 0; i < getPeriodCount(); i++) {
            getPeriod(i, period, true);
            if (java.util.Objects.equals(period.uid, uid)) {
                return period;
            }
        }
        return period;
    }

    public final boolean isEmpty() {
        return getWindowCount() == 0;
    }
}
