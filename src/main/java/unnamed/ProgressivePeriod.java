package unnamed;

/**
 * A media period loaded progressively from one stream: a sample queue per track and the holder of
 * the extractor that splits the stream into them.
 */
public final class ProgressivePeriod {
    public SampleBuffer[] sampleQueues = new SampleBuffer[0];
    public final ExtractorHolder extractorHolder;

    public ProgressivePeriod(ExtractorHolder extractorHolder) {
        this.extractorHolder = extractorHolder;
    }
}
