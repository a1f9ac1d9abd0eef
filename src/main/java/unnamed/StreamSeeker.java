package unnamed;

/**
 * Seeks within a stream while it is read: reads toward a pending seek position, builds the seek
 * map once the stream's layout is known, and starts a seek to a target.
 */
public interface StreamSeeker {
    /** Returns the position to read from next as -(position + 2), or -1 when no seek is pending. */
    long consumeDeadline(ExtractorInput input);

    Timeline toSnapshot();

    void seekTo(long timeUs);
}
