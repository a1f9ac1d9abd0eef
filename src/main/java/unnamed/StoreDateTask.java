package unnamed;

/** Records, on the store's writer thread, the date a heartbeat was sent for the global key. */
public final class StoreDateTask implements Runnable {
    public final HeartBeatStore store;
    public final String date;

    public StoreDateTask(HeartBeatStore store, String date) {
        this.store = store;
        this.date = date;
    }

    @Override
    public void run() {
        store.storeDate(HeartBeatStore.globalKey, date);
    }
}
