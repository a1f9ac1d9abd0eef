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

    /**
     * The latest sample time queued over the tracks, Long.MIN_VALUE when none is; the period keeps
     * no enabled states, so every track counts whether or not disabled ones are asked for.
     */
    public long largestQueuedTimestampUs(boolean includeDisabledTracks) {
        long largest = Long.MIN_VALUE;
        for (SampleBuffer queue : sampleQueues) {
            largest = Math.max(largest, queue.largestQueuedTimestampUs);
        }
        return largest;
    }
}
