package unnamed;

/**
 * Receives a track's samples from a reader working on ParsableBytes: the sample bytes, then per
 * sample the time, flags, size and offset.
 */
public interface SampleSink {
    void sampleData(int length, ParsableBytes data);

    void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);
}
