package unnamed;

/**
 * A row of the literature book list: the adapter that holds the books and the row's position.
 */
public final class LiteratureHolder {
    public final BookListAdapter store;
    public final int position;

    public LiteratureHolder(BookListAdapter store, int position) {
        this.store = store;
        this.position = position;
    }
}
