package unnamed;

/** Receives a loaded list. */
public interface ListConsumer {
    void onListLoaded(java.util.List list);
}
