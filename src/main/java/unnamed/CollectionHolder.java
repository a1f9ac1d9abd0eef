package unnamed;

/** Holds the data collection controller and runs its work on one thread. */
public final class CollectionHolder {
    public final DataCollectionController controller;
    public final Object holder;
    public Thread thread;
    public int updates;

    public CollectionHolder(DataCollectionController controller) {
        this.controller = controller;
        this.holder = controller;
    }

    public final void verifyThread() {
        if (thread != null && Thread.currentThread() != thread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    /** Records that the collection state changed. */
    public final void update() {
        updates++;
    }
}
