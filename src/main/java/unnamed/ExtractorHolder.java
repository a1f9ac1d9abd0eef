package unnamed;

/** The extractor chosen for a media period and the input it reads, both cleared on release. */
public final class ExtractorHolder {
    public ExtractorWrapper extractor;
    public ExtractorInput input;
}
