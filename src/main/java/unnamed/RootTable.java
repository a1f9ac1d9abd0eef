package unnamed;

/** The root table of the metadata buffer; slot 6 holds the vector of entries. */
public final class RootTable extends TableView {
}
