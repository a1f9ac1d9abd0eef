/*
 * Timeline whose getWindow ignores the index and position arguments and fills the passed window in
 * place from the one MediaSourceRef, marks it as a placeholder, and returns that same object.
 */
package unnamed;

public final class SinglePeriodTimeline extends TimelineBase {
    public final MediaSourceRef mediaSource;

    public SinglePeriodTimeline(MediaSourceRef mediaSourceRef) {
        this.mediaSource = mediaSourceRef;
    }

    @Override
    public final TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionUs) {
        Object object = TimelineWindow.DEFAULT_UID;
        window.set(this.mediaSource, false, true, null, 0L, -9223372036854775807L);
        window.isPlaceholder = true;
        return window;
    }
}
