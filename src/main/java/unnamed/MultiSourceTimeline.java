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
        for (TimelineBase child : childTimelines) {
            int count = child.getWindowCount();
            if (windowIndex < count) {
                return child.getWindow(windowIndex, window, defaultPositionProjectionUs);
            }
            windowIndex -= count;
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds) {
        for (TimelineBase child : childTimelines) {
            int count = child.getPeriodCount();
            if (periodIndex < count) {
                return child.getPeriod(periodIndex, period, setIds);
            }
            periodIndex -= count;
        }
        throw new IndexOutOfBoundsException();
    }
}
