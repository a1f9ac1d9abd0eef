package unnamed;

/** A resource or scheduled task that can be let go of; dispose() releases it. */
public interface Disposable {
    void dispose();
}
