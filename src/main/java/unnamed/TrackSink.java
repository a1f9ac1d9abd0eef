package unnamed;

/** Receives one track of an extracted stream. */
public interface TrackSink {
}
