package unnamed;

/** A store that lets go of what it holds on request. */
public interface ReleasableStore {
    void release();
}
