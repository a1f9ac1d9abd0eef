package unnamed;

/** Maps playback times to byte positions of a stream. */
public interface SeekableSource {
    boolean isSeekable();

    /** The seek points around timeUs. */
    ValuePair getSeekPoints(long timeUs);

    long getDurationUs();
}
