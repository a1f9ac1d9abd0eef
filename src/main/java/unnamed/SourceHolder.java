package unnamed;

/**
 * Holds a single result data reference.
 */
public final class SourceHolder {
    public final ResultData source;

    public SourceHolder(ResultData source) {
        this.source = source;
    }
}
