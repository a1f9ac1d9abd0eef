package unnamed;

/**
 * Timeline made of the timelines of several sources played one after the other.
 */
public final class MultiSourceTimeline extends TimelineBase {
    public final TimelineBase[] childTimelines;

    public MultiSourceTimeline(TimelineBase[] childTimelines) {
        this.childTimelines = childTimelines;
    }

    @Override
    public int getWindowCount() {
        int count = 0;
        for (TimelineBase child : childTimelines) {
            count += child.getWindowCount();
        }
        return count;
    }

    @Override
    public int getPeriodCount() {
        int count = 0;
        for (TimelineBase child : childTimelines) {
            count += child.getPeriodCount();
        }
        return count;
    }

    @Override
    public TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
        int firstPeriodIndex = 0;
        for (TimelineBase child : childTimelines) {
            int count = child.getWindowCount();
            if (windowIndex < count) {
                child.getWindow(windowIndex, window, defaultPositionProjectionUs);
                // The child counts its periods from 0; the periods of the children before it come first.
                window.firstPeriodIndex += firstPeriodIndex;
                window.lastPeriodIndex += firstPeriodIndex;
                return window;
            }
            windowIndex -= count;
            firstPeriodIndex += child.getPeriodCount();
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds) {
        int firstWindowIndex = 0;
        for (TimelineBase child : childTimelines) {
            int count = child.getPeriodCount();
            if (periodIndex < count) {
                // The child counts its windows from 0 (a single-window child may leave the index as
                // given); the windows of the children before it come first.
                period.windowIndex = 0;
                child.getPeriod(periodIndex, period, setIds);
                period.windowIndex += firstWindowIndex;
                return period;
            }
            periodIndex -= count;
            firstWindowIndex += child.getWindowCount();
        }
        throw new IndexOutOfBoundsException();
    }
}
