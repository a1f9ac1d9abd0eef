package unnamed;

/**
 * Told about each frame that is about to be released, with its presentation and release times.
 */
public interface FrameSink {
    void onFrame(long presentationTimeUs, long releaseTimeNs);
}
