package unnamed;

/** Code waiting for a deferred provider to become available. */
public interface DeferredHandler {
    void handle(ValueProvider provider);
}
