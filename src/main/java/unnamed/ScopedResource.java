package unnamed;

/**
 * Something that can be closed.
 */
public interface ScopedResource {
    /** Closes this resource. */
    void close();
}
