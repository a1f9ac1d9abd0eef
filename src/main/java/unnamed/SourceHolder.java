package unnamed;

/**
 * Holds a single result data reference.
 */
public final class SourceHolder {
    public final ResultData source;
    /** The source's current timeline, as the player last saw it. */
    public TimelineBase timeline;

    public SourceHolder(ResultData source) {
        this.source = source;
    }
}
