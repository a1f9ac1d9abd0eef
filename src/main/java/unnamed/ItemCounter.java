package unnamed;

/** Counts how often an item occurs, for ordering items by frequency. */
public interface ItemCounter {
    int countOf(Object item);
}
