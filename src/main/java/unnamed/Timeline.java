package unnamed;

/**
 * Maps positions in a stream to seek points: whether seeking is possible, the duration, and the
 * points on either side of a time.
 */
public interface Timeline {
    boolean isReady();

    long getPosition();

    ValuePair seekTo(long timeUs);
}
