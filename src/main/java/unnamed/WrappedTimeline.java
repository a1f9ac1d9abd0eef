/*
 * Forwards each of the four queries here to the wrapped timeline unchanged. The caller's window or
 * period object is passed through, and whatever the wrapped timeline returns is returned.
 * Subclasses override only the methods whose answers they alter.
 */
package unnamed;

/**
 * A timeline that answers with the timeline it wraps; subclasses change parts of it.
 */
public abstract class WrappedTimeline extends TimelineBase {
    public final TimelineBase timeline;

    public WrappedTimeline(TimelineBase timeline) {
        this.timeline = timeline;
    }

    @Override
    public int getWindowCount() {
        return timeline.getWindowCount();
    }

    @Override
    public TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
        return timeline.getWindow(windowIndex, window, defaultPositionProjectionUs);
    }

    @Override
    public int getPeriodCount() {
        return timeline.getPeriodCount();
    }

    @Override
    public TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds) {
        return timeline.getPeriod(periodIndex, period, setIds);
    }
}
