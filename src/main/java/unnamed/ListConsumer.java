package unnamed;

/** Receives a loaded list; as a ListPickerDialog callback, the picked names. */
public interface ListConsumer extends ChipListListener {
    void onListLoaded(java.util.List list);

    @Override
    default void onListChanged(java.util.List list) {
        onListLoaded(list);
    }
}
