package unnamed;

/** An extractor in use by a media period; release frees what it holds. */
public interface ExtractorWrapper {
    void release();
}
