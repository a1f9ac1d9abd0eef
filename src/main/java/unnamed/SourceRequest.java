package unnamed;

/** A request to decode one source: an InputStream, a File or a file path. */
public final class SourceRequest {
    public final Object source;

    public SourceRequest(Object source) {
        this.source = source;
    }
}
