package unnamed;

/** One code-point entry of the metadata table, re-pointed at each entry read. */
public final class TableAccessor extends TableView {
}
