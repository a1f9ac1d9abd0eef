package unnamed;

/** Counts of video frames dropped and skipped since the last report. */
public final class FrameCounters {
    public int droppedFrames;
    public int skippedFrames;
}
