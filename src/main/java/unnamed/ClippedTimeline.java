/*
 * Wraps a timeline that has exactly one window and shows only a start-to-end slice of it. The
 * constructor checks the bounds and fixes startUs, endUs, durationUs and isDynamic. getWindow and
 * getPeriod then read window or period 0 of the wrapped timeline and shift its times by startUs.
 * The value -9223372036854775807L is passed through untouched rather than used in arithmetic.
 */
package unnamed;

public final class ClippedTimeline extends WrappedTimeline {
    public final long durationUs;
    public final boolean isDynamic;
    public final long startUs;
    public final long endUs;

    public ClippedTimeline(TimelineBase timeline, long startPositionUs, long endPositionUs) throws ClippingException {
        super(timeline);
        // Long.MIN_VALUE as the end means the window's own duration. Any other end below the start
        // throws with 2.
        if (endPositionUs != Long.MIN_VALUE && endPositionUs < startPositionUs) {
            throw new ClippingException(startPositionUs, endPositionUs, 2);
        }
        int windowCount = timeline.getWindowCount();
        if (windowCount != 1) {
            throw new ClippingException(0);
        }
        TimelineWindow window = timeline.getWindow(0, new TimelineWindow(), 0L);
        long clippedStartUs = Math.max(0L, startPositionUs);
        // A start after 0 on a window that is neither a placeholder nor seekable throws with 1. A
        // negative start counts as 0.
        if (!window.isPlaceholder && clippedStartUs != 0 && !window.isSeekable) {
            throw new ClippingException(1);
        }
        long endUs = endPositionUs == Long.MIN_VALUE ? window.durationUs : Math.max(0L, endPositionUs);
        long windowDurationUs = window.durationUs;
        // With a known window duration, the end is capped at it and the start is capped at the
        // end. For example, a 10 s window with a start of 2 s and an end of 15 s gives endUs 10 s
        // and durationUs 8 s.
        if (windowDurationUs != -9223372036854775807L) {
            endUs = endUs > windowDurationUs ? windowDurationUs : endUs;
            if (clippedStartUs > endUs) {
                clippedStartUs = endUs;
            }
        }
        this.startUs = clippedStartUs;
        this.endUs = endUs;
        this.durationUs = endUs == -9223372036854775807L ? -9223372036854775807L : endUs - clippedStartUs;
        // The clip stays dynamic only if the window is dynamic and the clip reaches the window's
        // end, or the end is -9223372036854775807L.
        this.isDynamic = window.isDynamic && (endUs == -9223372036854775807L || (windowDurationUs != -9223372036854775807L && endUs == windowDurationUs));
    }

    @Override // unnamed.WrappedTimeline
    public final TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds) {
        this.timeline.getPeriod(0, period, setIds);
        // For a period at window position 0 with startUs 2 s, the position becomes -2 s and the
        // duration becomes 8 s + 2 s = 10 s.
        long positionInClippedWindowUs = period.positionInWindowUs - this.startUs;
        long durationUs = this.durationUs;
        period.set(period.id, period.uid, 0, durationUs != -9223372036854775807L ? durationUs - positionInClippedWindowUs : -9223372036854775807L, positionInClippedWindowUs, period.isPlaceholder);
        return period;
    }

    @Override // unnamed.WrappedTimeline
    public final TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
        this.timeline.getWindow(0, window, 0L);
        long positionInFirstPeriodUs = window.positionInFirstPeriodUs;
        long startUs = this.startUs;
        window.positionInFirstPeriodUs = positionInFirstPeriodUs + startUs;
        window.durationUs = this.durationUs;
        window.isDynamic = this.isDynamic;
        long defaultPositionUs = window.defaultPositionUs;
        // The default position is clamped into the start-to-end range and then made relative to
        // the start. For example, 1 s with start 2 s becomes 2 s and then 0.
        if (defaultPositionUs != -9223372036854775807L) {
            long clampedUs = Math.max(defaultPositionUs, startUs);
            window.defaultPositionUs = clampedUs;
            long endUs = this.endUs;
            if (endUs != -9223372036854775807L) {
                clampedUs = Math.min(clampedUs, endUs);
            }
            window.defaultPositionUs = clampedUs - startUs;
        }
        // The start, converted by BundleKeys.usToMs, shifts both wall-clock times. Either time is
        // shifted only when it is set.
        long startMs = BundleKeys.usToMs(startUs);
        long presentationStartTimeMs = window.presentationStartTimeMs;
        if (presentationStartTimeMs != -9223372036854775807L) {
            window.presentationStartTimeMs = presentationStartTimeMs + startMs;
        }
        long windowStartTimeMs = window.windowStartTimeMs;
        if (windowStartTimeMs != -9223372036854775807L) {
            window.windowStartTimeMs = windowStartTimeMs + startMs;
        }
        return window;
    }
}
