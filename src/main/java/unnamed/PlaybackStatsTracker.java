package unnamed;

/** Listener that keeps playback statistics: the last playback event and the frame counts so far. */
public final class PlaybackStatsTracker {
    public PlaybackEvent lastEvent;
    public int droppedFrames;
    public int skippedFrames;
}
