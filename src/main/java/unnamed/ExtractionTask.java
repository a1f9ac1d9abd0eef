package unnamed;

/**
 * The load of a progressive period's stream: the period it feeds, the time it was started or
 * sought to, and the track the stream's inline metadata goes to once it is found.
 */
public final class ExtractionTask {
    public final ProgressivePeriod owner;
    public long seekTimeUs;
    public boolean seenMetadata;
    public SampleSink metadataOutput;

    public ExtractionTask(ProgressivePeriod owner, long seekTimeUs) {
        this.owner = owner;
        this.seekTimeUs = seekTimeUs;
    }
}
