package unnamed;

/** A track output that passes a track on to another, under the given options. */
public final class WrappedTrackSink implements TrackSink {
    public final TrackSink delegate;
    public final ConfigOption config;
    /** Set once all tracks are known and the stream has tracks besides this one. */
    public boolean hasOtherTracks;

    public WrappedTrackSink(TrackSink delegate, ConfigOption config) {
        this.delegate = delegate;
        this.config = config;
    }
}
