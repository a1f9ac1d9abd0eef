package unnamed;

/** Work run under a lock shared with other users of it. */
public final class LockHolder {
    public final Object lock;
    public final Object worker;

    public LockHolder(Object lock, Object worker) {
        this.lock = lock;
        this.worker = worker;
    }
}
