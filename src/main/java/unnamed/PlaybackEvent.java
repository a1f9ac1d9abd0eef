package unnamed;

/** A playback event reported to the statistics listeners: what happened and when. */
public final class PlaybackEvent {
    public final int type;
    public final long realtimeMs;

    public PlaybackEvent(int type, long realtimeMs) {
        this.type = type;
        this.realtimeMs = realtimeMs;
    }
}
