package unnamed;

/**
 * Gives stream readers an output per track.
 */
public interface ExtractorOutput {
    /** The output for the track with this id, created on first request; type is the track type. */
    EventLogger track(int id, int type);
}
